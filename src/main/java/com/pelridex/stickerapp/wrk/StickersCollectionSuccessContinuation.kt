package com.pelridex.stickerapp.wrk

import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.work.Data
import androidx.work.ListenableWorker

/**
 * Completes the stickers collection download future with a successful result carrying [outputData].
 */
class StickersCollectionSuccessContinuation(
    private val callback: CallbackToFutureAdapter.Completer<ListenableWorker.Result>,
    private val outputData: Data
) {
    /**
     * Only the first completion counts; a later call after a result is set changes nothing.
     */
    operator fun invoke() {
        callback.set(ListenableWorker.Result.Success(outputData))
    }
}
