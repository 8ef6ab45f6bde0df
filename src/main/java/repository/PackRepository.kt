package repository

import android.content.Context
import android.net.Uri
import com.google.gson.Gson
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

        /** The stickers stored in a pack's folder: its .webp files other than the tray image. */
        fun collectStickers(context: Context, pack: StickerPack): ArrayList<Sticker> {
            val files = File(context.filesDir, "stickerpacks/${pack.identifier}")
                .listFiles { f -> f.name.endsWith(".webp") && f.name != pack.trayImageFile }
            return files.orEmpty().sortedBy { it.name }.mapTo(ArrayList()) { f ->
                Sticker(0, f.name, pack.name, pack.identifier, uriFor(pack.identifier, f.name).toString(),
                    f.length(), 0, pack.isAnimated, Date(), false, emptyList())
            }
        }
    }
}
