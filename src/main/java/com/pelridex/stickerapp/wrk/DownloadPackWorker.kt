/*
 * Worker that downloads a sticker pack through PackDownloadCallback and can write the pack's
 * contents.json from database records. startWork enqueues the HTTP call and hands the completer to
 * the callback, which launches its follow-up on the shared IO scope held here. writePackContents
 * reads the pack and its stickers from the DAO, copies them into PackFile and StickerPacks
 * objects, serializes them with Gson and writes the JSON into the pack's folder.
 */
package com.pelridex.stickerapp.wrk

import android.content.Context
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import com.google.common.util.concurrent.ListenableFuture
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import com.google.gson.Gson
import com.pelridex.stickerapp.data.Icon
import com.pelridex.stickerapp.data.PackFile
import com.pelridex.stickerapp.data.Sticker
import com.pelridex.stickerapp.data.StickerPacks
import com.pelridex.stickerapp.db.StickersAppDatabase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.logging.HttpLoggingInterceptor
import java.io.File
import java.io.FileWriter
import java.util.Locale

class DownloadPackWorker(context: Context, params: WorkerParameters) :
    ListenableWorker(context, params) {

    val database by lazy { StickersAppDatabase.getDatabase(applicationContext) }

    /**
     * Shared with PackDownloadCallback, which launches the post-download step on it.
     */
    val scope = CoroutineScope(Dispatchers.IO)

    suspend fun writePackContents(identifier: String) {
        val stickerPack = database.dao!!.getPack(identifier)

        val stickers = database.dao!!.getStickersOfPack(stickerPack.identifier)

        // The cast needs the DAO to return an ArrayList.
        stickerPack.stickers = stickers as ArrayList<Sticker>
        stickerPack.stickersCount = stickers.size.toLong()

        val packFile = PackFile().apply {
            android_play_store_link = stickerPack.androidPlayStoreLink.lowercase(Locale.US)
            ios_app_store_link = ""
        }

        val stickerPacks = StickerPacks().apply {
            this.identifier = stickerPack.identifier
            name = stickerPack.name
            publisher = stickerPack.publisher
            tray_image_file = stickerPack.trayImageFile
            avoid_cache = false
            image_data_version = stickerPack.imageDataVersion
            animated_sticker_pack = stickerPack.isAnimated
            // This second assignment overrides the one above, so a stored version of "3" is
            // written as "4". A non-numeric version throws NumberFormatException.
            image_data_version = (Integer.valueOf(stickerPack.imageDataVersion) + 1).toString()
            this.stickers = java.util.ArrayList()
        }

        stickerPack.stickers.forEach { sticker ->
            stickerPacks.stickers.add(Icon().apply {
                image_file = sticker.fileName
                // Emojis are added only when the sticker has a list.
                if (sticker.emojis != null) emojis.addAll(sticker.emojis)
            })
        }
        packFile.sticker_packs = ArrayList()
        packFile.sticker_packs.add(stickerPacks)
        val contentsJson = Gson().toJson(packFile, PackFile::class.java)
        val stickerPackContentFiles = stickerPacks.stickers
        // True when the list is null or empty, and in that case no file is written.
        if (stickerPackContentFiles?.isEmpty() != false) {

        } else {
            val directory = File("${applicationContext.filesDir}/stickerpacks/${stickerPack.identifier}/")
            directory.mkdirs()

            val contentFile = File(directory, "contents.json")
            // FileWriter replaces any existing contents.json.
            FileWriter(contentFile).use { writer -> writer.write(contentsJson) }
        }

    }

    fun enqueueDownload(callback: PackDownloadCallback) {
        val logging = HttpLoggingInterceptor()
        // Level NONE means the interceptor logs nothing.
        logging.level = HttpLoggingInterceptor.Level.NONE
        val client = OkHttpClient.Builder().addInterceptor(logging).build()

        val packUrl = inputData.getString("PACK_URL") as String
        // PACK_ID is required, and a missing value throws before the request is built.
        val identifier = inputData.getString("PACK_ID")!!

        // Crashlytics errors are caught, so a logging failure doesn't stop the download.
        try {
            FirebaseCrashlytics.getInstance()
                .log("downloadPack : $identifier")
        } catch (e:Exception) {
            e.printStackTrace()
        }

        val request = Request.Builder().url(packUrl).build()

        val call = client.newCall(request)
        // The call is enqueued asynchronously through the Firebase Performance wrapper, so
        // startWork returns before the response arrives.
        FirebasePerfOkHttpClient.enqueue(call, callback)
    }

    override fun startWork(): ListenableFuture<Result> {

        try {
            FirebaseCrashlytics.getInstance()
                .log("Start Worker")
        } catch (e:Exception) {
            e.printStackTrace()
        }

        // The returned string only labels the future for debugging. The callback is what completes
        // the future.
        return CallbackToFutureAdapter.getFuture { completer ->
            val PackDownloadCallback = PackDownloadCallback(completer, this)
            enqueueDownload(PackDownloadCallback)
            "DownloadPackWorker"
        }
    }


}
