package repository

import android.content.Context
import android.net.Uri
import com.google.gson.Gson
import com.pelridex.stickerapp.data.PackFile
import com.pelridex.stickerapp.data.Sticker
import com.pelridex.stickerapp.data.StickerPack
import java.io.File
import java.util.Date

/** Sticker packs stored on the device, under filesDir/stickerpacks/<identifier>. */
object PackRepository {
    /**
     * The pack stored under this identifier, read from its contents2.json, or null when the pack
     * is not on the device.
     */
    fun findPack(context: Context, identifier: String): StickerPack? {
        val file = File(context.filesDir, "stickerpacks/$identifier/contents2.json")
        if (!file.exists()) return null
        return file.reader().use { Gson().fromJson(it, StickerPack::class.java) }
    }

    object StickerFileUri {
        /** The content URI under which the sticker content provider serves a file of a pack. */
        fun uriFor(identifier: String, fileName: String): Uri = Uri.Builder().scheme("content")
            .authority("com.pelridex.stickerapp.stickercontentprovider")
            .appendPath("stickers_asset").appendPath(identifier).appendPath(fileName).build()

        /**
         * The stickers stored in a pack's folder: its .webp files other than the tray image, with
         * the emojis that the folder's contents.json gives them.
         */
        fun collectStickers(context: Context, pack: StickerPack): ArrayList<Sticker> {
            val dir = File(context.filesDir, "stickerpacks/${pack.identifier}")
            // The emojis that the pack's own contents.json gives each file, where it has one.
            val emojis = runCatching { File(dir, "contents.json").reader().use { Gson().fromJson(it, PackFile::class.java) } }
                .getOrNull()?.sticker_packs.orEmpty().flatMap { it.stickers.orEmpty() }.associate { it.image_file to it.emojis }
            val files = dir.listFiles { f -> f.name.endsWith(".webp") && f.name != pack.trayImageFile }
            return files.orEmpty().sortedBy { it.name }.mapTo(ArrayList()) { f ->
                Sticker(0, f.name, pack.name, pack.identifier, uriFor(pack.identifier, f.name).toString(),
                    f.length(), 0, pack.isAnimated, Date(), false, emojis[f.name].orEmpty())
            }
        }
    }
}
