/*
 * Downloads a sticker pack archive over HTTP as a WorkManager job, writes it to a temporary file
 * while publishing percent progress, then hands the file to FileCopier with a per-pack folder as
 * the target. startWork creates a future and launches startPackDownload on an IO coroutine with a
 * PackDownloadCallback that holds the future's completer. OkHttp later calls onFailure or
 * onResponse, and one of these settles the worker's result. The input data must carry PACK_URL and
 * PACK_ID, and the temporary file is deleted once the copy step ends, whether it succeeded or
 * threw.
 */
package com.pelridex.stickerapp.wrk

import android.content.Context
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import com.google.common.util.concurrent.ListenableFuture
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.File
import androidx.work.Data
import androidx.work.workDataOf
import files.FileCopier
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import java.io.FileOutputStream
import java.io.IOException

class DownloadStickersCollectionWorker(context: Context, params: WorkerParameters) :
    ListenableWorker(context, params) {

    /**
     * Returns at once; the lambda only starts the request, and the result arrives later when the
     * callback calls completer.set.
     */
    override fun startWork(): ListenableFuture<Result> {
        return CallbackToFutureAdapter.getFuture { completer ->
            val callback = PackDownloadCallback(completer, this)
            CoroutineScope(Dispatchers.IO).launch {
                startPackDownload(this@DownloadStickersCollectionWorker, callback)
            }
        }
    }

    /**
     * Builds filesDir/dec_packs/<uuid> and creates any missing folders, so for uuid "abc" it
     * returns .../files/dec_packs/abc; the mkdirs result is ignored, so an existing folder is
     * fine, and a null uuid throws inside the try, which makes the method return null.
     */
    fun getPackDir(context: Context, uuid: String?): File? {
        try {
            return File(context.filesDir.absolutePath + "/dec_packs", uuid!!).apply { mkdirs() }
        } catch (e: SecurityException) {
            e.printStackTrace()
            return null
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }
    }

    class PackDownloadCallback(
        private val completer: CallbackToFutureAdapter.Completer<Result>,
        private val worker: DownloadStickersCollectionWorker,
    ) : Callback {

        override fun onFailure(call: Call, e: IOException) {
            completer.setException(e)
            completer.set(Result.failure())
        }

        /**
         * use closes the response on every path, including the early return for a missing body.
         */
        override fun onResponse(call: Call, response: Response) {
            response.use { payload ->
                if (!payload.isSuccessful) {
                    IOException("Unexpected code $response")
                    completer.set(Result.failure())
                } else {
                    try {
                        val body = payload.body ?: run {
                            completer.set(Result.failure())
                            // A non-local return that leaves onResponse entirely; the enclosing
                            // use still closes the response.
                            return
                        }
                        // Create a buffer which is used to write into.
                        val sink = ByteArray(4096)
                        // The contentLength lets us compute how much progress is complete.
                        val length = body.contentLength()
                        /* We pipe the content from the body to a file and report the progress
                         * as we go.
                         */
                        // Set the progress initially to zero.
                        reportProgress(worker, 0)
                        // Open the response body stream.
                        body.byteStream().use { source ->
                            // Create a temporary file to store the download.
                            val downloadedStream = File.createTempFile("pack", null, null)
                            // A missing PACK_ID makes getPackDir return null, which leads to the
                            // failure branch below.
                            val packId = worker.inputData.getString("PACK_ID")
                            // Open the output stream.
                            try {
                            FileOutputStream(downloadedStream).use { targetFileStream ->
                                // Copy all the data in chunks.
                                var start = 0L
                                var bytesRead: Int
                                // read fills up to 4096 bytes per pass and returns -1 at end of
                                // stream, which ends the loop.
                                while (source.read(sink).also { bytesRead = it } != -1) {
                                    // Write to the file...
                                    targetFileStream.write(sink, 0, bytesRead)
                                    // ... and report progress.
                                    start += bytesRead
                                    // Multiplying before dividing keeps the integer percentage
                                    // meaningful, e.g. start 8192 of length 10000 gives 819200 /
                                    // 10000 = 81.
                                    if (length > 0) reportProgress(worker, (100 * start / length).toInt())
                                }
                                val scope = CoroutineScope(Dispatchers.IO)
                                val dir = worker.getPackDir(worker.applicationContext, packId)
                                if (dir != null) {
                                    // The copy runs synchronously on the OkHttp callback thread,
                                    // before the future is completed.
                                    FileCopier(
                                        downloadedStream.absolutePath,
                                        dir.absolutePath
                                    ).copy()
                                    val outputData = getProgressData("TOTAL_NEW", 5)
                                    // The result is set from a new IO coroutine, so the finally
                                    // block may delete the temporary file first; the copy has
                                    // already finished by then.
                                    scope.launch { completer.set(Result.success(outputData)) }
                                } else {
                                    scope.launch { completer.set(Result.failure()) }
                                }
                            }
                            } finally {
                                // Removes the temporary download whether the copy succeeded or
                                // threw.
                                downloadedStream.delete()
                            }
                        }
                    } catch (e: Exception) {
                        // Any exception from creating, writing or copying the file ends the work
                        // as a failure instead of propagating to OkHttp.
                        completer.set(Result.failure())
                    }
                }
            }
        }

        /**
         * Fire-and-forget: the future from setProgressAsync is not awaited.
         */
        private fun reportProgress(worker: DownloadStickersCollectionWorker, progress: Int) {
            worker.setProgressAsync(getProgressData("Progress", progress))
        }

        private fun getProgressData(key: String, progress: Int): Data =
            workDataOf(key to progress)
    }
}
