/*
 * Covers the user's own packs: creating one, adding images, renaming, moving and copying a
 * sticker, deleting, setting a tray icon, restoring a backed-up pack and the full-pack limit.
 * ownPack prepares packs through StickerFileManager and the DAO, so database rows and the files
 * under filesDir/stickerpacks/<id> (sticker images and contents.json) match what the app's own
 * import leaves. Tests then drive the screens and poll both the database and the disk with
 * idleUntil, because saves finish in the background. top() is used alongside current() wherever a
 * bottom sheet or dialog destination has to be reached.
 */
package com.pelridex.stickerapp.frg

import android.app.Activity
import android.content.ClipData
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import app.stickers.StickerFileManager
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.firebase.auth.FirebaseAuth
import com.pelridex.stickerapp.R
import com.pelridex.stickerapp.activities.HomeActivity
import com.pelridex.stickerapp.data.Sticker
import com.pelridex.stickerapp.data.StickerPack
import com.pelridex.stickerapp.db.StickersAppDatabase
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.fakes.RoboMenuItem
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.util.Date
import testing.AppDriver.current
import testing.AppDriver.idleUntil
import testing.AppDriver.tap
import testing.AppDriver.startHome
import testing.ShadowStaticWebpNativeLoader
import testing.ShadowWebPFrame
import testing.ShadowWebPImage

/** The user's own packs and stickers, from the bottom navigation's "my packs". */
@RunWith(RobolectricTestRunner::class)
class MyPacksTest {
    /** The fragment on top, dialogs included (a dialog destination is not the primary fragment). */
    private fun top(home: HomeActivity): Fragment =
        (home.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment)
            .childFragmentManager.fragments.last()

    /**
     * Shares the app's database instance, so packs inserted here appear in MyPacksFragment.
     */
    private fun dao(home: HomeActivity) = StickersAppDatabase.getInstance(home).getDao()

    /**
     * Switches the bottom navigation to my packs and waits until that fragment is current.
     */
    private fun myPacks(home: HomeActivity): MyPacksFragment {
        home.findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = R.id.myPacksFragment
        idleUntil { current(home) is MyPacksFragment }
        return current(home) as MyPacksFragment
    }

    /**
     * Writes a 64x64 PNG of one colour to the cache directory and returns its file URI, the form a
     * picker result carries.
     */
    private fun image(home: HomeActivity, name: String, color: Int): Uri {
        val file = File(home.cacheDir, "$name.png")
        val bitmap = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).apply { eraseColor(color) }
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return Uri.fromFile(file)
    }

    /** An own pack as the pack chooser makes it, with [count] stickers stored the way the app imports images. */
    private fun ownPack(home: HomeActivity, id: String, count: Int, downloaded: Boolean = true): StickerPack {
        // Only downloaded comes from the caller; backedUpPackIsDownloaded passes false to get a
        // pack whose contents are not on the device.
        val pack = StickerPack(id, "Pack $id", "me", "", "", "", "", "1", false, "-", "tray.webp", "", "", true, false, false, "",
            0, 0, 0, Date(), Date(), ArrayList(), ArrayList(), "", "", "0", downloaded, false, "", "")
        // runBlocking on the IO dispatcher makes the whole setup finish before the test touches
        // the screens.
        runBlocking(kotlinx.coroutines.Dispatchers.IO) {
            dao(home).insert(pack)
            repeat(count) {
                // Color.RED + it raises only the blue channel by it, so every sticker image in the
                // pack differs; for 30 stickers blue runs from 0 to 29.
                val sticker = StickerFileManager.importSticker(image(home, "$id$it", Color.RED + it), pack, home)!!
                dao(home).insertSticker(sticker)
            }
            // Syncing runs only when there are stickers, so a pack with zero stickers keeps its
            // database row without being synced.
            if (count > 0) StickerFileManager.syncPack(home, pack)
        }
        return pack
    }

    private fun stickers(home: HomeActivity, id: String) = runBlocking { dao(home).getStickersOfPack(id) }
    private fun stored(home: HomeActivity, id: String) = runBlocking { dao(home).fetchPackById(id) }

    private fun openPack(home: HomeActivity, id: String): MyPackDetailsFragment {
        val mine = myPacks(home)
        // Waits until the pack reaches the adapter, then taps the position whose identifier
        // matches rather than assuming the pack is first.
        idleUntil { (0 until mine.packsAdapter.itemCount).any { (mine.packsAdapter.getItem(it) as StickerPack).identifier == id } }
        tap(mine.binding!!.recyclerView, (0 until mine.packsAdapter.itemCount).first { (mine.packsAdapter.getItem(it) as StickerPack).identifier == id })
        idleUntil { current(home) is MyPackDetailsFragment }
        return current(home) as MyPackDetailsFragment
    }

    /** Opens the pack's sticker at [index] (grid position index+1, after the "add sticker" cell). */
    private fun openSticker(home: HomeActivity, id: String, index: Int): MyStickerDetailsFragment {
        val details = openPack(home, id)
        val n = stickers(home, id).size
        // n stickers show as n + 2 cells, the add cell first and a closing blank last, so this
        // expects a pack that is not full; a full pack has no add cell and this wait would not
        // end.
        idleUntil { details.stickersAdapter.itemCount == n + 2 }
        tap(details.binding!!.myPackDetailsRecyclerview, index + 1)
        idleUntil { current(home) is MyStickerDetailsFragment }
        return current(home) as MyStickerDetailsFragment
    }

    /**
     * Confirms the most recently shown AlertDialog with its positive button.
     */
    private fun confirm() {
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
    }

    @Test
    fun createdPackShowsInMyPacks() {
        val home = startHome()
        home.findViewById<View>(R.id.fab).performClick()
        idleUntil { top(home) is NewStickerPickerFragment }
        (top(home) as NewStickerPickerFragment).binding!!.option2.performClick()
        idleUntil { current(home) is ChoosePackFragment }
        home.findViewById<View>(R.id.newPackButton).performClick()
        // The pack is written in the background, so the wait polls the database before single()
        // checks there is exactly one.
        idleUntil { runBlocking { dao(home).myPacks().first() }.isNotEmpty() }
        val pack = runBlocking { dao(home).myPacks().first() }.single()
        val mine = myPacks(home)
        idleUntil { mine.packsAdapter.itemCount == 1 }
        assertEquals(pack.identifier, (mine.packsAdapter.getItem(0) as StickerPack).identifier)
    }

    @Test
    fun imagesPickedFromTheAddCellBecomeStickersOfThePack() {
        val home = startHome()
        ownPack(home, "p1", 1) // a pack without stickers leaves its details at once
        val details = openPack(home, "p1")
        idleUntil { details.stickersAdapter.itemCount == 3 } // the add cell, the sticker and the closing blank
        // Position 0 is the add cell, which opens the new sticker sheet.
        tap(details.binding!!.myPackDetailsRecyclerview, 0)
        idleUntil { top(home) is NewStickerPickerFragment }
        (top(home) as NewStickerPickerFragment).binding!!.option5.performClick()
        // option5 launches a picker for result; its intent is captured so a result can be returned
        // for exactly that request.
        val asked = shadowOf(home).nextStartedActivityForResult.intent
        val picked = Intent().apply {
            // Two images, blue and green, come back as clip data, the multi-select form of a
            // picker result.
            clipData = ClipData.newRawUri("", image(home, "a", Color.BLUE)).apply { addItem(ClipData.Item(image(home, "b", Color.GREEN))) }
        }
        shadowOf(home).receiveResult(asked, Activity.RESULT_OK, picked)
        val dir = File(home.filesDir, "stickerpacks/p1")
        // Waits for the one existing sticker plus the two picked ones to be counted and for
        // contents.json to list every sticker's file name.
        idleUntil { stored(home, "p1")?.stickersCount == 3L && stickers(home, "p1").all { File(dir, "contents.json").readText().contains(it.fileName) } }
        val rows = stickers(home, "p1")
        assertEquals(3, rows.size)
        assertEquals(3L, stored(home, "p1")!!.stickersCount)
        rows.forEach { assertTrue(it.fileName, File(dir, it.fileName).length() > 0) }
        val contents = File(dir, "contents.json").readText()
        rows.forEach { assertTrue(contents.contains(it.fileName)) }
    }

    @Test
    fun packIsRenamed() {
        val home = startHome()
        ownPack(home, "p1", 1)
        openPack(home, "p1")
        // Dispatches the toolbar's update item as if chosen from the options menu.
        home.onMenuItemSelected(android.view.Window.FEATURE_OPTIONS_PANEL, RoboMenuItem(R.id.update_item))
        idleUntil { top(home) is EditPackFragment }
        val edit = top(home) as EditPackFragment
        edit.binding.packNameEditor.setText("Holiday")
        edit.binding.authorEditor.setText("Ann")
        // This button saves the edited name and author.
        edit.binding.addToWhatsapp.performClick()
        val contents = File(home.filesDir, "stickerpacks/p1/contents.json")
        // The rename must reach both the database row and the "name" field written in
        // contents.json.
        idleUntil { stored(home, "p1")!!.name == "Holiday" && contents.readText().contains("\"name\":\"Holiday\"") }
        assertEquals("Ann", stored(home, "p1")!!.publisher)
        assertTrue(contents.readText().contains("\"name\":\"Holiday\""))
    }

    @Test
    fun stickerIsMovedThenCopiedToAnotherPack() {
        val home = startHome()
        // Pack a starts with three stickers and pack b with one.
        ownPack(home, "a", 3)
        ownPack(home, "b", 1)
        val moved = openSticker(home, "a", 0).viewModel.sticker
        home.findViewById<View>(R.id.move_button).performClick()
        idleUntil { top(home) is CopyMoveStickerFragment }
        val targets = top(home).requireView().findViewById<RecyclerView>(R.id.items_list)
        // The move target list is read only after it holds both packs; pack b is then found by
        // identifier instead of position.
        idleUntil { targets.adapter!!.itemCount == 2 }
        val b = (0 until 2).first { ((targets.adapter as com.pelridex.stickerapp.data.PacksAdapter).getItem(it) as StickerPack).identifier == "b" }
        tap(targets, b)
        // A move takes the sticker out of a and into b, leaving two in each.
        idleUntil { stickers(home, "a").size == 2 && stickers(home, "b").size == 2 }
        assertEquals(listOf(2L, 2L), listOf(stored(home, "a")!!.stickersCount, stored(home, "b")!!.stickersCount))
        // The moved sticker's file must be gone from pack a's folder, and every sticker of b must
        // have its file in b's folder.
        assertFalse(File(home.filesDir, "stickerpacks/a/${moved.fileName}").exists())
        assertTrue(stickers(home, "b").all { File(home.filesDir, "stickerpacks/b/${it.fileName}").exists() })

        // back from the moved sticker's screen to pack a, whose first sticker is copied
        home.onBackPressedDispatcher.onBackPressed()
        // Four cells are the add cell, a's two remaining stickers and the closing blank.
        idleUntil { current(home) is MyPackDetailsFragment && (current(home) as MyPackDetailsFragment).stickersAdapter.itemCount == 4 }
        // Position 1 is the first sticker, just after the add cell.
        tap((current(home) as MyPackDetailsFragment).binding!!.myPackDetailsRecyclerview, 1)
        idleUntil { current(home) is MyStickerDetailsFragment }
        val copied = (current(home) as MyStickerDetailsFragment).viewModel.sticker
        home.findViewById<View>(R.id.copy_button).performClick()
        idleUntil { top(home) is CopyMoveStickerFragment }
        val targets2 = top(home).requireView().findViewById<RecyclerView>(R.id.items_list)
        idleUntil { targets2.adapter!!.itemCount == 2 }
        tap(targets2, (0 until 2).first { ((targets2.adapter as com.pelridex.stickerapp.data.PacksAdapter).getItem(it) as StickerPack).identifier == "b" })
        idleUntil { stickers(home, "b").size == 3 }
        // A copy leaves pack a at two stickers with its file still in place while pack b grows to
        // three.
        assertEquals(2, stickers(home, "a").size)
        assertTrue(File(home.filesDir, "stickerpacks/a/${copied.fileName}").exists())
        assertEquals(3L, stored(home, "b")!!.stickersCount)
    }

    @Test
    fun stickerThenPackAreDeleted() {
        val home = startHome()
        ownPack(home, "p1", 2)
        val sticker = openSticker(home, "p1", 0).viewModel.sticker
        home.findViewById<View>(R.id.delete_button).performClick()
        idleUntil { ShadowDialog.getLatestDialog() is AlertDialog }
        confirm()
        // Deleting the sticker removes its row, lowers the stored count to one and deletes its
        // file.
        idleUntil { stickers(home, "p1").size == 1 }
        assertEquals(1L, stored(home, "p1")!!.stickersCount)
        assertFalse(File(home.filesDir, "stickerpacks/p1/${sticker.fileName}").exists())
        idleUntil { current(home) is MyPackDetailsFragment }
        // The pack's delete item is dispatched as an options menu choice, and the wait then checks
        // that its dialog is showing before confirming.
        home.onMenuItemSelected(android.view.Window.FEATURE_OPTIONS_PANEL, RoboMenuItem(R.id.delete_item))
        idleUntil { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true }
        confirm()
        // Deleting the pack removes its row, its stickers and its whole folder.
        idleUntil { stored(home, "p1") == null && !File(home.filesDir, "stickerpacks/p1").exists() }
        assertTrue(stickers(home, "p1").isEmpty())
        assertFalse(File(home.filesDir, "stickerpacks/p1").exists())
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(instrumentedPackages = ["com.facebook.animated.webp", "com.facebook.imagepipeline.nativecode"],
        shadows = [ShadowStaticWebpNativeLoader::class, ShadowWebPImage::class, ShadowWebPFrame::class])
    /**
     * Runs with native graphics and the WebP shadows listed above, so the tray file can be written
     * and decoded as a real image.
     */
    fun stickerIsSetAsTrayIcon() {
        val home = startHome()
        val pack = ownPack(home, "p1", 1) // a red sticker, which gives the pack its first tray
        // The blue sticker is imported and inserted directly, without another sync, so the tray
        // still comes from the red one.
        val blue = StickerFileManager.importSticker(image(home, "blue", Color.BLUE), pack, home)!!
        runBlocking { dao(home).insertSticker(blue) }
        // The index is taken in the DAO's sticker order, which openSticker turns into grid
        // position index + 1.
        val index = stickers(home, "p1").indexOfFirst { it.fileName == blue.fileName }
        assertEquals(blue.fileName, openSticker(home, "p1", index).viewModel.sticker.fileName)
        val tray = File(home.filesDir, "stickerpacks/p1/tray.webp")
        home.findViewById<View>(R.id.set_tray_button).performClick()
        // The expected tray address comes from the same loader call the app uses, and the wait
        // compares the stored tray URL with it.
        val trayUri = loader.StickerPackLoader.getStickerFileUri("p1", "tray.webp").toString()
        idleUntil { stored(home, "p1")!!.trayImageUrl == trayUri }
        assertEquals(trayUri, stored(home, "p1")!!.trayImageUrl)
        val icon = android.graphics.BitmapFactory.decodeFile(tray.path)
        // A width of 256 and a mostly blue centre show that tray.webp was redrawn from the blue
        // sticker; the colour is checked with thresholds rather than exact values.
        assertEquals(256, icon.width)
        val pixel = icon.getPixel(128, 128)
        assertTrue("blue expected: ${Integer.toHexString(pixel)}", Color.blue(pixel) > 200 && Color.red(pixel) < 60)
    }

    @Test
    fun backedUpPackIsDownloaded() {
        val home = startHome()
        // Signing in gives a uid, which is the folder the backup is looked up under.
        val uid = runBlocking { FirebaseAuth.getInstance().signInAnonymously() }.result.user!!.uid
        val root = File(home.cacheDir, "store")
        // The sample backup zip is copied into the per-user path below the cache store folder,
        // with the signed-in uid in place of the sample user.
        File("stubs/data/storage/backups/com.pelridex.stickerapp/sample-user/packs/my-pack/1/pack.zip")
            .copyTo(File(root, "storage/backups/com.pelridex.stickerapp/$uid/packs/my-pack/1/pack.zip"))
        // stubs.data points at that store folder; the finally block clears it so later tests do
        // not inherit it.
        System.setProperty("stubs.data", root.path)
        try {
            // A pack marked as not downloaded and with no stickers is one that has only a backup.
            ownPack(home, "my-pack", 0, downloaded = false)
            val mine = myPacks(home)
            idleUntil { mine.packsAdapter.itemCount == 1 }
            tap(mine.binding!!.recyclerView, 0)
            // Tapping such a pack opens the download sheet instead of the pack's details.
            idleUntil { top(home) is DownloadMyPackFragment }
            val restore = top(home) as DownloadMyPackFragment
            // The sheet shows "Install" once it has found the backup.
            idleUntil { restore.binding?.textView?.text == "Install" }
            assertEquals("Install", restore.binding!!.textView.text)
        } finally {
            System.clearProperty("stubs.data")
        }
    }

    @Test
    fun fullPackOffersNoAddCell() {
        val home = startHome()
        // Thirty stickers fill the pack.
        ownPack(home, "p1", 30)
        val details = openPack(home, "p1")
        idleUntil { details.stickersAdapter.itemCount == 31 } // 30 stickers and the closing blank
        assertEquals(31, details.stickersAdapter.itemCount)
        // None of the first thirty cells is an add cell, so a full pack offers no way to add more.
        assertTrue((0 until 30).none { (details.stickersAdapter.getItem(it) as Sticker).isAddSticker })
    }
}
