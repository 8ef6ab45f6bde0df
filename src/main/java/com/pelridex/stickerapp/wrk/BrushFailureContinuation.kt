package com.pelridex.stickerapp.wrk

import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.work.ListenableWorker

/**
 * Completes the brush download future with a failure result.
 */
class BrushFailureContinuation(
    private val callback: CallbackToFutureAdapter.Completer<ListenableWorker.Result>
) {
    /**
     * Failure carries no output data, so callers have nothing to read back.
     */
    operator fun invoke() {
        callback.set(ListenableWorker.Result.Failure())
    }
}
