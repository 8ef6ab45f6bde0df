/*
 * Robolectric tests of browsing in HomeActivity through the AppDriver helpers. The path runs from
 * the categories grid to a category's paged packs, then to a pack's details and a sticker's
 * details. It covers favourites, the choose-pack sheet and downloading a pack for WhatsApp. The
 * download checks compare the emojis in the database and in the sticker content provider against
 * the contents.json in the pack's stub zip. The last test opens a pack from a link and shares it.
 */
package com.pelridex.stickerapp.frg

import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.pelridex.stickerapp.R
import com.pelridex.stickerapp.data.PackFile
import com.pelridex.stickerapp.data.StickerPack
import com.pelridex.stickerapp.db.StickersAppDatabase
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.util.Date
import java.util.zip.ZipFile
import testing.AppDriver
import testing.AppDriver.current
import testing.AppDriver.freshApp
import testing.AppDriver.idle
import testing.AppDriver.idleUntil
import testing.AppDriver.tap
import testing.AppDriver.startHome

/** From the categories grid to a category's packs and to a pack's details. */
@RunWith(RobolectricTestRunner::class)
class BrowsePacksTest {
    /**
     * Starts home, taps the first category and waits until the packs page replaces it.
     */
    private fun openCategory(): PacksPagingFragment {
        val home = startHome()
        tap((current(home) as CatsFragment).binding!!.catsRecyclerView, 0)
        idleUntil { current(home) is PacksPagingFragment }
        return current(home) as PacksPagingFragment
    }

    @Test
    fun categoriesStayWhenTheScreenTurns() {
        val home = startHome()
        idleUntil { (current(home) as CatsFragment).catsAdapter.itemCount > 0 }
        // Recreates the home activity through the driver's controller, as a screen turn does.
        val turned = AppDriver.homeController.recreate().get()
        idleUntil { (current(turned) as CatsFragment).catsAdapter.itemCount > 0 }
        assertTrue((current(turned) as CatsFragment).catsAdapter.itemCount > 0)
    }

    @Test
    fun categoryShowsItsPacksPageByPage() {
        val list = openCategory().binding!!.recyclerview
        // 3 packs, 2 a page: the third comes with the second page
        idleUntil { list.adapter!!.itemCount == 3 }
        assertEquals(3, list.adapter!!.itemCount)
    }

    @Test
    fun packShowsItsStickersTogglesFavouriteAndOpensASticker() {
        val packs = openCategory()
        val home = packs.requireActivity() as com.pelridex.stickerapp.activities.HomeActivity
        tap(packs.binding!!.recyclerview, 0)
        idleUntil { current(home) is PackDetailsFragment }
        val details = current(home) as PackDetailsFragment
        idleUntil { details.stickersAdapter.itemCount == 5 } // 4 stickers and the closing blank
        assertEquals(5, details.stickersAdapter.itemCount)
        val dao = StickersAppDatabase.getInstance(home).getDao()
        // Reads the favourite pack identifiers from the first emission of favPacks each time it is
        // called.
        val favs = { runBlocking { dao.favPacks().first() }.map { it.identifier } }
        // The same fav_item toggles: the first click adds the pack, the second removes it.
        home.findViewById<View>(R.id.fav_item).performClick()
        idleUntil { favs().isNotEmpty() }
        assertEquals(listOf(details.packViewModel.pack.identifier), favs())
        home.findViewById<View>(R.id.fav_item).performClick()
        idleUntil { favs().isEmpty() }
        assertTrue(favs().isEmpty())
        // Tapping the first sticker opens its details.
        tap(details.binding!!.recycler, 0)
        idleUntil { current(home) is StickerDetailsFragment }
        assertTrue(current(home) is StickerDetailsFragment)
        // with an own pack stored, adding the sticker offers it in the choose-pack sheet
        runBlocking(kotlinx.coroutines.Dispatchers.IO) { dao.insert(StickerPack("mine", "Mine", "me", "", "", "", "", "1", false, "-", "tray.webp", "", "", true, false, false, "",
            0, 0, 0, Date(), Date(), ArrayList(), ArrayList(), "", "", "0", true, false, "", "")) }
        (current(home) as StickerDetailsFragment).binding!!.addButton.performClick()
        // The sheet is the last child fragment of the nav host.
        fun sheet() = (home.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).childFragmentManager.fragments.last()
        // Only the one own pack inserted above is listed.
        idleUntil { (sheet() as? ChooseBottomPackFragment)?.view?.findViewById<RecyclerView>(R.id.items_list)?.adapter?.itemCount == 1 }
        assertEquals(1, sheet().requireView().findViewById<RecyclerView>(R.id.items_list).adapter!!.itemCount)
    }

    @Test
    fun downloadedPackIsStoredAndOfferedToWhatsApp() {
        val packs = openCategory()
        val home = packs.requireActivity() as com.pelridex.stickerapp.activities.HomeActivity
        val list = packs.binding!!.recyclerview
        idleUntil { list.findViewHolderForAdapterPosition(0) != null }
        // The pack behind the first row, used to know which identifier to check.
        val pack = (list.adapter as com.pelridex.stickerapp.data.PacksPagingAdapter).getListItem(0)!!
        // This button starts the download and then the WhatsApp hand-off.
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.add_to_whatsapp_button3).performClick()
        val dao = StickersAppDatabase.getInstance(home).getDao()
        // The started activity marks the end of the download.
        idleUntil { shadowOf(home).peekNextStartedActivity() != null }
        assertTrue(File(home.filesDir, "stickerpacks/${pack.identifier}/contents.json").exists())
        // The stored pack is flagged as downloaded.
        assertTrue(runBlocking { dao.getStickerPack(pack.identifier).first() }!!.isDownloaded)
        // its stickers keep the emojis of the pack's own contents.json, in the rows and for WhatsApp
        val given = ZipFile("stubs/data/storage/zip/${pack.identifier}/pack.zip").use { zip ->
            zip.getInputStream(zip.getEntry("contents.json")).reader().use { Gson().fromJson(it, PackFile::class.java) }
        }.sticker_packs[0].stickers.associate { it.image_file to it.emojis.joinToString(",") }
        // Each sticker's emojis in the database, joined by commas, match the zip's contents.json
        // for its file.
        assertEquals(given, runBlocking { dao.getStickersOfPack(pack.identifier) }.associate { it.fileName to it.emojis.joinToString(",") })
        // The content provider's stickers URI for this pack is queried as WhatsApp would.
        val rows = home.contentResolver.query(Uri.parse("content://com.pelridex.stickerapp.stickercontentprovider/stickers/${pack.identifier}"), null, null, null, null)!!
        // Columns 0 and 1 are read as file name and emoji list, giving the same map as the zip.
        assertEquals(given, rows.use { c -> generateSequence { if (c.moveToNext()) c.getString(0) to c.getString(1) else null }.toMap() })
        // The started intent wraps the WhatsApp intent in EXTRA_INTENT.
        val sent = shadowOf(home).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("com.whatsapp.intent.action.ENABLE_STICKER_PACK", sent.action)
        assertEquals(pack.identifier, sent.getStringExtra("sticker_pack_id"))
        // The authority of the sticker content provider is passed so WhatsApp can read the pack.
        assertEquals("com.pelridex.stickerapp.stickercontentprovider", sent.getStringExtra("sticker_pack_authority"))
        assertEquals(pack.name, sent.getStringExtra("sticker_pack_name"))
        // its details now come from the pack's own files
        tap(list, 0)
        // The details now list the same five entries, read from the stored files.
        idleUntil { current(home) is PackDetailsFragment && (current(home) as PackDetailsFragment).stickersAdapter.itemCount == 5 }
        assertEquals(5, (current(home) as PackDetailsFragment).stickersAdapter.itemCount)
    }

    @Test
    fun linkOpensItsPackWhichCanBeShared() {
        freshApp()
        // The link carries the pack URL in its "link" parameter; setClass points it at
        // HomeActivity.
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("https://stickers.example/d?link=https://stickers.example/pack/cute-cats"))
            .setClass(org.robolectric.RuntimeEnvironment.getApplication(), com.pelridex.stickerapp.activities.HomeActivity::class.java)
        val home = Robolectric.buildActivity(com.pelridex.stickerapp.activities.HomeActivity::class.java, link).setup().get()
        idleUntil { current(home) is PackDetailsFragment }
        val details = current(home) as PackDetailsFragment
        // The opened pack is cute-cats, the last segment of the nested link.
        assertEquals("cute-cats", details.packViewModel.pack.identifier)
        home.findViewById<View>(R.id.share_pack_item).performClick()
        idleUntil { current(home) is PackShareFragment }
        home.findViewById<View>(R.id.share_more).performClick()
        // Runs pending work so the share intent gets started.
        idle()
        val sent = shadowOf(home).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, sent.action)
        // The shared text ends with the pack's shareUrl.
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT)!!.endsWith(details.packViewModel.pack.shareUrl))
    }
}
