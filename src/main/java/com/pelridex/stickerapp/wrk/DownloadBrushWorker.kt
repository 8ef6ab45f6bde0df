/*
 * Worker that reads the PACK_URL input, enqueues its download from an IO coroutine and leaves
 * completion of its future to BrushDownloadCallback, which also calls getBrushDirectory to find
 * where the file goes.
 */
package com.pelridex.stickerapp.wrk

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import com.google.common.util.concurrent.ListenableFuture
import androidx.concurrent.futures.CallbackToFutureAdapter
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import com.pelridex.stickerapp.db.StickersAppDatabase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.File

class DownloadBrushWorker(context: Context, params: WorkerParameters) :
    ListenableWorker(context, params) {


    fun getBrushDirectory(context: Context?, identifier: String?): File? {
        var toReturn: File? = null
        try {
            // Resolves to filesDir/brush/<identifier>. mkdirs creates missing parents and its
            // result is ignored, so a folder that already exists is returned as well. A null
            // context or identifier throws here and is caught below, which gives null.
            val directory = context!!.filesDir.absolutePath + "/brush"
            toReturn = File(directory, identifier!!)
            toReturn.mkdirs()
        } catch (e: SecurityException) {
            e.printStackTrace()
            toReturn = null
        } catch (e: Exception) {
            e.printStackTrace()
            toReturn = null
        }
        return toReturn
    }

    override fun startWork(): ListenableFuture<Result> {
        // getFuture runs the block at once, and the returned string only labels the future for
        // debugging.
        return CallbackToFutureAdapter.getFuture { completer ->
            val BrushDownloadCallback = BrushDownloadCallback(completer, this)
            CoroutineScope(Dispatchers.IO).launch {
                val database by lazy { StickersAppDatabase.getDatabase(applicationContext) }

                val client = OkHttpClient.Builder().build()

                // PACK_URL must be present, since casting null to String throws.
                val packUrl = inputData.getString("PACK_URL") as String
                val identifier = inputData.getString("PACK_ID")

                val request = Request.Builder().url(packUrl).build()
                val call = client.newCall(request)
                FirebasePerfOkHttpClient.enqueue(call, BrushDownloadCallback)
            }
            "DownloadBrushWorker"
        }
    }
}
