/*
 * Tests the stub REST server through the app's own Retrofit service and paging source, then
 * through the categories screen. The server is started before each test. The first test checks the
 * body of the packs-list call, then pages the animals category to its end with PacksPagingSource.
 * The second starts the app through its splash and waits on the main looper until CatsFragment's
 * adapter and grid hold the served titles.
 */
package stubserver

import android.widget.TextView
import androidx.paging.PagingSource
import com.pelridex.stickerapp.R
import com.pelridex.stickerapp.data.EmotionsRequestDataModel
import com.pelridex.stickerapp.data.PackList
import com.pelridex.stickerapp.data.RemoteStickerPack
import com.pelridex.stickerapp.frg.CatsFragment
import com.pelridex.stickerapp.net.StickersApiService
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import paging.PacksPagingSource
import paging.PacksRepository
import testing.AppDriver

/** The REST stand-in, called as the app calls it, and the categories it serves on the start screen. */
@RunWith(RobolectricTestRunner::class)
class StubServerTest {
    /**
     * The category titles the stub serves, in showOrder order; both tests compare against this
     * list in this order.
     */
    private val served = listOf("Animals", "Love", "Funny", "Food")

    @Before
    fun startServer() {
        // Gives the service built in the first test a server to reach; the second test also starts
        // it through AppDriver.freshApp.
        StubServer.start()
    }

    @Test
    fun serviceAnswersPacksListAndPagesPacksOfACategory() = runBlocking {
        val service = StickersApiService.create("en", RuntimeEnvironment.getApplication())
        val response = service.packsList(EmotionsRequestDataModel("en", "com.pelridex.stickerapp", "0"))
        assertTrue(response.isSuccessful)
        val model = response.body()!!
        assertEquals(200, model.status)
        // Sorting by showOrder makes the check independent of the order the server lists the
        // categories in.
        assertEquals(served, model.packsList.sortedBy { it.showOrder }.map { it.title })
        // Every image URL must begin with the stub's base address from the stubs.server system
        // property; !! fails the test if that property is unset.
        assertTrue(model.packsList.all { it.image.startsWith(System.getProperty("stubs.server")!!) && it.lang == "en" })
        assertEquals("local-tenor-key", model.tenorApiKey)

        // The app's paging source over PagingPacksOfCat: two packs a page, newest first, each page
        // continuing from the creation date of the last pack of the page before.
        val source = PacksPagingSource(PacksRepository(service), "animals", "0")
        // A null key asks for the first page; the load size of 10 is passed, yet the page holds
        // only two packs.
        val first = source.load(PagingSource.LoadParams.Refresh(null, 10, false)) as PagingSource.LoadResult.Page
        assertEquals(listOf("zoo-friends", "happy-dogs"), first.data.map { it.ID })
        assertEquals(first.data.last().CreateDate, first.nextKey)
        // Appending from the first page's key gives the remaining, oldest pack of the three.
        val second = source.load(PagingSource.LoadParams.Append(first.nextKey!!, 10, false)) as PagingSource.LoadResult.Page
        assertEquals(listOf("cute-cats"), second.data.map { it.ID })
        val pack: RemoteStickerPack = second.data.single()
        assertEquals("animals", pack.category)
        assertEquals(4, pack.stickersCount)
        assertEquals("0", pack.packUrl)
        // Preview URLs are built on the pack's resourceUrlPrefix.
        assertTrue(pack.preview1.startsWith(pack.resourceUrlPrefix))
        // The one-pack second page still has a next key (the !! would throw otherwise), so only
        // this third load, empty and with a null key, ends the paging: three packs give pages of
        // 2, 1 and 0.
        val end = source.load(PagingSource.LoadParams.Append(second.nextKey!!, 10, false)) as PagingSource.LoadResult.Page
        assertTrue(end.data.isEmpty())
        assertNull(end.nextKey)
    }

    @Test
    fun categoriesScreenShowsTheServedCategories() {
        val home = AppDriver.startHome()
        // The cast fails if the start destination is not CatsFragment.
        val cats = AppDriver.current(home) as CatsFragment
        // The list arrives from the server on background threads: run the main looper until it shows.
        AppDriver.idleUntil { cats.catsAdapter.itemCount >= served.size }

        // The adapter's items are PackList rows whose titles must match the served order.
        assertEquals(served, cats.catsAdapter.currentList.map { (it as PackList).title })
        val grid = cats.binding!!.catsRecyclerView
        // childCount counts only the views the grid has laid out, so this expects all four
        // categories on screen at once.
        val shown = (0 until grid.childCount).map {
            grid.getChildAt(it).findViewById<TextView>(R.id.cat_text).text.toString()
        }
        assertEquals(served, shown)
    }
}
