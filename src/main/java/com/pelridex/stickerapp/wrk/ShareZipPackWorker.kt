/*
 * Imports a sticker pack archive shared to the app as a content URI, run as a background
 * WorkManager job. downloadPack reads the URI from the input data and extracts the archive into a
 * fresh cache folder through ZipPackExtractor. It then turns images that are neither webp nor png
 * into 512x512 webp stickers and sorts the files by decoded size into one tray image and at most
 * 30 stickers, copied under filesDir/stickerpacks/<id>. Last, it writes a Gson contents.json,
 * inserts one StickerPack row and one Sticker row per copied file, and asks StickerFileManager to
 * sync. The companion helpers are stateless; readPackFile runs first, then writeWebpSticker, then
 * copyFile.
 */
package com.pelridex.stickerapp.wrk

import android.content.Context
import android.database.Cursor
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.net.Uri
import android.provider.OpenableColumns
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import androidx.work.Data
import com.pelridex.stickerapp.R
import com.pelridex.stickerapp.data.Icon
import com.pelridex.stickerapp.data.PackFile
import com.pelridex.stickerapp.data.Sticker
import com.pelridex.stickerapp.data.StickerPack
import com.pelridex.stickerapp.data.StickerPacks
import com.pelridex.stickerapp.db.StickersAppDatabase
import extract.ZipPackExtractor
import java.io.BufferedReader
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.FileWriter
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.util.ArrayList
import java.util.Date
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import loader.StickerPackLoader
import app.stickers.StickerFileManager
import com.google.gson.Gson

class ShareZipPackWorker(appContext: Context, workerParams: WorkerParameters) :
    CoroutineWorker(appContext, workerParams) {
    /**
     * Used only as the value put into the failure output data, under inputKey.
     */
    private val outputName = "Blurred Image"
    /**
     * Input Data key that holds the content URI string; the failure path reuses it as the output
     * key.
     */
    private val inputKey = "PACK_URL"

    /**
     * Lazy, so the database is opened only when the insert block at the end of downloadPack first
     * touches it.
     */
    private val database: StickersAppDatabase by lazy { StickersAppDatabase.getDatabase(applicationContext) }

    /**
     * All the work runs in downloadPack. Any exception that escapes it becomes a plain failure
     * with no output data.
     */
    override suspend fun doWork(): Result {
        return try {
            downloadPack()
        } catch (e: Exception) {
            e.printStackTrace()
            Result.failure()
        }
    }

    /**
     * Fallback tray image: copies the bundled tray.webp asset into packDir in 1 KB chunks. If the
     * asset can't be opened it returns without writing anything; IO errors during the copy are
     * printed and not rethrown.
     */
    fun copyTrayImage(packDir: File) {
        val trayImage = "tray.webp"
        val input: InputStream
        try {
            input = applicationContext.assets.open(trayImage)
        } catch (e: IOException) {
            e.printStackTrace()
            return
        }

        try {
            input.use {
                FileOutputStream(File(packDir, trayImage)).use { output ->
                    val buf = ByteArray(1024)
                    var len: Int
                    // read returns -1 at end of stream, so the loop stops on any count that is not
                    // positive.
                    while (input.read(buf).also { len = it } > 0) {
                        output.write(buf, 0, len)
                    }
                }
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    fun downloadPack(): Result {
        try {
            var waStickersZipUrl = inputData.getString(inputKey)
            var name: String? = null
            val uri: Uri = Uri.parse(waStickersZipUrl)

            // Queries the provider for the display name; the !! makes a null cursor throw, and the
            // outermost catch turns that into failure.
            val cursor: Cursor = applicationContext.contentResolver.query(Uri.parse(waStickersZipUrl), null, null, null, null)!!
            val nameIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
            // Positions the cursor on its first row so that the later getString calls at nameIndex
            // read it.
            cursor.moveToFirst();

            var parcel = applicationContext.contentResolver.openFileDescriptor(uri, "r")
            val fileDescriptor = parcel!!.getFileDescriptor()

            // The random folder name also becomes the pack identifier and the store folder name,
            // which ties the cache folder, store folder and database row together.
            var cachePackDirId = UUID.randomUUID().toString()
            var cachePackDirPath = applicationContext.cacheDir.absolutePath
            var cachePackDir = File(cachePackDirPath, cachePackDirId)
            cachePackDir.mkdirs()

            val optionsList = java.util.ArrayList<String>()
            try {
                // If the new folder already holds files, a second UUID is drawn, and
                // cachePackDirId is updated with it so that the identifier still matches the
                // folder.
                if(cachePackDir.exists()) {
                    if(cachePackDir.listFiles().isNotEmpty()) {
                        //try with a fresh directory
                        cachePackDirId = UUID.randomUUID().toString()
                        cachePackDirPath = applicationContext.cacheDir.absolutePath
                        cachePackDir = File(cachePackDirPath, cachePackDirId)
                        cachePackDir.mkdirs()
                    }
                }
                val x = ZipPackExtractor(fileDescriptor, cachePackDir.absolutePath)
                val displayName = cursor.getString(nameIndex);

                // A display name containing "wemojipack" selects the alternative extraction; every
                // other name goes through extractPack.
                if(displayName.contains("wemojipack")) {
                    x.extractWemojiPack()
                }
                else {
                    x.extractPack()
                }

                try {
                    // The import counts as failed when extraction left no directory or at most one
                    // entry, for example an archive holding only contents.json. The cursor and
                    // descriptor are closed before returning.
                    if(cachePackDir.isDirectory == false || cachePackDir.list().size <= 1) {
                        cursor.close()
                        parcel?.close()
                        return Result.failure()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    cursor.close()
                    parcel?.close()
                    return Result.failure()
                }

                var wastickerPackFile: PackFile? = null
                var wastickerPack: StickerPacks? = null
                var providerName: String? = null
                try {
                    // readPackFile yields null when there is no contents.json or it can't be
                    // parsed; only the first entry of sticker_packs is read.
                    wastickerPackFile = readPackFile(cachePackDir.absolutePath)

                    if (wastickerPackFile != null) {
                        if (wastickerPackFile!!.sticker_packs!= null && wastickerPackFile!!.sticker_packs.size > 0) {
                            wastickerPack = wastickerPackFile!!.sticker_packs[0]
                            providerName = wastickerPack.identifier
                        }
                    }
                    // The cache copy is removed so it is not among the files scanned below; its
                    // parsed data lives on in wastickerPackFile.
                    File(cachePackDir, "contents.json").delete()
                } catch (e: Exception) {
                    e.printStackTrace()
                    wastickerPackFile = null
                }

                // The archive's own metadata, if it parsed, becomes the outer object written
                // later; otherwise an empty PackFile is used. Either way its sticker_packs list is
                // replaced further down.
                val fullPack = wastickerPackFile?: PackFile()

                fullPack.android_play_store_link = "https://play.google.com/store/apps/details?id=com.example.app"
                fullPack.ios_app_store_link = ""

                val waPack = StickerPacks();
                waPack.stickers = java.util.ArrayList()
                waPack.identifier = cachePackDirId
                waPack.name = applicationContext.getString(R.string.app_name)

                try {
                    // Only the .istickers and .wemojipack extensions are stripped, e.g.
                    // "cats.istickers" gives "cats". Any other name keeps the app_name default set
                    // above. replace removes every occurrence, not just a trailing one.
                    name = cursor.getString(nameIndex)
                    if (name != null) {
                        //trim extension
                        if(name.contains(".istickers")) {
                            val downloadedname = name.replace(".istickers", "")
                            waPack.name = downloadedname
                        }
                        else if(name.contains(".wemojipack")) {
                            val downloadedname = name.replace(".wemojipack", "")
                            waPack.name = downloadedname
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                waPack.publisher = applicationContext.getString(R.string.default_publisher)
                waPack.tray_image_file = null
                waPack.avoid_cache = false
                waPack.image_data_version = "1"

                var packdir = cachePackDir
                var animatedStickerPack = false

                //convert the images that are neither webp nor png to webp stickers
                for (f in packdir.listFiles()) {
                    // webp and png files pass through untouched. Every other file is decoded and,
                    // if that works, rewritten as webp. The original is queued for deletion even
                    // when decoding failed.
                    if (f.getName().endsWith(".webp") || f.getName().endsWith(".png")) {
                    } else {
                        var sticker_filepath = f.getAbsolutePath()
                        val options = BitmapFactory.Options()
                        options.inPreferredConfig = Bitmap.Config.ARGB_8888
                        val sticker_bm = BitmapFactory.decodeFile(sticker_filepath, options)
                        if (sticker_bm != null) {
                            try {
                                // The id is the name up to the first dot, so "a.b.jpg" is written
                                // as "a.webp". A name without a dot makes indexOf return -1, and
                                // the substring throws into the catch below.
                                val stickerId = f.name.substring(0, f.name.indexOf("."))
                                writeWebpSticker(sticker_bm, stickerId, packdir)
                                sticker_bm.recycle()
                            } catch (e: java.lang.Exception) {
                                e.printStackTrace()
                            }
                        }

                        //remove the original file
                        optionsList.add(f.absolutePath)
                    }
                }

                // Deletion waits until the listFiles loop is done; the list is then cleared so the
                // second pass can reuse it.
                for (option in optionsList) {
                    var optionF = File(option)
                    optionF.delete()
                }
                optionsList.clear();

                //now copy these files to the app internal dir
                var stickerStoreDir: File? = null
                // The store folder is filesDir/stickerpacks/<cachePackDirId>; it stays null if
                // creating it throws.
                try {
                    val storeDirPath =
                        applicationContext.filesDir.absolutePath + "/stickerpacks"
                    stickerStoreDir = File(storeDirPath, cachePackDirId)
                    stickerStoreDir.mkdirs()
                } catch (ioexception: SecurityException) {
                    stickerStoreDir = null
                } catch (e: Exception) {
                    e.printStackTrace()
                    stickerStoreDir = null
                }

                packdir = cachePackDir
                for (f in packdir.listFiles()) {
                    var sticker_filepath = f.absolutePath
                    val options = BitmapFactory.Options()
                    // Just decode the file into bounds options to get the file's constraints
                    options.inJustDecodeBounds = true

                    // With inJustDecodeBounds no pixels are decoded and the returned bitmap is
                    // null; only outWidth and outHeight are filled, and both are -1 when the file
                    // can't be decoded.
                    var bitmap = BitmapFactory.decodeFile(sticker_filepath, options)
                    var width = options.outWidth;
                    var height = options.outHeight;
                    // The first 96x96 file of at most 51200 bytes (50 KB) becomes the tray. Later
                    // 96x96 files fail this test and fall to the delete branch.
                    if (width == 96 && height == 96 && f.length() <= 51200L && waPack.tray_image_file == null) {
                        val fname = f.name
                        //copy this file to tray image path
                        copyFile(f, File(stickerStoreDir, "tray.webp"))
                        waPack.tray_image_file = "tray.webp"
                    } else if (width == 512 && height == 512) {
                        val icon = Icon()

                        //do this only if not yet detected
                        if (!animatedStickerPack && f.length() > 100 * 1024) {
                            animatedStickerPack = true
                        }
                        icon.image_file = f.name
                        // Only the first 30 qualifying files in listFiles order are copied and
                        // listed. Any beyond that stay in the cache folder and are not deleted.
                        if (waPack.stickers.size < 30) {
                            val fname = f.name
                            val sticker = File(stickerStoreDir, fname)
                            //copy this file to destination dir
                            copyFile(f, sticker)
                            waPack.stickers.add(icon)
                        }
                    } else {
                        // Files of any other size, and files that can't be decoded, are queued for
                        // deletion.
                        optionsList.add(f.absolutePath)
                    }
                    var fileName = f.name

                    var fileLen = f.length()
                }

                for (option in optionsList) {
                    var optionF = File(option)
                    optionF.delete()
                }

                //fall back to any file small enough to serve as tray image
                if (waPack.tray_image_file == null) {
                    // After those deletions, only tray-sized and 512x512 files remain. The loop
                    // does not stop at the first match, so every file of at most 50 KB overwrites
                    // tray.webp in turn, and the last one in listing order is kept.
                    for (f in packdir.listFiles()) {
                        if (f.length() <= 51200L) {
                            //copy this file to destination dir
                            copyFile(f, File(stickerStoreDir, "tray.webp"))
                            waPack.tray_image_file = "tray.webp"
                        }
                    }
                }

                // With no qualifying file, the bundled asset is used; the !! throws if the store
                // folder was never created, and the outer catch then handles it.
                if (waPack.tray_image_file == null) {
                    //copy the default tray image from assets
                    copyTrayImage(stickerStoreDir!!)
                    waPack.tray_image_file = "tray.webp"
                }

                waPack.animated_sticker_pack = animatedStickerPack

                //now finally create the contents file
                val packs = java.util.ArrayList<StickerPacks>()
                // Replaces the archive's pack list, so the written contents.json describes only
                // waPack.
                fullPack.sticker_packs = packs
                fullPack.sticker_packs.add(waPack);

                val jsonStr = Gson().toJson(fullPack, PackFile::class.java)
                try {
                    val contentsFile = File(stickerStoreDir, "contents.json")
                    FileWriter(contentsFile).use { file -> file.write(jsonStr) }

                    //now add to db along with icons
                    val identifier = waPack.identifier
                    val packName = waPack.name
                    val publisher = applicationContext.getString(R.string.default_publisher)
                    val iconImage = "tray.webp"
                    val androidPlayStoreLink =
                        "https://play.google.com/store/apps/details?id=com.example.app"
                    val iOSAppStoreLink = ""
                    val createdAt: Date=Date()
                    val updatedAt: Date=Date()

                    val categories = ArrayList<String>()
                    val tags = ArrayList<String>()

                    val animHoro="-"
                    val imageDataVersion = "1"
                    val appOpenCount:Long = 0

                    val appDownloadCount:Long = 0
                    val appRatingCount:Long = 0

                    // The identifier is the store folder name, which lets StickerPackLoader
                    // resolve file URIs for the tray and each sticker from identifier plus file
                    // name.
                    val stickerPack = StickerPack(
                        identifier, packName, publisher, "", "https://publisher.example",
                        "https://publisher.example/PrivacyPolicy", "https://publisher.example/PrivacyPolicy",
                        imageDataVersion, false, animHoro, iconImage, androidPlayStoreLink, iOSAppStoreLink, true, false, false, "", appOpenCount, appDownloadCount, appRatingCount,
                        createdAt, updatedAt, categories, tags, "", "", "0", true, false, "", "")

                    stickerPack.isAnimated = animatedStickerPack
                    stickerPack.trayImageUrl =
                        StickerPackLoader.getStickerFileUri(stickerPack.identifier, "tray.webp").toString()

                    // The database inserts run on the IO dispatcher and this worker waits for
                    // them before reporting success.
                    runBlocking(Dispatchers.IO) {
                        // The pack row is inserted before its sticker rows.
                        database.getDao()!!.insert(stickerPack)

                        for (sticker in waPack.stickers) {
                            // Every element was added as an Icon in the second pass, so the cast
                            // gets back its image_file.
                            val filename: String = (sticker as Icon).image_file

                            val sticker = Sticker(
                                0,
                                filename,
                                stickerPack.name,
                                stickerPack.identifier,
                                "0",0,0,animatedStickerPack,Date(),false,emptyList()
                            )
                            val stickerFileUri = StickerPackLoader.getStickerFileUri(stickerPack.identifier, sticker.fileName).toString()
                            sticker.fileUri =  stickerFileUri
                            database.getDao()!!.insertSticker(sticker)
                        }

                        // Sync runs only after every insert, inside the same blocking block, so it
                        // completes before success is reported.
                        StickerFileManager.syncDatabase(waPack.identifier, applicationContext)
                    }
                    // The success path closes the cursor and descriptor itself, because it returns
                    // before the shared close calls below.
                    cursor.close()
                    parcel?.close()
                    return Result.success()
                } catch (ioException: java.lang.Exception) {
                    ioException.printStackTrace()
                }
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
            cursor.close();
            parcel?.close()

            val outputData = Data.Builder().putString(inputKey, outputName).build()
            // This is reached only when a step inside the inner try threw. It reports
            // failure, with output data.
            return Result.failure(outputData)
        } catch (t: Exception) {
            return Result.failure()
        }
    }


    companion object {

        /**
         * Pads the bitmap to a centred square, scales it to 512x512 and writes it as webp. For
         * example, 300x200 becomes a 300x300 canvas drawn at (0, 50) and is then scaled to 512.
         */
        fun writeWebpSticker(bitmap: Bitmap, name: String, stickerStoreDir: File) {
            var src: Bitmap? = null
            var resized: Bitmap? = null

            try {
                val originalWidth = bitmap.getWidth()
                val originalHeight = bitmap.getHeight()

                // pad the image to a square, keeping it centered on a transparent background
                var originalMaxHeightWidth = Math.max(originalHeight, originalWidth);
                var myW = originalMaxHeightWidth;
                var myH = originalMaxHeightWidth;

                // ARGB_4444 canvas; the padding pixels it adds around the image are transparent.
                val newImg= Bitmap.createBitmap(myW, myH, Bitmap.Config.ARGB_4444);
                val cascade = Canvas(newImg);
                cascade.drawBitmap(bitmap, ((myW - originalWidth) / 2).toFloat(), ((myH - originalHeight) / 2).toFloat(), null);

                src = newImg

                // filter is false, so the scaling samples without smoothing.
                resized = Bitmap.createScaledBitmap(
                    src!!,
                    512,
                    512,
                    false
                )
                var format = Bitmap.CompressFormat.WEBP
                var quality = 100
                var outputStream = ByteArrayOutputStream()
                resized!!.compress(format, quality, outputStream)
                var imageSize = outputStream.toByteArray().size
                var incr = 5
                // lower the quality step by step until the sticker is below 100 kb
                while (imageSize >= 102400 && quality > incr) {
                    outputStream.close()
                    outputStream = ByteArrayOutputStream()

                    quality -= incr

                    resized!!.compress(format, quality, outputStream)
                    imageSize = outputStream.toByteArray().size
                }

                // Still 102400 bytes or more at the lowest quality: nothing is written.
                if (imageSize >= 102400) {
                    return
                }
                // Any existing file with the same name is replaced.
                val file = File(stickerStoreDir, "$name.webp")
                file.delete()
                file.createNewFile()
                val fileOutputStream = FileOutputStream(file)
                fileOutputStream.write(outputStream.toByteArray())
                fileOutputStream.close()
                file.length()
            } catch (e: Exception) {
                e.printStackTrace()
                return
            }
            // Recycling errors are ignored; the caller recycles the input bitmap separately.
            try {
                src?.recycle()
                resized?.recycle()
            } catch (e: Exception) {
            }
        }

        @Throws(IOException::class)
        fun copyFile(sourceFile: File, destinationFile: File) {
            sourceFile.inputStream().use { fis ->
                FileOutputStream(destinationFile).use { fos ->
                    val buf = ByteArray(1024)
                    var i: Int
                    while (fis.read(buf).also { i = it } > 0) {
                        fos.write(buf, 0, i)
                    }
                }
            }
        }

        /**
         * Returns null when contents.json is missing or on any read or parse error. Lines are
         * joined without their line breaks, which JSON does not need between tokens.
         */
        fun readPackFile(packFolder: String) : PackFile? {
            try {
                if (!File(packFolder, "contents.json").exists()) {
                    return null
                }

                val stringBuilder = StringBuilder()
                val br =
                    BufferedReader(InputStreamReader(FileInputStream(File(packFolder, "contents.json"))))
                var line: String?
                br.use {
                    while ((br.readLine().also { line = it }) != null) {
                        stringBuilder.append(line)
                    }
                }

                // For an empty file Gson returns null and the non-null cast throws; the catch then
                // returns null.
                return Gson().fromJson(stringBuilder.toString(), PackFile::class.java) as PackFile
            }
            catch(e: Exception) {
                return null
            }
        }
    }
}
