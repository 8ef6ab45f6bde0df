/*
 * Collects pack-state values from a flow and matches each against Loading, Error and Idle. None of
 * the three branches changes any state or calls anything.
 */
package com.pelridex.stickerapp.activities

import kotlinx.coroutines.flow.FlowCollector
import states.PackState

internal object HomeEventCollector : FlowCollector<PackState.State> {
    override suspend fun emit(value: PackState.State) {
        when (value) {
            is PackState.State.Loading -> { // do nothing
            }
            is PackState.State.Error -> {
            }
            PackState.State.Idle -> { // do nothing
            }
        }
    }
}
