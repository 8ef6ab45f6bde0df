/*
 * Collects numbers from a flow, converts each to Int and tests it against zero.
 */
package com.pelridex.stickerapp.activities

import kotlinx.coroutines.flow.FlowCollector

internal object IntZeroCheckEmitter : FlowCollector<Number> {
    override suspend fun emit(value: Number) {
        if (value.toInt() == 0) {

        } else {

        }
    }
}
