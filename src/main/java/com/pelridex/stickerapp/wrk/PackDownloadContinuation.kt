package com.pelridex.stickerapp.wrk

import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * A missing PACK_URL makes the cast throw. The request runs asynchronously, and its result reaches
 * the worker only through callback.
 */
fun startPackDownload(
    worker: DownloadStickersCollectionWorker,
    callback: DownloadStickersCollectionWorker.PackDownloadCallback
) {
    lazy { worker.applicationContext }
    val client = OkHttpClient()
    val packUrl = worker.inputData.getString("PACK_URL") as String
    worker.inputData.getString("PACK_ID")
    val request = Request.Builder().url(packUrl).build()
    FirebasePerfOkHttpClient.enqueue(client.newCall(request), callback)
}
