package datastore.core

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.dropWhile

/**
 * Body of the data flow: asks the store for a read when no data is loaded yet, then passes on
 * the store's states, skipping the state seen at start until it changes.
 */
internal class DataFlowCollector<T>(
    private val store: SingleProcessDataStore<T>
) : suspend (FlowCollector<T>) -> Unit {
    /**
     * Drops values while they are still the state seen when collection started.
     */
    private class CurrentValueMatcher<T>(private val currentValue: StoreState<T>?) :
        suspend (StoreState<T>?) -> Boolean {
        override suspend fun invoke(value: StoreState<T>?): Boolean =
            // keep every value when the starting state is data or a write error.
            (
                currentValue !is DataState &&
                    currentValue !is WriteErrorState &&
                    value === currentValue
                )
    }

    override suspend fun invoke(collector: FlowCollector<T>) {
        // The state is read once, so the read request and the drop filter below share the same
        // starting value.
        val currentState = store.stateFlow.value
        if ((
            currentState !is DataState
            )
        ) {
            // ask the store for a read without suspending.
            store.messageChannel.offer(
                SingleProcessDataStore.Message.Read(currentState)
            )
        }

        // Dropping the starting state keeps an UnknownState start from reaching
        // UnwrappingCollector, which fails on it; only states after the requested read pass on.
        store.stateFlow
            .dropWhile(CurrentValueMatcher<T>(currentState))
            // unwrap messages to propagate to the flow.
            // when we see an error, propagate it.
            .collect(UnwrappingCollector(collector))
    }
}
