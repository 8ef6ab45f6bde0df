package app.data.queries

import com.pelridex.stickerapp.data.Emotion
import com.pelridex.stickerapp.data.PackList
import com.pelridex.stickerapp.data.Sticker
import com.pelridex.stickerapp.data.StickerPack
import com.pelridex.stickerapp.maker.models.StickersCollection
import kotlinx.coroutines.flow.Flow
import java.util.Date

/**
 * Room DAO of StickersAppDatabase (implemented by StickerDao_Impl). Flows re-emit on every change
 * of their table; suspend members run on Room's executors; plain members block the caller.
 */
interface StickerDao {

    // ---- observed (Flow) ----

    /** Packs the user made (publisherOwner '-'), newest change first. */
    fun myPacks(): Flow<List<StickerPack>>

    fun favPacks(): Flow<List<StickerPack>>

    fun favPacksCount(): Flow<Int>

    fun packsByList(listId: String): Flow<List<StickerPack>>

    /** Categories shown on the home grid (showList=1), in showOrder. */
    fun getPackLists(): Flow<List<PackList>>

    /** The 50 newest downloaded packs (publisherOwner other than '-'). */
    fun getRecentPacks(): Flow<List<StickerPack>>

    fun getFavStickers(): Flow<List<Sticker>>

    fun getFavStickersCount(): Flow<Int>

    fun getStickerPack(identifier: String): Flow<StickerPack?>

    /** Stickers of a pack ordered by file name. */
    fun getStickers(packId: String): Flow<List<Sticker>>

    /** Stickers of a pack, newest change first. */
    fun getMyStickers(packId: String): Flow<List<Sticker>>

    fun getSticker(packId: String, fileName: String): Flow<Sticker?>

    fun getEmotions(): Flow<List<Emotion>>

    // ---- one-shot reads ----

    suspend fun getFavoriteStickers(): List<Sticker>

    /** The sticker when it is stored as a favourite, else null. */
    suspend fun findSticker(fileName: String, packId: String): Sticker?

    suspend fun getStickerByPackAndName(packId: String, fileName: String): Sticker?

    suspend fun getLatestSticker(packId: String): Sticker?

    suspend fun getStickersOfPack(packId: String): List<Sticker>

    /** Up to 100 packs in random order among the packs that are not new. */
    suspend fun getNewPacks(): List<StickerPack>

    suspend fun getNewPacksList(): List<StickerPack>

    /** My downloaded static packs other than excludedId holding fewer than maxCount stickers. */
    suspend fun getStaticPacks(excludedId: String, maxCount: Int = 30): List<StickerPack>

    /** Same as getStaticPacks for animated packs. */
    suspend fun getAnimatedPacks(excludedId: String, maxCount: Int = 30): List<StickerPack>

    suspend fun fetchPackById(identifier: String): StickerPack?

    suspend fun getAllCollections(): List<StickersCollection>

    suspend fun getStickerCollection(packageId: String): StickersCollection?

    fun getPack(identifier: String): StickerPack

    fun getFavoritePacks(): List<StickerPack>

    /** Favourite packs of one list. */
    fun getPacksForList(listId: String): List<StickerPack>

    fun countStickers(): Int

    // ---- writes ----

    suspend fun insert(pack: StickerPack)

    fun insertPacks(packs: List<StickerPack>)

    /** Inserts or updates the categories. */
    suspend fun insertPacks(packs: List<PackList>)

    suspend fun updatePack(pack: StickerPack)

    fun deletePack(pack: StickerPack)

    suspend fun deleteByIdentifier(identifier: String)

    suspend fun setFavorite(isFavorite: Boolean, identifier: String)

    suspend fun markPackDownloaded(identifier: String)

    /** Recounts stickersCount of the pack. */
    suspend fun deletePackStickers(identifier: String)

    suspend fun insertSticker(sticker: Sticker)

    suspend fun insertStickers(stickers: List<Sticker>)

    suspend fun deleteSticker(sticker: Sticker)

    suspend fun deleteSticker(packId: String, fileName: String)

    suspend fun deleteStickersByPackId(packId: String)

    suspend fun updateFavorite(isFavorite: Boolean, packId: String, fileName: String, date: Date)

    suspend fun insertEmotions(emotions: List<Emotion>)

    /** Marks a decoration collection downloaded. */
    suspend fun setDownloaded(packageId: String)

    /** Sets showInTab=0 on the decoration collection with this packageID. */
    suspend fun deleteStickersOfPack(packId: String)

    /** Removes every decoration collection (StickersCollection rows). */
    suspend fun deleteAllPacks()

    suspend fun insertStickerPacks(packs: ArrayList<StickersCollection>)
}
