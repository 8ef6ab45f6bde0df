package storage

import app.data.queries.StickerDao
import com.pelridex.stickerapp.data.PackList
import com.pelridex.stickerapp.data.StickerPack

/** Writes what DownloadWorker reads from Firestore into StickersAppDatabase. */
class StickerPackRepository(private val dao: StickerDao) {

    /** The categories (Tabs_v3), inserted or replaced. */
    suspend fun saveLists(lists: List<PackList>) = dao.insertPacks(lists)

    /** The packs (Packs_v3), inserted or replaced in one transaction. */
    fun savePacks(packs: List<StickerPack>) = dao.insertPacks(packs)
}
