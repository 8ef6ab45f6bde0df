package app.data.queries

import com.pelridex.stickerapp.data.PackList
import kotlinx.coroutines.flow.Flow

/** The data that the home screens read through HomeActivity.repository. */
class HomeStickerRepository(private val dao: StickerDao) {
    /** The categories shown on the home grid, in their show order. */
    val packLists: Flow<List<PackList>> = dao.getPackLists()

    suspend fun deleteSticker(packId: String, fileName: String) {
        dao.deleteSticker(packId, fileName)
    }
}
