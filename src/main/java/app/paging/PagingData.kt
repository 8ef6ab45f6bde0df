/*
 * Pairs an event flow with a UiReceiver; EMPTY combines a ConstantFlow of TextStyleEvent.Empty
 * with a receiver whose three callbacks do nothing.
 */
package app.paging

import kotlinx.coroutines.flow.Flow

class PagingData<T : Any>(val flow: Flow<TextStyleEvent<T>>, val receiver: UiReceiver) {
    companion object {
        val EMPTY = PagingData(flow = ConstantFlow(TextStyleEvent.Empty), object : UiReceiver {
            override fun onFirst() {

            }

            override fun onSecond(event: LoadEvent) {

            }

            override fun onThird() {

            }
        })
    }
}
