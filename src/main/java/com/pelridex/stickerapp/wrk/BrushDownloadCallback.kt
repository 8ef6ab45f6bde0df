/*
 * Streams a downloaded brush into a temporary file while publishing percentage progress through
 * the owning DownloadBrushWorker, then hands the file to FileCopier for the worker's per-pack
 * brush directory and completes the worker's future. DownloadBrushWorker.startWork builds this
 * callback with its completer and enqueues the HTTP call, and OkHttp then calls onFailure or
 * onResponse. The completer is set to failure on a non-success status, a missing body, a missing
 * destination folder or an exception, and the temporary file is deleted once the copy step ends,
 * whatever its outcome.
 */
package com.pelridex.stickerapp.wrk

import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.work.ListenableWorker.Result
import androidx.work.workDataOf
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import okhttp3.ResponseBody
import files.FileCopier
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

class BrushDownloadCallback(
    private val completer: CallbackToFutureAdapter.Completer<Result>,
    private val downloadBrushWorker: DownloadBrushWorker
) : Callback {

    override fun onFailure(call: Call, e: IOException) {
        completer.setException(e)
        completer.set(Result.failure())
    }

    override fun onResponse(call: Call, response: Response) {
        // use closes the response, and with it the body, on every exit, including the early
        // returns below.
        response.use {
            if (!response.isSuccessful) {
                val message = "Unexpected code $response"

                IOException(message)
                completer.set(Result.failure())
                return
            }

            try {
                val body: ResponseBody? = response.body
                if (body == null) {
                    completer.set(Result.failure())
                    return
                }

                var buffer = ByteArray(4096)

                var progress: Int = 0
                // contentLength is -1 when the server sends no length, and that turns off the
                // percentage updates below.
                val contentSize: Long = body.contentLength()
                var bytesRead: Int = 0
                var totalRead: Long = 0

                downloadBrushWorker.setProgressAsync(workDataOf("Progress" to 0))
                val source = body.source()
                val inputStream = source.inputStream()

                inputStream.use {
                    // A null directory puts the temp file in the default temporary-file directory.
                    val tmpFile = File.createTempFile("brush", null, null)
                    val identifier = downloadBrushWorker.inputData.getString("PACK_ID")

                    try {
                    FileOutputStream(tmpFile).use { outputStream ->
                        while ({ inputStream.read(buffer).also { bytesRead = it } }() != -1) {
                            // Only bytesRead bytes are written, because the last read can fill the
                            // buffer only partly.
                            outputStream.write(buffer, 0, bytesRead)
                            totalRead += bytesRead
                            if (contentSize > 0) {
                                // Multiplying before dividing, in Long, keeps integer precision
                                // without overflow: 2048 of 8192 bytes gives 25.
                                progress =
                                    ((totalRead * 100) / contentSize).toInt()
                                //from here update the progress val
                                downloadBrushWorker.setProgressAsync(workDataOf("Progress" to progress))
                            }
                        }

                        var scope = CoroutineScope(Job())

                        val absoluteDestinationFolder = downloadBrushWorker.getBrushDirectory(
                            downloadBrushWorker.applicationContext,
                            identifier
                        )

                        if (absoluteDestinationFolder != null) {
                            // The copy runs to completion before the finally block deletes the
                            // temp file.
                            FileCopier(tmpFile.absolutePath, absoluteDestinationFolder.absolutePath).copy()

                            val outputData = workDataOf("TOTAL_NEW" to 5)
                            scope.launch { completer.set(Result.success(outputData)) }
                        } else {
                            scope.launch { completer.set(Result.failure()) }
                        }
                    }
                    } finally {
                        tmpFile.delete()
                    }
                }
            } catch (e: Exception) {
                completer.set(Result.failure())
            }
        }
    }
}
