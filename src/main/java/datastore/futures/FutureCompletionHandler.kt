/*
 * Holds the same outcome mapping as asListenableFuture, shaped as a (Throwable?) -> Unit
 * completion handler that cancels, fails or completes the completer.
 */
package datastore.futures

import androidx.concurrent.futures.CallbackToFutureAdapter
import kotlinx.coroutines.Deferred
import java.util.concurrent.CancellationException

internal class FutureCompletionHandler<T>(
    private val completer: CallbackToFutureAdapter.Completer<T>,
    private val future: Deferred<T>
) : (Throwable?) -> Unit {

    override fun invoke(e: Throwable?) {
        if (e != null) {
            if (e is CancellationException) {
                completer.setCancelled()
            } else {
                completer.setException(e)
            }
        } else {
            // getCompleted only returns after the Deferred finished without error, so this branch
            // relies on invoke running after completion.
            completer.set(future.getCompleted())
        }
    }
}
