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

class DownloadStickersCollectionWorker(context: Context, params: WorkerParameters) :
    ListenableWorker(context, params) {

    /**
     * The returned future completes only when PackDownloadCallback calls the completer. The
     * download starts on the IO dispatcher, so startWork returns without blocking.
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
     * Returns filesDir/dec_packs/<uuid>, creating it if absent. A null uuid throws at !! and, like
     * any other exception, yields null.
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
}
