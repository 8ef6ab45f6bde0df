/*
 * Checks the sticker DAO against the app's real Room database under Robolectric. Each test takes a
 * database from the app's singleton, inserts packs and stickers, and reads back counts, favourites
 * and full-text matches. It also checks that deleting a pack removes its stickers and that a
 * sticker file reads back through its content URI.
 */
package app.data.queries

import android.content.Context
import android.net.Uri
import com.pelridex.stickerapp.data.Sticker
import com.pelridex.stickerapp.data.StickerPack
import com.pelridex.stickerapp.db.StickersAppDatabase
import app.stickers.StickerFileManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext
import kotlinx.coroutines.runBlocking
import loader.StickerPackLoader
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File
import java.util.Date

/** The DAO's rules as the app uses them, on the app's own database (Robolectric's SQLite). */
@RunWith(RobolectricTestRunner::class)
class StickerDaoTest {
    private lateinit var context: Context
    private lateinit var db: StickersAppDatabase
    private lateinit var dao: StickerDao

    @Before
    fun open() {
        context = RuntimeEnvironment.getApplication()
        // Clears the singleton's cached instance first, so getDatabase opens a new database
        // instead of returning one that an earlier test closed.
        resetSingleton()
        db = StickersAppDatabase.getDatabase(context)
        dao = db.getDao()
    }

    @After
    fun close() {
        db.close()
        resetSingleton()
    }

    private fun resetSingleton() {
        // Uses reflection on the field instance; setting it with a null receiver works only
        // because the field is static.
        StickersAppDatabase::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
    }

    private fun ownPack(id: String, name: String = "Pack $id", tags: List<String> = emptyList()) =
        StickerPack().apply { identifier = id; this.name = name; this.tags = tags.toMutableList() }

    /** Room refuses blocking calls on the main thread, which is the test's thread here. */
    private suspend fun <T> io(block: () -> T): T = withContext(Dispatchers.IO) { block() }

    /**
     * Only the pack id and file name vary, so repeating both makes a duplicate, which
     * aStickerIsUniquePerFileAndPack relies on.
     */
    private fun sticker(packId: String, file: String) =
        Sticker(0, file, "pack", packId, "", 10, 0, false, Date(), false, listOf("😀"))

    @Test
    fun stickersOfAnOwnPackAreCountedByTheTriggers() = runBlocking {
        dao.insert(ownPack("p1"))
        dao.insertSticker(sticker("p1", "a.webp"))
        dao.insertSticker(sticker("p1", "b.webp"))
        // getPack is wrapped in io, while the other DAO calls run directly inside runBlocking.
        assertEquals(2L, io { dao.getPack("p1") }.stickersCount)
        dao.deleteSticker("p1", "a.webp")
        val pack = io { dao.getPack("p1") }
        assertEquals(1L, pack.stickersCount)
        // Deleting a sticker must also raise the pack's imageDataVersion above 1.
        assertTrue(pack.imageDataVersion.toInt() > 1)
    }

    @Test
    fun aStickerIsUniquePerFileAndPack() = runBlocking {
        dao.insert(ownPack("p1"))
        dao.insert(ownPack("p2"))
        dao.insertSticker(sticker("p1", "a.webp"))
        // The same file twice in p1 leaves one row, while the same name in p2 is separate, so
        // uniqueness is per pack and file.
        dao.insertSticker(sticker("p1", "a.webp"))
        dao.insertSticker(sticker("p2", "a.webp"))
        assertEquals(1, dao.getStickersOfPack("p1").size)
        assertEquals(1, dao.getStickersOfPack("p2").size)
    }

    @Test
    fun favouritePacksAndStickersAreListedAndCounted() = runBlocking {
        dao.insert(ownPack("p1"))
        dao.insert(ownPack("p2"))
        dao.insertSticker(sticker("p1", "a.webp"))
        dao.insertSticker(sticker("p1", "b.webp"))
        dao.setFavorite(true, "p2")
        dao.updateFavorite(true, "p1", "b.webp", Date())
        // first() takes the flow's current emission; only p2 is a favourite pack, and only b.webp
        // is a favourite sticker.
        assertEquals(listOf("p2"), dao.favPacks().first().map { it.identifier })
        assertEquals(1, dao.favPacksCount().first())
        assertEquals(listOf("b.webp"), dao.getFavStickers().first().map { it.fileName })
        assertEquals(1, dao.getFavStickersCount().first())
        dao.setFavorite(false, "p2")
        assertEquals(0, dao.favPacksCount().first())
    }

    @Test
    fun packsAreFoundByFullTextOnNameAndTags() = runBlocking {
        dao.insert(ownPack("p1", "Funny cats", listOf("animals")))
        dao.insert(ownPack("p2", "Love hearts", listOf("romance")))
        // Queries the FTS table directly; the helper reads column 0 of each row until moveToNext
        // is false, at which point generateSequence ends on null.
        suspend fun search(text: String) = io { db.query("SELECT identifier FROM StickerPackFts WHERE StickerPackFts MATCH ?", arrayOf(text))
            .use { c -> generateSequence { if (c.moveToNext()) c.getString(0) else null }.toList() } }
        assertEquals(listOf("p1"), search("cats"))
        // romance occurs only in p2's tags, so tags are indexed as well as names.
        assertEquals(listOf("p2"), search("romance"))
        dao.updatePack(io { dao.getPack("p2") }.apply { name = "Best cats" })
        // After p2 is renamed to Best cats both packs match, so the index follows updates.
        assertEquals(setOf("p1", "p2"), search("cats").toSet())
    }

    @Test
    fun deletingAPackRemovesItsStickers() = runBlocking {
        dao.insert(ownPack("p1"))
        dao.insertSticker(sticker("p1", "a.webp"))
        io { dao.deletePack(dao.getPack("p1")) }
        assertTrue(dao.getStickersOfPack("p1").isEmpty())
    }

    @Test
    fun aStickerUriOpensTheStickerFile() {
        val bytes = byteArrayOf(1, 2, 3, 4)
        // writeBytes creates no parent directories, so the test relies on getPackDirectory
        // returning a directory that exists.
        File(StickerFileManager.getPackDirectory(context, "p1"), "a.webp").writeBytes(bytes)
        val uri: Uri = StickerPackLoader.getStickerUri("p1", "a.webp")
        val read = context.contentResolver.openInputStream(uri)!!.use { it.readBytes() }
        assertArrayEquals(bytes, read)
    }
}
