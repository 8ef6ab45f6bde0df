/*
 * Exercises three search paths from the home activity: a text query over packs from the search
 * menu item, a tap on an emoji row of the categories screen, and emotion chips on the emotions
 * tab. Each test moves to its screen and then polls with idleUntil until the adapter holds the
 * expected items, because loading is asynchronous. The pack identifiers and counts are those of
 * the data the app loads under test.
 */
package com.pelridex.stickerapp.frg

import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.chip.Chip
import com.pelridex.stickerapp.R
import com.pelridex.stickerapp.data.Sticker
import com.pelridex.stickerapp.data.StickerPack
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testing.AppDriver.current
import testing.AppDriver.idleUntil
import testing.AppDriver.tap
import testing.AppDriver.startHome

/** Text search of packs, stickers of an emoji and stickers of the chosen emotions. */
@RunWith(RobolectricTestRunner::class)
class SearchTest {
    @Test
    fun searchShowsOnlyMatchingPacksAndAnEmptySearchNone() {
        val home = startHome()
        shadowOf(home).clickMenuItem(R.id.search_item)
        idleUntil { current(home) is SearchFragment }
        val search = current(home) as SearchFragment
        val text = search.binding!!.searchText
        // The ids are sorted so the comparison ignores the adapter's order. Each getItem result is
        // cast to StickerPack, so any other item type in the list would throw.
        val ids = { (0 until search.packsAdapter.itemCount).map { (search.packsAdapter.getItem(it) as StickerPack).identifier }.sorted() }
        text.setText("love")
        text.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        idleUntil { search.packsAdapter.itemCount > 0 }
        assertEquals(listOf("hugs-kisses", "sweet-hearts"), ids())
        // An empty query must clear the results rather than match every pack: the count drops to 0
        // and the no-packs text shows.
        text.setText("")
        text.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        idleUntil { search.binding!!.noPacksText.visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, search.binding!!.noPacksText.visibility)
        assertEquals(0, search.packsAdapter.itemCount)
    }

    @Test
    fun emojiOfTheRowListsItsStickersNewestFirst() {
        val home = startHome()
        val cats = current(home) as CatsFragment
        tap(cats.binding!!.searchRecyclerView, 1) // 😂, with 🤣 and 😹
        idleUntil { current(home) is SearchByEmojiFragment }
        val byEmoji = current(home) as SearchByEmojiFragment
        // filterIsInstance keeps only Sticker entries, dropping items of any other type from the
        // adapter's list.
        val stickers = { byEmoji.stickersAdapter.currentList.filterIsInstance<Sticker>() }
        idleUntil { stickers().isNotEmpty() }
        // 3 funny packs, 3 of their 4 stickers carry 😂 or 🤣, from both collections
        assertEquals(9, stickers().size)
        assertTrue(stickers().all { it.packId in setOf("lol-faces", "silly-shapes", "crazy-week") })
        // Newest first: the list must equal itself re-sorted by lastUpdateDate in descending
        // order, so any out-of-order pair fails.
        assertEquals(stickers().sortedByDescending { it.lastUpdateDate }, stickers())
    }

    @Test
    fun stickersFollowTheChosenEmotion() {
        val home = startHome()
        home.binding.bottomNavigation.selectedItemId = R.id.searchByEmotionsFragment
        idleUntil { current(home) is SearchByEmotionsFragment }
        val emotions = current(home) as SearchByEmotionsFragment
        val chips = emotions.binding.itemsCh
        val packs = { emotions.stickersAdapter.currentList.filterIsInstance<Sticker>().map { it.packId }.toSet() }
        // The chips are added asynchronously. Clicking before all five exist could find no Hungry
        // chip, and first() would then throw.
        idleUntil { chips.childCount == 5 }
        (0 until 5).map { chips.getChildAt(it) as Chip }.first { it.tag == "Hungry" }.performClick()
        // Waiting for the exact set, and not just a non-empty list, avoids asserting on results
        // left over from before the click.
        idleUntil { packs() == setOf("pizza-party", "donut-day", "coffee-break") }
        assertEquals(setOf("pizza-party", "donut-day", "coffee-break"), packs())
        assertEquals(12, emotions.stickersAdapter.currentList.filterIsInstance<Sticker>().size)
        (0 until 5).map { chips.getChildAt(it) as Chip }.first { it.tag == "Silly" }.performClick()
        idleUntil { packs() == setOf("lol-faces", "silly-shapes", "crazy-week") }
        assertEquals(setOf("lol-faces", "silly-shapes", "crazy-week"), packs())
        assertEquals(9, emotions.stickersAdapter.currentList.filterIsInstance<Sticker>().size)
    }
}
