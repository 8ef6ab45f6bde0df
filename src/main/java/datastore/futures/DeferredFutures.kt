/*
 * Bridges a coroutine Deferred to a Guava ListenableFuture through CallbackToFutureAdapter, so the
 * future mirrors the Deferred's outcome.
 */
package datastore.futures

import androidx.concurrent.futures.CallbackToFutureAdapter
import com.google.common.util.concurrent.ListenableFuture
import kotlinx.coroutines.Deferred
import java.util.concurrent.CancellationException

object DeferredFutures {
    /**
     * Converts this [Deferred] to a [ListenableFuture] that completes with its result.
     */
    @JvmStatic
    fun <T> Deferred<T>.asListenableFuture(): ListenableFuture<T> {
        return CallbackToFutureAdapter.getFuture {
            // Runs once the Deferred completes. A CancellationException cancels the future and any
            // other throwable fails it. A null cause means success, so getCompleted can read the
            // result.
            invokeOnCompletion { e ->
                if (e != null) {
                    if (e is CancellationException) {
                        it.setCancelled()
                    } else {
                        it.setException(e)
                    }
                } else {
                    it.set(this.getCompleted())
                }
            }
            "Deferred.asListenableFuture"
        }
    }
}
