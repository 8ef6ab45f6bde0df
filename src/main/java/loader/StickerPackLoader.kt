package loader

import android.content.Context
import android.net.Uri
import com.pelridex.stickerapp.data.RecyclerItem
import com.pelridex.stickerapp.data.StickerPack
import com.pelridex.stickerapp.db.StickersAppDatabase
import kotlinx.coroutines.flow.first
import repository.PackRepository

/** The user's own sticker packs: their rows in the database and the URIs of their files. */
class StickerPackLoader {
    companion object {
        /** Authority of the sticker content provider that serves pack files to WhatsApp. */
        const val AUTHORITY = "com.pelridex.stickerapp.stickercontentprovider"

        /** The content URI of a file of a pack, as the sticker content provider serves it. */
        @JvmStatic
        fun getStickerUri(identifier: String, fileName: String): Uri =
            PackRepository.StickerFileUri.uriFor(identifier, fileName)

        /** The URI stored as a pack's or sticker's file URI: the same content URI. */
        @JvmStatic
        fun getStickerFileUri(identifier: String, fileName: String): Uri = getStickerUri(identifier, fileName)

        /** A stored pack as its folder's contents2.json describes it, with its stickers' rows; null when absent. */
        @JvmStatic
        suspend fun loadStickerPack(context: Context, identifier: String): StickerPack? = PackRepository.findPack(context, identifier)
            ?.apply { stickers = ArrayList(StickersAppDatabase.getInstance(context).getDao()!!.getStickersOfPack(identifier)) }

        /** Stores a new pack of the user. */
        @JvmStatic
        suspend fun saveStickerPack(context: Context, pack: StickerPack) {
            StickersAppDatabase.getInstance(context).getDao()!!.insert(pack)
        }

        /** The user's packs, newest first, as list items. */
        @JvmStatic
        suspend fun loadStickerPacks(context: Context, db: StickersAppDatabase): MutableList<RecyclerItem> =
            db.getDao()!!.myPacks().first().toMutableList()
    }
}
