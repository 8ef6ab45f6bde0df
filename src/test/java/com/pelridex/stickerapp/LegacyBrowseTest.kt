/*
 * Robolectric tests of the older browsing activities, each built from the intent its caller would
 * send. packsOfAnimals resets the app and opens the "animals" pack list. Its first row is tapped,
 * and the captured intent opens StickerPackDetailsActivity3. There Fresco is reinitialised without
 * native code before the pack is downloaded, unzipped and sent to WhatsApp. The stickers list is
 * driven through paging with the More item and through emoji search, each search being a new
 * StickersListActivity built from the intent the first one started.
 */
package com.pelridex.stickerapp

import android.content.Intent
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.imagepipeline.core.ImagePipelineConfig
import com.facebook.imagepipeline.core.MemoryChunkType
import com.google.firebase.auth.FirebaseAuth
import com.pelridex.stickerapp.models.MoreModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stickers.app.core.StickerPackViewHolder
import testing.AppDriver.freshApp
import testing.AppDriver.idleUntil
import testing.AppDriver.tap
import java.io.File

/** The older browsing screens, each started by the intent its caller sends. */
@RunWith(RobolectricTestRunner::class)
class LegacyBrowseTest {
    private val app = RuntimeEnvironment.getApplication()

    /**
     * Resets the app, opens StickerPacksListActivity for the "animals" list (id and name extras),
     * and waits until its three packs are loaded, so callers always see a full list.
     */
    private fun packsOfAnimals(): StickerPacksListActivity {
        freshApp()
        val intent = Intent(app, StickerPacksListActivity::class.java).putExtra("id", "animals").putExtra("name", "Animals")
        val list = Robolectric.buildActivity(StickerPacksListActivity::class.java, intent).setup().get()
        idleUntil { list.stickerPacks.size == 3 }
        return list
    }

    @Test
    fun packsOfAListShowNewestFirst() {
        val list = packsOfAnimals()
        // The expected order puts zoo-friends before happy-dogs before cute-cats, the newest pack
        // first.
        assertEquals(listOf("zoo-friends", "happy-dogs", "cute-cats"), list.stickerPacks.map { (it as StickerPack).identifier })
        assertEquals(3, list.recyclerView.adapter!!.itemCount)
    }

    @Test
    fun packDetailsDownloadUnzipAndAddToWhatsApp() {
        val list = packsOfAnimals()
        // Tapping the first row (zoo-friends) starts the details activity; the started intent is
        // taken off the shadow so it can be replayed below.
        tap(list.recyclerView, 0)
        val open = shadowOf(list).nextStartedActivity
        FirebaseAuth.getInstance().signInAnonymously() // as the older start-up does: signed in, the zip comes from Storage
        // Fresco must have been initialised by the app and the anonymous sign-in must have
        // finished before Fresco is replaced and the details screen downloads.
        idleUntil { Fresco.hasBeenInitialized() && FirebaseAuth.getInstance().currentUser != null }
        Fresco.shutDown() // drawee views on Java memory: Fresco's native library does not load here
        Fresco.initialize(app, ImagePipelineConfig.newBuilder(app).setMemoryChunkType(MemoryChunkType.BUFFER_MEMORY)
            .experiment().setNativeCodeDisabled(true).build())
        // Built from the exact intent the list sent, so the details screen gets whatever extras
        // the list put on it.
        val details = Robolectric.buildActivity(StickerPackDetailsActivity3::class.java, open).setup().get()
        // The folder the pack zip is unpacked into, named after the pack identifier.
        val dir = File(app.filesDir, "stickerpacks/zoo-friends")
        idleUntil { details.stickerList.adapter != null }
        // Both a sticker and the tray image must be non-empty on disk once the adapter exists.
        assertTrue(File(dir, "01.webp").length() > 0 && File(dir, "tray.webp").length() > 0)
        // contents.json is expected to carry image_data_version as the string "2".
        assertTrue(File(dir, "contents.json").readText().contains("\"image_data_version\":\"2\""))
        details.addToWhatsAppButton.performClick()
        idleUntil { shadowOf(details).peekNextStartedActivity() != null }
        val sent = shadowOf(details).nextStartedActivity
        // The add button starts WhatsApp's enable-pack action carrying the pack identifier.
        assertEquals("com.whatsapp.intent.action.ENABLE_STICKER_PACK", sent.action)
        assertEquals("zoo-friends", sent.getStringExtra("sticker_pack_id"))
    }

    @Test
    fun stickersPageOnMoreAndFilterByEmoji() {
        freshApp()
        // Started with no extras, the activity lists stickers without a search filter.
        val all = Robolectric.buildActivity(StickersListActivity::class.java, Intent(app, StickersListActivity::class.java)).setup().get()
        // Waits for both the trailing More item and the emoji header row, since they arrive
        // separately.
        idleUntil { all.items.any { it is MoreModel } && all.emojiCategory.items.isNotEmpty() }
        // The first page holds 20 stickers; tapping More below brings the count to 24.
        assertEquals(20, all.items.count { it is Sticker })
        assertEquals(app.getString(R.string.gph_choose_emoji), all.emojiCategory.name) // the header keeps its title
        tap(all.stickerPackList, all.items.indexOfFirst { it is MoreModel })
        idleUntil { all.items.count { it is Sticker } == 24 }
        // The first emoji of the header row (the most used, 😂) opens the search for it.
        tap((all.stickerPackList.findViewHolderForAdapterPosition(0) as StickerPackViewHolder).listView, 0)
        // The search is a second StickersListActivity built from the intent the emoji tap started.
        val search = Robolectric.buildActivity(StickersListActivity::class.java, shadowOf(all).nextStartedActivity).setup().get()
        idleUntil { search.items.isNotEmpty() }
        val found = search.items.map { it as Sticker }
        // All three results must carry the tapped emoji.
        assertEquals(3, found.size)
        assertTrue(found.all { "😂" in it.emojis })
        // a sticker's own emoji opens the search for it too, and this list stays as it is
        val at = all.items.indices.first { all.items[it] is Sticker && all.stickerPackList.findViewHolderForAdapterPosition(it) != null }
        (all.stickerPackList.findViewHolderForAdapterPosition(at) as StickerPackViewHolder).emoji1.performClick()
        idleUntil { shadowOf(all).peekNextStartedActivity() != null }
        // The SEARCH_EMOJI extra carries the sticker's first emoji.
        assertEquals((all.items[at] as Sticker).emojis[0], shadowOf(all).nextStartedActivity.getStringExtra("SEARCH_EMOJI"))
        // Starting the search leaves this list's 24 stickers untouched.
        assertEquals(24, all.items.count { it is Sticker })
    }
}
