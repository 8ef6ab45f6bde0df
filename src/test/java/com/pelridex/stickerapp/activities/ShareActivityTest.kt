/*
 * Robolectric tests of files other apps share into ShareActivity, each sent as ACTION_SEND with a
 * FileProvider URI. A shared image is handed to HomeActivity as an "action.SEND" intent whose data
 * is a file with the same bytes, and the editor opens with that URI. A shared sticker zip is
 * imported as a new own pack, checked through the database DAO and the pack's folder.
 */
package com.pelridex.stickerapp.activities

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import androidx.core.content.FileProvider
import org.robolectric.RuntimeEnvironment
import com.pelridex.stickerapp.db.StickersAppDatabase
import com.pelridex.stickerapp.maker.frg.EditorFragment
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testing.AppDriver.current
import testing.AppDriver.freshApp
import testing.AppDriver.idleUntil
import java.io.File
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

/** Files other apps share into ShareActivity. */
@RunWith(RobolectricTestRunner::class)
class ShareActivityTest {
    private val app = RuntimeEnvironment.getApplication()

    /**
     * Exposes a cache file through the app's FileProvider authority, as a sharing app would.
     */
    private fun shared(file: File): Uri = FileProvider.getUriForFile(app, "com.pelridex.stickerapp.provider", file)

    /**
     * PNG bytes of a square size x size bitmap filled with one colour.
     */
    private fun png(size: Int, color: Int): ByteArray {
        val bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888).apply { eraseColor(color) }
        return java.io.ByteArrayOutputStream().also { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }.toByteArray()
    }

    @Test
    fun sharedImageOpensTheEditorWithIt() {
        freshApp()
        val image = File(app.cacheDir, "photo.png").apply { writeBytes(png(64, Color.RED)) }
        val send = Intent(Intent.ACTION_SEND).setType("image/png").putExtra(Intent.EXTRA_STREAM, shared(image))
        val share = Robolectric.buildActivity(ShareActivity::class.java, send).setup().get()
        idleUntil { shadowOf(share).peekNextStartedActivity() != null }
        val toHome = shadowOf(share).nextStartedActivity
        // ShareActivity forwards to home with its own "action.SEND" action, not the platform one.
        assertEquals("action.SEND", toHome.action)
        // The forwarded data is a file path whose contents match the shared image byte for byte.
        assertTrue(File(toHome.data!!.path!!).readBytes().contentEquals(image.readBytes()))
        val home = Robolectric.buildActivity(HomeActivity::class.java, toHome).setup().get()
        idleUntil { current(home) is EditorFragment }
        // The editor receives the forwarded URI as its "fileUri" argument.
        assertEquals(toHome.data, current(home).requireArguments().getParcelable<Uri>("fileUri"))
    }

    @Test
    fun sharedStickerZipBecomesANewPack() {
        freshApp()
        val zip = File(app.cacheDir, "friends.wastickers")
        ZipOutputStream(zip.outputStream()).use { out ->
            out.putNextEntry(ZipEntry("tray.png")); out.write(png(96, Color.BLUE))
            for (i in 1..3) { out.putNextEntry(ZipEntry("0$i.png")); out.write(png(512, Color.GREEN + i)) }
        }
        val send = Intent(Intent.ACTION_SEND).setType("application/vnd.example.wa-stickers-archive").putExtra(Intent.EXTRA_STREAM, shared(zip))
        val share = Robolectric.buildActivity(ShareActivity::class.java, send).setup().get()
        val dao = StickersAppDatabase.getInstance(app).getDao()
        // Waits for both the new pack in myPacks and the next started activity, since they may
        // complete in either order.
        idleUntil { runBlocking { dao.myPacks().first() }.isNotEmpty() && shadowOf(share).peekNextStartedActivity() != null }
        val pack = runBlocking { dao.myPacks().first() }.single()
        // Stickers are awaited separately, as they may be stored after the pack row.
        idleUntil { runBlocking { dao.getStickersOfPack(pack.identifier) }.size == 3 }
        assertEquals(3, runBlocking { dao.getStickersOfPack(pack.identifier) }.size)
        val dir = File(app.filesDir, "stickerpacks/${pack.identifier}")
        // The tray is stored as tray.webp next to a generated contents.json.
        assertTrue(File(dir, "tray.webp").exists() && File(dir, "contents.json").exists())
        // Sticker files keep their PNG names from the zip.
        assertEquals(listOf("01.png", "02.png", "03.png"), (1..3).map { "0$it.png" }.filter { File(dir, it).exists() })
    }
}
