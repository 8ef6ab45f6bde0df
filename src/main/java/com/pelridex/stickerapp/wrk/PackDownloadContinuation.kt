/*
 * Starts the HTTP download of a sticker pack for DownloadStickersCollectionWorker, and defines a
 * step that unpacks a downloaded zip into filesDir/stickerpacks/<packName>, marks it downloaded
 * and completes the worker's future.
 */
package com.pelridex.stickerapp.wrk

import analytics.AnalyticsTracker
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.work.ListenableWorker
import androidx.work.workDataOf
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import extract.ZipPackExtractor
import java.io.File
import java.io.FileInputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request

fun startPackDownload(
    worker: DownloadStickersCollectionWorker,
    callback: DownloadStickersCollectionWorker.PackDownloadCallback
) {
    lazy { worker.applicationContext }
    val client = OkHttpClient()
    // PACK_URL is required; if the key is missing, the cast throws before any request is made.
    val packUrl = worker.inputData.getString("PACK_URL") as String
    worker.inputData.getString("PACK_ID")
    val request = Request.Builder().url(packUrl).build()
    // Enqueueing runs asynchronously, so the callback fires later on an OkHttp thread, and the
    // call is traced by Firebase Performance.
    FirebasePerfOkHttpClient.enqueue(client.newCall(request), callback)
}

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
    /**
     * Runs extraction, the database update and writePackContents in that order on the IO
     * dispatcher; the first exception stops the remaining steps, is logged and reported to
     * analytics, and turns the result into a failure.
     */
    suspend operator fun invoke() {
        val success = withContext(Dispatchers.IO) {
            runCatching {
                val dest = File(worker.applicationContext.filesDir?.absolutePath + "/stickerpacks", packName)
                dest.mkdirs()
                FileInputStream(file).use { ZipPackExtractor(it.fd, dest.absolutePath).extractPack() }
                worker.database.dao.markPackDownloaded(packName)
                worker.writePackContents(packName)
            }.onFailure { e ->
                e.printStackTrace()
                try {
                    AnalyticsTracker.getInstance().log("downloadPack")
                    AnalyticsTracker.getInstance().report(e)
                } catch (e2: Exception) {
                    e2.printStackTrace()
                }
            }.isSuccess
        }
        // The downloaded file is removed after both success and failure.
        file.delete()
        if (success) {
            val output = workDataOf("TOTAL_NEW" to 5)
            callback.set(ListenableWorker.Result.Success(output))
        } else {
            callback.set(ListenableWorker.Result.Failure())
        }
    }
}
