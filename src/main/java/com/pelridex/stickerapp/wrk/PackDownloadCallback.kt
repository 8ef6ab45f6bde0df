/*
 * Handles the HTTP response for DownloadPackWorker. It reports failed statuses to Crashlytics,
 * streams the body into a temporary file while publishing percentage progress, and passes that
 * file with the completer to PackDownloadContinuation on the worker's IO scope. From that point
 * the continuation owns both the temp file and the completion of the worker's future, while each
 * earlier exit sets failure itself. A read error deletes the partial file before failing.
 */
package com.pelridex.stickerapp.wrk

import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.work.ListenableWorker.Result
import androidx.work.workDataOf
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlinx.coroutines.launch
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import okhttp3.ResponseBody
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

class PackDownloadCallback(
    private val completer: CallbackToFutureAdapter.Completer<Result>,
    private val downloadPackWorker: DownloadPackWorker
) : Callback {

    override fun onFailure(call: Call, e: IOException) {
        completer.setException(e)
        completer.set(Result.failure())
    }

    override fun onResponse(call: Call, response: Response) {
        response.use {
            if (!response.isSuccessful) {
                // The status code goes to the Crashlytics log and an exception carrying the full
                // response is recorded. Both steps are wrapped, so reporting errors don't prevent
                // the failure result.
                val message = "downloadPack error ${response.code}"
                try {
                    FirebaseCrashlytics.getInstance()
                        .log(message)
                } catch (e:Exception) {
                    e.printStackTrace()
                }

                val exception = IOException("Unexpected code $response")
                try {
                    FirebaseCrashlytics.getInstance()
                        .log("downloadPack")
                    FirebaseCrashlytics.getInstance()
                        .recordException(exception)
                } catch (e:Exception) {
                    e.printStackTrace()
                }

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
                // contentLength is -1 for an unknown length, so progress then stays at the initial
                // 0.
                val contentSize: Long = body.contentLength()
                var bytesRead: Int = 0
                var totalRead: Long = 0

                downloadPackWorker.setProgressAsync(workDataOf("Progress" to 0))
                val source = body.source()
                val inputStream = source.inputStream()

                inputStream.use {
                    val tmpFile = File.createTempFile("pack", null, null)
                    val identifier = downloadPackWorker.inputData.getString("PACK_ID")

                    FileOutputStream(tmpFile).use { outputStream ->
                        try {
                            while ({ inputStream.read(buffer).also { bytesRead = it } }() != -1) {
                                outputStream.write(buffer, 0, bytesRead)
                                totalRead += bytesRead
                                if (contentSize > 0) {
                                    // The arithmetic is in Long and multiplies first: 1000 of 4000
                                    // bytes gives 25.
                                    progress =
                                        ((totalRead * 100) / contentSize).toInt()
                                    //from here update the progress val
                                    downloadPackWorker.setProgressAsync(workDataOf("Progress" to progress))
                                }
                            }
                        } catch (e: Exception) {
                            tmpFile.delete()
                            completer.set(Result.failure())
                            // Because use is inline, this return leaves onResponse while still
                            // closing the output stream, the input stream and the response.
                            return
                        }

                        downloadPackWorker.scope.launch {
                            // PACK_ID must be present here. The temp file is not deleted in this
                            // callback because the continuation receives it.
                            PackDownloadContinuation(completer, downloadPackWorker, identifier!!, tmpFile)()
                        }
                    }
                }
            } catch (e:Exception) {
                // This also catches a failure to create the temp file.
                completer.set(Result.failure())
            }
        }

    }
}
