package datastore.core

import kotlinx.coroutines.flow.FlowCollector

/**
 * Unwraps StoreState<T> collection and throws an exception if collection resulted in a failure
 * or passes the loaded values to the provided collector.
 */
internal class UnwrappingCollector<T>(
    private val upstream: FlowCollector<T>
) : FlowCollector<StoreState<T>> {
    /**
     * Both error states end collection by throwing. Only DataState values reach upstream, and
     * UnknownState always fails.
     */
    override suspend fun emit(value: StoreState<T>) = when (value) {
        is WriteErrorState -> throw value.error
        is ReadErrorState -> throw value.error
        is DataState -> upstream.emit(value.value)
        is UnknownState -> error(
            "This is a bug in DataStore. Please file a bug at: https://issuetracker.google.com/issues/new?component=907884&template=1466542"
        )
    }
}
