/*
 * Keeps each sticker pack's files in the app's files directory under stickerpacks/<identifier>:
 * the sticker images, a tray.webp icon and two JSON descriptions. Import and save turn a source
 * image or a downloaded file into a uniquely named .webp in that directory. They fill in the
 * Sticker's pack fields and file URI, and build a tray from the first frame of the saved sticker
 * when the pack has none, falling back to a bundled asset. Sync reads a pack and its stickers from
 * StickersAppDatabase and rewrites contents.json from them. Every path goes through
 * getPackDirectory, which creates the directory as it goes, so no caller has to create it first.
 */
package app.stickers

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import com.bumptech.glide.Glide
import com.facebook.animated.webp.WebPImage
import com.facebook.imagepipeline.common.ImageDecodeOptions
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import com.pelridex.stickerapp.R
import com.pelridex.stickerapp.data.GlideApp
import com.pelridex.stickerapp.data.Icon
import com.pelridex.stickerapp.data.PackFile
import com.pelridex.stickerapp.data.Sticker
import com.pelridex.stickerapp.data.StickerPack
import com.pelridex.stickerapp.data.StickerPacks
import com.pelridex.stickerapp.db.StickersAppDatabase
import imaging.BitmapDecoder.decodeSampledBitmapFromUri
import loader.StickerPackLoader
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.FileWriter
import java.io.IOException
import java.util.Date
import java.util.UUID

/**
 * Holds no fields; the only state the methods share is the files on disk in each pack directory.
 */
object StickerFileManager {

    // ==================== SYNC FUNCTIONS ====================

    suspend fun syncPack(context: Context, stickerPack: StickerPack) {
        // Rebuilds the JSON files for a pack and first inserts the given pack into the database
        // when no row exists for its identifier. The database is fetched lazily and first touched
        // by the getPack call below.
        val stickersDatabase = lazy { StickersAppDatabase.getInstance(context) }
        try {
            // Crashlytics logging is wrapped so that a failing Crashlytics call never stops the
            // sync.
            FirebaseCrashlytics.getInstance().log("sync")
        } catch (e: Exception) {
            e.printStackTrace()
        }

        var stickerPackFromDb = stickersDatabase.value.stickerDao()!!.getPack(stickerPack.identifier)
        try {
            // Reading these fields throws when getPack found no row, which is how the missing pack
            // is detected and sent to the insert below.
            stickerPackFromDb.name
            stickerPackFromDb.imageDataVersion
        } catch (e: Exception) {
            // The pack is missing from the database: store it and read it back
            try {
                // If the insert or the re-read fails, the error is swallowed and stickerPackFromDb
                // keeps what the first getPack returned.
                stickersDatabase.value.stickerDao()!!.insert(stickerPack)
                stickerPackFromDb = stickersDatabase.value.stickerDao()!!.getPack(stickerPack.identifier)
            } catch (ignore: Exception) {
            }
        }

        // Stickers are looked up by the identifier of the argument, which is the same identifier
        // used for the pack lookup above.
        val stickers = stickersDatabase.value.stickerDao()!!.getStickersOfPack(stickerPack.identifier)

        writeContentsJson(context, stickerPackFromDb, stickers)
    }

    /**
     * Does the same rebuild as syncPack but has no insert fallback: for a missing pack the field
     * reads below throw out of this function to the caller.
     */
    suspend fun syncDatabase(stickerPackIdentifier: String, context: Context) {
        try { FirebaseCrashlytics.getInstance().log("sync: $stickerPackIdentifier") } catch (e: Exception) { e.printStackTrace() }
        // lazy takes DatabaseProvider as its initializer, so getInstance runs on the first .value
        // access on the next line.
        val stickersDatabase = lazy(DatabaseProvider(context))
        val stickerPack = stickersDatabase.value.stickerDao()!!.getPack(stickerPackIdentifier)
        stickerPack.name
        stickerPack.imageDataVersion

        val stickers = stickersDatabase.value.stickerDao()!!.getStickersOfPack(stickerPackIdentifier)

        writeContentsJson(context, stickerPack, stickers)
    }

    /**
     * Function object that serves as a lazy initializer; each invoke asks StickersAppDatabase for
     * its instance with the stored context.
     */
    class DatabaseProvider(private val context: Context) : () -> StickersAppDatabase {
        override fun invoke(): StickersAppDatabase = StickersAppDatabase.getInstance(context)
    }

    /**
     * Maps a pack and its stickers to the PackFile layout and writes it as contents.json. It also
     * writes the pack itself, serialized with Gson, as contents2.json. Both files go in the pack
     * directory, and the order of the stickers list becomes the order in the JSON.
     */
    fun writeContentsJson(context: Context, stickerPack: StickerPack, stickers: List<Sticker>) {
        val packFile = PackFile()

        packFile.android_play_store_link = stickerPack.androidPlayStoreLink
        packFile.ios_app_store_link = ""

        val stickerPacks = StickerPacks()
        stickerPacks.animated_sticker_pack = stickerPack.isAnimated
        stickerPacks.identifier = stickerPack.identifier
        stickerPacks.publisher_owner = stickerPack.publisherOwner
        stickerPacks.name = stickerPack.name

        // Fall back to the default publisher when none is set
        if (stickerPack.publisher.isNullOrEmpty()) {
            stickerPacks.publisher = context.getString(R.string.default_publisher)
        } else {
            stickerPacks.publisher = stickerPack.publisher
        }

        // The tray name is fixed and matches the tray.webp file that createTrayFile and
        // copyTrayAsset write.
        stickerPacks.tray_image_file = "tray.webp"
        stickerPacks.avoid_cache = false
        stickerPacks.image_data_version = stickerPack.imageDataVersion

        stickerPacks.stickers = ArrayList()

        for (sticker in stickers) {
            val icon = Icon()
            icon.image_file = sticker.fileName

            // At most the first three emojis are kept: with emojis [a, b, c, d], a, b and c are
            // added and the loop breaks once the size reaches 3. A null or empty list gets one
            // default emoji, so every icon has at least one.
            if (sticker.emojis != null && sticker.emojis.isNotEmpty()) {
                for (emoji in sticker.emojis) {
                    icon.emojis.add(emoji)
                    if (icon.emojis.size == 3) break
                }
            } else {
                // Default emoji when none provided
                icon.emojis.add("\uD83D\uDE02")
            }

            stickerPacks.stickers.add(icon)
        }

        // getPackDirectory also creates the directory, so the writes below do not fail on a
        // missing folder.
        val packDirectory = getPackDirectory(context, stickerPack.identifier)

        packFile.sticker_packs = ArrayList(listOf(stickerPacks))

        val packFileString = Gson().toJson(packFile, PackFile::class.java)
        val stickerPackString = Gson().toJson(stickerPack, StickerPack::class.java)

        // Each file is written in its own try, so a failure on contents.json still lets
        // contents2.json be written; errors are only printed.
        try {
            val file = File(packDirectory, "contents.json")
            FileWriter(file).use { fileWriter -> fileWriter.write(packFileString) }
        } catch (ignore: Exception) {
            ignore.printStackTrace()
        }

        try {
            val file = File(packDirectory, "contents2.json")
            FileWriter(file).use { fileWriter -> fileWriter.write(stickerPackString) }
        } catch (ignore: Exception) {
            ignore.printStackTrace()
        }
    }

    // ==================== SAVE STICKER FUNCTIONS ====================

    @Throws(Exception::class)
    fun importSticker(cUri: Uri?, stickerPack: StickerPack, context: Context): Sticker? {
        // Decodes a sampled bitmap from the Uri, re-encodes it as a new UUID-named .webp in the
        // pack directory and returns the filled-in Sticker. It returns null on any Exception or
        // OutOfMemoryError, including a null cUri, which the !! turns into a caught exception. The
        // sticker is not stored in the database here.
        try {
            val sticker = createSticker(cUri!!)
            sticker.animated = stickerPack.isAnimated
            sticker.fileName = newUuid() + ".webp"
            sticker.id = 0
            sticker.packId = stickerPack.identifier
            sticker.packName = stickerPack.name
            sticker.fileUri = StickerPackLoader.getStickerUri(stickerPack.identifier, sticker.fileName).toString()

            val source = decodeSampledBitmapFromUri(context, cUri)
            saveStickerImage(stickerPack, sticker, source, context)
            // `saveStickerImage` throws when no file was written, so the catch below returns null
            // instead of the sticker.
            source.recycle()

            return sticker
        } catch (e: OutOfMemoryError) {
            // A garbage collection is requested before returning null after a failure.
            System.gc()
            e.printStackTrace()
            return null
        } catch (e: Exception) {
            System.gc()
            e.printStackTrace()
            return null
        }
    }

    /**
     * Copies a sticker into the pack as a new UUID-named .webp and returns the same Sticker
     * object, changed in place to carry its new file name, URI and pack fields. It then makes a
     * tray if the pack has none. URIs ending in .png are loaded with Glide and re-encoded;
     * anything else is downloaded and copied byte for byte.
     */
    @Throws(FileNotFoundException::class)
    fun saveSticker(sticker: Sticker, stickerPack: StickerPack, context: Context): Sticker {
        if (sticker.fileUri.endsWith(".png")) {
            // Any failure in this branch sets savedSticker to null, so the final !! makes the
            // method throw instead of returning the sticker.
            var savedSticker: Sticker? = sticker
            val bitmap: Bitmap
            try {
                // Load the PNG as a bitmap
                bitmap = Glide.with(context)
                    .asBitmap()
                    .load(sticker.fileUri)
                    .submit()
                    .get()

                val filename = newUuid() + ".webp"
                sticker.fileName = filename
                sticker.fileUri = StickerPackLoader.getStickerUri(stickerPack.identifier, sticker.fileName).toString()
                sticker.isFavorite = false
                sticker.id = 0
                sticker.packId = stickerPack.identifier
                sticker.packName = stickerPack.name
                val packDirectory = getPackDirectory(context, stickerPack.identifier)
                val stickerFile = File(packDirectory, filename)

                // When writeCompressedWebp cannot get under 100 KiB it writes nothing, so
                // stickerFile is missing and the tray step below falls to the asset.
                saveBitmapFile(stickerPack, filename, bitmap, context)

                val trayFile = File(packDirectory, "tray.webp")

                // The tray is rendered from the first frame of the saved webp at 256x256.
                // saveTrayBitmap throws when createTrayFile fails, and that failure or an
                // UnsatisfiedLinkError from the native WebP decoder selects the bundled tray asset
                // instead, with tray_animated.webp for animated stickers.
                if (!trayFile.exists()) {
                    try {
                        val ani = WebPImage.createFromByteArray(
                            FileInputStream(stickerFile).use { it.readBytes() }, ImageDecodeOptions.defaults()
                        )

                        val b = Bitmap.createBitmap(256, 256, Bitmap.Config.ARGB_8888)
                        ani.getFrame(0).renderFrame(256, 256, b)
                        saveTrayBitmap(stickerPack, stickerPack.identifier, b, context)
                    } catch (e: UnsatisfiedLinkError) {
                        try {
                            copyTrayAsset(context, stickerPack.identifier, if (!sticker.animated) "tray.webp" else "tray_animated.webp")
                        } catch (ignore: Exception) {
                        }
                    } catch (e: Exception) {
                        try {
                            copyTrayAsset(context, stickerPack.identifier, if (!sticker.animated) "tray.webp" else "tray_animated.webp")
                        } catch (ignore: Exception) {
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                savedSticker = null
            }
            return savedSticker!!
        } else {
            var filename: String
            var file: File

            // submit().get() blocks the calling thread until Glide has the downloaded file.
            try {
                // Download the sticker file
                file = GlideApp.with(context)
                    .downloadOnly()
                    .load(sticker.fileUri)
                    .placeholder(android.R.drawable.progress_indeterminate_horizontal)
                    .error(android.R.drawable.stat_notify_error)
                    .submit()
                    .get()
            } catch (ex: Exception) {
                // Retry the download from the other host
                val uri = if (sticker.fileUri.contains("primary.example")) {
                    // After a failed download the URI is tried once more with its host swapped in
                    // either direction; any other host is retried unchanged, and a second failure
                    // leaves saveSticker as an exception.
                    sticker.fileUri.replace("https://files.primary.example", "https://mirror.example")
                } else if (sticker.fileUri.contains("mirror.example")) {
                    sticker.fileUri.replace("https://mirror.example", "https://files.primary.example")
                } else {
                    sticker.fileUri
                }

                file = GlideApp.with(context)
                    .downloadOnly()
                    .load(uri)
                    .override(512)
                    .placeholder(android.R.drawable.progress_indeterminate_horizontal)
                    .error(android.R.drawable.stat_notify_error)
                    .submit()
                    .get()
            }

            // New names are drawn until no file with that name exists in the pack directory.
            filename = newUuid()

            sticker.id = 0
            sticker.isFavorite = false
            sticker.packId = stickerPack.identifier
            sticker.packName = stickerPack.name

            val packDirectory = getPackDirectory(context, stickerPack.identifier)
            var stickerFile = File(packDirectory, "$filename.webp")

            while (stickerFile.exists()) {
                filename = newUuid()
                stickerFile = File(packDirectory, "$filename.webp")
            }

            sticker.fileName = "$filename.webp"
            sticker.fileUri = StickerPackLoader.getStickerUri(stickerPack.identifier, sticker.fileName).toString()
            stickerFile.absolutePath

            // The downloaded bytes are copied as they are, so this branch applies no re-encoding
            // and no size limit.
            file.inputStream().use { input ->
                stickerFile.outputStream().use { output ->
                    input.copyTo(output)
                }
            }

            val trayFile = File(packDirectory, "tray.webp")

            if (!trayFile.exists()) {
                // Uses the same tray fallback as the PNG branch: it renders the first frame and
                // falls back to the bundled asset on any failure.
                val trayFileName = if (!sticker.animated) "tray.webp" else "tray_animated.webp"
                try {
                    val ani = WebPImage.createFromByteArray(
                        FileInputStream(stickerFile).use { it.readBytes() }, ImageDecodeOptions.defaults()
                    )
                    val b = Bitmap.createBitmap(256, 256, Bitmap.Config.ARGB_8888)
                    ani.getFrame(0).renderFrame(256, 256, b)
                    saveTrayBitmap(stickerPack, stickerPack.identifier, b, context)
                } catch (e: UnsatisfiedLinkError) {
                    try {
                        copyTrayAsset(context, stickerPack.identifier, trayFileName)
                    } catch (ignore: Exception) {
                    }
                } catch (e: Exception) {
                    try {
                        copyTrayAsset(context, stickerPack.identifier, trayFileName)
                    } catch (ignore: Exception) {
                    }
                }
            }
        }

        return sticker
    }

    /**
     * Copies a bundled asset to the pack's tray.webp, whatever the asset's own name. A missing
     * asset is only printed. A null identifier throws from the !! inside the try, and because that
     * try catches only IOException, the NullPointerException reaches the caller.
     */
    fun copyTrayAsset(context: Context, stickerPackIdentifier: String?, sourceFileName: String) {
        val assetStream = try {
            context.assets.open(sourceFileName)
        } catch (e: IOException) {
            e.printStackTrace()
            return
        }

        try {
            assetStream.use { input ->
                val packDir = getPackDirectory(context, stickerPackIdentifier!!)
                val targetFile = File(packDir, "tray.webp")
                FileOutputStream(targetFile).use { output ->
                    input.copyTo(output)
                }
            }
        } catch (ex: IOException) {
            ex.printStackTrace()
        }
    }

    // ==================== HELPER FUNCTIONS ====================

    fun newUuid(): String {
        return UUID.randomUUID().toString()
    }

    /**
     * Every call builds filesDir/stickerpacks/<packIdentifier> and runs mkdirs, so any lookup,
     * even one made before a delete, creates the directory if it is missing.
     */
    fun getPackDirectory(context: Context, packIdentifier: String): File {
        val stickerPacksDirectory = File(context.filesDir.absolutePath + "/stickerpacks")
        return File(stickerPacksDirectory, packIdentifier).apply { mkdirs() }
    }

    /**
     * Throws IOException when no file, or an empty one, ends up at sticker.fileName; this is how
     * importSticker learns that writeCompressedWebp gave up.
     */
    @Throws(Exception::class)
    fun saveStickerImage(stickerPack: StickerPack, sticker: Sticker, bitmap: Bitmap, context: Context) {
        val packDirectory = getPackDirectory(context, stickerPack.identifier)
        val stickerFile = File(packDirectory, "${sticker.fileName}")
        writeCompressedWebp(bitmap, stickerFile)
        if (!stickerFile.exists() || stickerFile.length() == 0L) throw IOException("Sticker image not written")
    }

    /**
     * Pads the bitmap to a transparent square, scales it to 512x512 and writes it as WEBP at the
     * highest quality that stays under 100 KiB. Every failure is swallowed and leaves the file
     * unwritten, so callers find out only by checking the file.
     */
    fun writeCompressedWebp(b: Bitmap, file: File) {
        try {
            // Center the bitmap on a transparent square canvas
            val bW = b.width
            val bH = b.height
            val max = Math.max(bH, bW)
            var o = ByteArrayOutputStream()
            val b2 = Bitmap.createBitmap(max, max, Bitmap.Config.ARGB_4444)
            val c = Canvas(b2)
            // A 300x200 input gives max 300, px 0 and py 50, so the image is centered with 50
            // transparent rows above and below.
            val px = (max - bW) / 2
            val py = (max - bH) / 2
            c.drawBitmap(b, px.toFloat(), py.toFloat(), null)

            val b3 = Bitmap.createScaledBitmap(b2, 512, 512, false)

            // Lower the quality step by step until the image fits the size limit
            var q = 100
            b3.compress(Bitmap.CompressFormat.WEBP, q, o)
            var streamSize = o.toByteArray().size
            // Quality drops by 5 from 100 while the output is 102400 bytes or more, and the loop
            // stops once q reaches 5, so at most 20 encodings run.
            while (streamSize >= 100 * 1024 && q > 5) {
                o.close()
                o = ByteArrayOutputStream()
                q -= 5
                b3.compress(Bitmap.CompressFormat.WEBP, q, o)
                streamSize = o.toByteArray().size
            }

            try {
                try { b2.recycle() } catch (e: Exception) { e.printStackTrace() }
                b3.recycle()
            } catch (e: Exception) {
                e.printStackTrace()
            }

            // If even quality 5 is too large, nothing is written and the method returns normally.
            if (streamSize >= 100 * 1024) {
                o.close()
                return
            }

            FileOutputStream(file).use { output -> output.write(o.toByteArray()) }
            try { o.close() } catch (e: IOException) { e.printStackTrace() }
        } catch (e: OutOfMemoryError) {
            System.gc(); e.printStackTrace()
        } catch (e: Exception) {
            System.gc(); e.printStackTrace()
        }
    }

    /**
     * Writes the bitmap under the given file name in the pack directory, and writes nothing for a
     * null bitmap. Exceptions from the directory lookup or the encoder are rethrown wrapped in
     * Exception.
     */
    @Throws(Exception::class)
    fun saveBitmapFile(stickerPack: StickerPack, sid: String, bitmap: Bitmap?, context: Context) {
        try {
            val packDirectory = getPackDirectory(context, stickerPack.identifier)
            val outputFile = File(packDirectory, sid)

            if (bitmap != null) {
                writeCompressedWebp(bitmap, outputFile)
            }
        } catch (e: Exception) {
            try {
                throw Exception("Error save file", e)
            } catch (e2: Exception) {
                throw Exception("Error save file", e2)
            }
        }
    }

    /**
     * Builds a Sticker that holds only the source URI and the current date; the other arguments
     * are empty strings, zeros, false and an empty emoji list, and importSticker fills them in.
     */
    fun createSticker(cUri: Uri): Sticker {
        val fileUri = cUri.toString()
        val date = Date()
        return Sticker(
            0, "", "", "", fileUri,
            0, 0, false, date, false,
            emptyList()
        )
    }

    /**
     * Encodes a 256x256 tray into the pack's tray.webp, replacing any existing file, and returns
     * that file. It returns null when b is null, when the image cannot get under 50 KiB, or when
     * any exception is thrown. On success the input bitmap b is recycled as well, so the caller
     * must not use it afterwards.
     */
    fun createTrayFile(b: Bitmap?, packIdentifier: String, context: Context): File? {
        if (b == null) return null
        try {
            val width = b.width
            val height = b.height
            val size = Math.max(height, width)
            // A 100x300 input gives size 300, x 100 and y 0, which centers it horizontally.
            val x = if (width < size) (size - width) / 2 else 0
            val y = if (height < size) (size - height) / 2 else 0
            var o = ByteArrayOutputStream()
            val squareBitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_4444)
            val canvas = Canvas(squareBitmap)
            canvas.drawBitmap(b, x.toFloat(), y.toFloat(), null)
            val modBitmap2 = Bitmap.createScaledBitmap(squareBitmap, 256, 256, false)
            // Lower the quality step by step until the tray image fits the size limit
            var q = 100
            modBitmap2.compress(Bitmap.CompressFormat.WEBP, q, o)
            var streamSize = o.toByteArray().size
            // Uses the same quality stepping as writeCompressedWebp with a 51200-byte limit; an
            // oversized result returns null before the existing tray is touched.
            while (streamSize >= 50 * 1024 && q > 5) {
                o.close()
                o = ByteArrayOutputStream()
                q -= 5
                modBitmap2.compress(Bitmap.CompressFormat.WEBP, q, o)
                streamSize = o.toByteArray().size
            }
            if (streamSize >= 50 * 1024) {
                return null
            }
            val filename = "tray.webp"
            val packDirectory = getPackDirectory(context, packIdentifier)
            val rFile = File(packDirectory, filename)
            rFile.delete()
            rFile.createNewFile()
            FileOutputStream(rFile).use { output -> output.write(o.toByteArray()) }
            val outputFileSize = rFile.length()
            squareBitmap.recycle()
            modBitmap2.recycle()
            b.recycle()
            return rFile
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }
    }

    @Throws(Exception::class)
    fun saveTrayBitmap(stickerPack: StickerPack, packIdentifier: String?, bitmap: Bitmap, context: Context) {
        val file = createTrayFile(bitmap, packIdentifier.toString(), context)
        // Any tray failure, including a null file, is passed on, so callers can tell
        // whether a tray was written.
        if (file == null) throw Exception()
    }

    /**
     * Deletes one sticker file if it exists; the directory lookup creates the directory even when
     * the file is absent, and a null identifier throws.
     */
    fun deleteStickerFile(context: Context, stickerPackIdentifier: String?, fileName: String) {
        val packDirectory = getPackDirectory(context, stickerPackIdentifier!!)
        val stickerFile = File(packDirectory, fileName)
        if (stickerFile.exists()) {
            stickerFile.delete()
        }
    }

    /**
     * Deletes each file in the pack directory and then the directory itself, returning whether the
     * directory delete succeeded. A file that is left behind makes that delete fail and the result
     * false, and any exception is printed and gives false.
     */
    fun deletePackFiles(context: Context, stickerPackIdentifier: String?): Boolean {
        try {
            val packDirectory = getPackDirectory(context, stickerPackIdentifier!!)
            val files = packDirectory.listFiles()
            for (file in files) {
                try { file.delete() } catch (ignore: Exception) {}
            }
            // Looking the directory up again runs mkdirs, which does nothing here because the
            // directory still exists.
            val packDirectory2 = getPackDirectory(context, stickerPackIdentifier)
            val removed = packDirectory2.delete()
            return removed
        } catch (e: Exception) {
            e.printStackTrace()
            return false
        }
    }

    /**
     * Copies the bundled tray asset only when the pack has no tray.webp, choosing
     * tray_animated.webp for animated packs; an existing tray is left as it is.
     */
    fun ensureTrayImage(context: Context, stickerPack: StickerPack) {
        val packDirectory = getPackDirectory(context, stickerPack.identifier)
        val trayFile = File(packDirectory, "tray.webp")

        if (!trayFile.exists()) {
            val trayFileName = if (stickerPack.isAnimated) "tray_animated.webp" else "tray.webp"
            copyTrayAsset(context, stickerPack.identifier, trayFileName)
        }
    }
}
