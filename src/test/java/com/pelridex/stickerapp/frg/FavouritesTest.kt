/*
 * Drives HomeActivity under Robolectric through the Discover tab to check how favourite stickers
 * move between the sticker database and the screens. Favourites are either written straight
 * through the app's DAO or toggled on a sticker's details screen. Each test then navigates with
 * the AppDriver helpers and waits with idleUntil after every click, because fragment changes,
 * adapter lists and database writes all finish asynchronously. Assertions read adapter lists, DAO
 * queries and, when a pack is saved, the sticker files written under the app's filesDir.
 */
package com.pelridex.stickerapp.frg

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.pelridex.stickerapp.R
import com.pelridex.stickerapp.activities.HomeActivity
import com.pelridex.stickerapp.data.Sticker
import com.pelridex.stickerapp.db.StickersAppDatabase
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File
import java.util.Date
import testing.AppDriver.current
import testing.AppDriver.idleUntil
import testing.AppDriver.tap
import testing.AppDriver.startHome

/** Trending stickers, a sticker's details, favourite stickers and saving them as a pack. */
@RunWith(RobolectricTestRunner::class)
class FavouritesTest {
    /**
     * Uses the same StickersAppDatabase instance the fragments read, so rows inserted here are
     * what the screens show.
     */
    private fun dao(home: HomeActivity) = StickersAppDatabase.getInstance(home).getDao()

    private fun favourite(home: HomeActivity, pack: String, file: String) = runBlocking {
        dao(home).insertSticker(
            Sticker(0, file, pack, pack, System.getProperty("stubs.server") + "packs/$pack/$file", 0, 0, false, Date(), true, listOf("🙂"))
        )
    }

    /** The Discover tab, then its trending card. */
    private fun openTrending(home: HomeActivity): TrendingFragment {
        home.findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = R.id.homeFragment
        idleUntil { current(home) is HomeFragment }
        home.findViewById<View>(R.id.trending_section).performClick()
        idleUntil { current(home) is TrendingFragment }
        val trending = current(home) as TrendingFragment
        // Trending items load after the fragment appears, so returning as soon as the fragment is
        // current would hand callers an empty adapter.
        idleUntil { trending.stickersAdapter.itemCount > 0 }
        return trending
    }

    /** The Discover tab's favourites card, then the favourite stickers panel. */
    private fun openFavStickers(home: HomeActivity): FavStickersFragment {
        // Reselection is skipped when Discover is already showing, as it is after the two back
        // presses in favouriteFromDetailsShowsInFavouriteStickers.
        if (current(home) !is HomeFragment) home.findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = R.id.homeFragment
        idleUntil { current(home) is HomeFragment }
        home.findViewById<View>(R.id.fav_section).performClick()
        // The favourites card opens FavCatsFragment first; the sticker panel is only reachable
        // from there.
        idleUntil { current(home) is FavCatsFragment }
        home.findViewById<View>(R.id.fav_stickers_panel).performClick()
        idleUntil { current(home) is FavStickersFragment }
        return current(home) as FavStickersFragment
    }

    @Test
    fun trendingMarksTheFavourites() {
        val home = startHome()
        favourite(home, "cute-cats", "03.webp")
        // filterIsInstance drops any adapter items that are not stickers, so the count and the
        // favourite check see stickers only.
        val stickers = openTrending(home).stickersAdapter.currentList.filterIsInstance<Sticker>()
        assertEquals(16, stickers.size)
        // Exactly one trending sticker is marked, the cute-cats/03.webp row inserted above, which
        // shows that trending matches favourites by pack and file name.
        assertEquals(listOf("cute-cats/03.webp"), stickers.filter { it.isFavorite }.map { it.packId + "/" + it.fileName })
    }

    @Test
    fun favouriteFromDetailsShowsInFavouriteStickers() {
        val home = startHome()
        val trending = openTrending(home)
        val first = trending.stickersAdapter.currentList[0] as Sticker
        tap(trending.binding!!.packDetailsRecyclerview, 0)
        idleUntil { current(home) is StickerDetailsFragment }
        home.findViewById<View>(R.id.fav_button).performClick()
        // The favourite button saves in the background, so the wait polls the database rather than
        // the screen.
        idleUntil { runBlocking { dao(home).getFavoriteStickers() }.isNotEmpty() }
        home.onBackPressedDispatcher.onBackPressed() // to trending, then to Discover
        home.onBackPressedDispatcher.onBackPressed()
        val favs = openFavStickers(home)
        // A lambda, not a value, so each poll re-reads the adapter's latest list.
        val shown = { favs.adapter.currentList.filterIsInstance<Sticker>() }
        idleUntil { shown().isNotEmpty() }
        assertEquals(listOf(first.packId + "/" + first.fileName), shown().map { it.packId + "/" + it.fileName })
    }

    @Test
    fun favouriteStickersAreSavedAsAPack() {
        val home = startHome()
        favourite(home, "cute-cats", "01.webp")
        favourite(home, "roses", "02.webp")
        val favs = openFavStickers(home)
        idleUntil { favs.adapter.currentList.filterIsInstance<Sticker>().size == 2 }
        // This button saves the favourites as one of the user's own packs and then opens that
        // pack's details.
        favs.binding!!.addToWhatsappButton2.performClick()
        idleUntil { current(home) is MyPackDetailsFragment }
        assertTrue(current(home) is MyPackDetailsFragment)
        // single() also asserts that exactly one own pack was created.
        val pack = runBlocking { dao(home).myPacks().first() }.single()
        val saved = runBlocking { dao(home).getStickersOfPack(pack.identifier) }
        assertEquals(2, saved.size)
        assertTrue(saved.all { File(home.filesDir, "stickerpacks/${pack.identifier}/${it.fileName}").length() > 0 })
    }
}
