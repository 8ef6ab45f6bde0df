package com.pelridex.stickerapp.wrk

import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.work.Data
import androidx.work.ListenableWorker

/**
 * Completes the brush download future with a successful result carrying [outputData].
 */
class BrushSuccessContinuation(
    private val callback: CallbackToFutureAdapter.Completer<ListenableWorker.Result>,
    private val outputData: Data
) {
    /**
     * Only the first completion counts; a later call after any result is set changes nothing.
     */
    operator fun invoke() {
        callback.set(ListenableWorker.Result.Success(outputData))
    }
}
