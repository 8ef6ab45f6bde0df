/*
 * Robolectric tests of the older start path. EntryActivity is launched after Fresco has been
 * reinitialised without native code, and it starts StickerPackListPagerActivity3, which loads the
 * category tabs and their packs. AppStartupService is started directly to check the values it
 * stores in the default shared preferences.
 */
package com.pelridex.stickerapp

import android.content.Intent
import androidx.preference.PreferenceManager
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.imagepipeline.core.ImagePipelineConfig
import com.facebook.imagepipeline.core.MemoryChunkType
import com.pelridex.stickerapp.models.TabModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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

/** The older start: the splash, its categories screen, and the start-up service. */
@RunWith(RobolectricTestRunner::class)
class LegacyStartTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun entryReachesTheCategories() {
        freshApp()
        // The app initialises Fresco itself; waiting for that stops the replacement below from
        // being overwritten.
        idleUntil { Fresco.hasBeenInitialized() }
        Fresco.shutDown() // drawee views on Java memory: Fresco's native library does not load here
        Fresco.initialize(app, ImagePipelineConfig.newBuilder(app).setMemoryChunkType(MemoryChunkType.BUFFER_MEMORY)
            .experiment().setNativeCodeDisabled(true).build())
        val entry = Robolectric.buildActivity(EntryActivity::class.java, Intent(app, EntryActivity::class.java)).setup().get()
        idleUntil { shadowOf(entry).peekNextStartedActivity() != null } // after the splash animation
        val next = shadowOf(entry).nextStartedActivity
        assertEquals(StickerPackListPagerActivity3::class.java.name, next.component!!.className)
        val home = Robolectric.buildActivity(StickerPackListPagerActivity3::class.java, next).setup().get()
        // Five entries are awaited: the four category tabs checked below and one other item.
        idleUntil { home.packs.size == 5 }
        assertEquals(listOf("Animals", "Love", "Funny", "Food"), home.packs.filterIsInstance<TabModel>().map { it.title })
        // Position 1 holds the first category row, Animals, with position 0 taken by another item.
        idleUntil { home.stickerPackList.findViewHolderForAdapterPosition(1) != null }
        val first = home.stickerPackList.findViewHolderForAdapterPosition(1) as StickerPackViewHolder
        assertEquals("Animals", first.titleView.text.toString())
    }

    @Test
    fun startupServiceStoresRemoteConfig() {
        freshApp()
        // create() and then a start command with flags 0 and start id 1, as the system would
        // deliver.
        Robolectric.buildService(AppStartupService::class.java, Intent(app, AppStartupService::class.java)).create().startCommand(0, 1)
        val prefs = PreferenceManager.getDefaultSharedPreferences(app)
        // upload_custom is the key awaited before the other stored values are checked.
        idleUntil { prefs.contains("upload_custom") }
        assertEquals("gs://local", prefs.getString("storage_bucket", null)) // the values file
        assertTrue(prefs.getBoolean("start_ads", false)) // an in-app default the file lacks
        // Stored as false although the read default here is true, so the value comes from the
        // service.
        assertFalse(prefs.getBoolean("show_tele", true))
    }
}
