package com.pelridex.stickerapp.wrk

import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.work.ListenableWorker

/**
 * Completes the stickers collection download future with a failure result.
 */
class StickersCollectionFailureContinuation(
    private val callback: CallbackToFutureAdapter.Completer<ListenableWorker.Result>
) {
    /**
     * Failure carries no output data, so observers read nothing back.
     */
    operator fun invoke() {
        callback.set(ListenableWorker.Result.Failure())
    }
}
