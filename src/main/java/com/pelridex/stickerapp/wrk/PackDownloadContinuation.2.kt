package com.pelridex.stickerapp.wrk

import analytics.AnalyticsTracker
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.work.ListenableWorker
import androidx.work.workDataOf
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import storage.FileCopier
import java.io.File

/**
 * Copies a downloaded sticker pack into the app's sticker pack folder, records it in the
 * database and completes the worker's future with the outcome.
 */
class PackDownloadContinuation(
    private val callback: CallbackToFutureAdapter.Completer<ListenableWorker.Result>,
    private val worker: DownloadPackWorker,
    private val packName: String,
    private val file: File,
) {
    suspend operator fun invoke() {
        // File and database work runs on the IO dispatcher, and the result is set only after
        // returning from it.
        val success = withContext(Dispatchers.IO) {
            runCatching {
                val dest = File(worker.applicationContext.filesDir?.absolutePath + "/stickerpacks", packName)
                val fileCopier = FileCopier(file.absolutePath, dest.absolutePath)
                // The copy must succeed before the pack is marked downloaded, so a failed copy
                // leaves no database record.
                fileCopier.copy()
                worker.database.value.dao.markPackDownloaded(packName)
                worker.writePackContents(packName)
            }.onFailure { e ->
                e.printStackTrace()
                // Analytics errors are caught here so they cannot escape and leave the future
                // never completed.
                try {
                    AnalyticsTracker.getAnalyticsInstance().logEvent("downloadPack")
                    AnalyticsTracker.getAnalyticsInstance().logException(e)
                } catch (e2: Exception) {
                    e2.printStackTrace()
                }
            }.isSuccess
        }
        if (success) {
            val output = workDataOf("TOTAL_NEW" to 5)
            callback.set(ListenableWorker.Result.Success(output))
        } else {
            callback.set(ListenableWorker.Result.Failure())
        }
    }
}
