/*
 * Robolectric tests, in native graphics mode, of the older own-pack screens. shareZip builds a
 * .wastickers zip of three 300x200 PNGs, hands it to StickerPackShareActivity by ACTION_VIEW or
 * ACTION_SEND through the FileProvider, and returns the intent that activity starts. The first two
 * tests check the pack that results: three stickers, each stored at 512x512. The last test replays
 * that intent into MyStickerPacksListActivity, opens the pack's details and drives the options
 * dialogs to rename and then delete the pack. It checks the database, the list rows and the pack
 * folder after each step.
 */
package com.pelridex.stickerapp

import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.RecyclerView
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.imagepipeline.core.ImagePipelineConfig
import com.facebook.imagepipeline.core.MemoryChunkType
import com.google.android.material.textfield.TextInputEditText
import d.f.d.m.h.c_2
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import stickers.app.core.PackRepository
import stickers.app.core.StickerPackViewHolder
import testing.AppDriver.freshApp
import testing.AppDriver.idleUntil
import testing.AppDriver.tap
import java.io.File
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

/** The older own-pack screens, each started by the intent its caller sends. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LegacyOwnPacksTest {
    private val app = RuntimeEnvironment.getApplication()

    /**
     * Returns PNG bytes of a width x height bitmap filled with one colour; each call with a
     * different colour gives a distinct image.
     */
    private fun png(width: Int, height: Int, color: Int): ByteArray {
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).apply { eraseColor(color) }
        return java.io.ByteArrayOutputStream().also { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }.toByteArray()
    }

    /** A .wastickers zip of three 300x200 PNGs opened (or sent) in StickerPackShareActivity; returns the intent it starts. */
    private fun shareZip(send: Boolean = false): Intent {
        val zip = File(app.cacheDir, "friends.wastickers")
        ZipOutputStream(zip.outputStream()).use { out ->
            for (i in 1..3) { out.putNextEntry(ZipEntry("0$i.png")); out.write(png(300, 200, Color.GREEN + i)) }
        }
        // The zip is exposed through the app's FileProvider authority, as another app's content
        // URI would be.
        val uri = FileProvider.getUriForFile(app, "com.pelridex.stickerapp.provider", zip)
        val type = "application/vnd.com.example.wa-stickers-archive"
        // ACTION_SEND carries the file as EXTRA_STREAM, while ACTION_VIEW carries it as the intent
        // data; both use the same archive type.
        val view = if (send) Intent(Intent.ACTION_SEND).setType(type).putExtra(Intent.EXTRA_STREAM, uri)
            else Intent(Intent.ACTION_VIEW).setDataAndType(uri, type)
        val share = Robolectric.buildActivity(StickerPackShareActivity::class.java, view).setup().get()
        // Waits until the share activity has finished importing and started its next screen.
        idleUntil { shadowOf(share).peekNextStartedActivity() != null }
        return shadowOf(share).nextStartedActivity
    }

    @Test
    fun sharedZipBecomesAnOwnPackOf512Stickers() {
        freshApp()
        val next = shareZip()
        // After the import the share screen opens the own-packs list.
        assertEquals(MyStickerPacksListActivity::class.java.name, next.component!!.className)
        val pack = c_2.P(app).stickerDao.all.single()
        val stickers = PackRepository.loadPack(app, pack.identifier).stickers
        assertEquals(3, stickers.size)
        for (sticker in stickers) {
            // inJustDecodeBounds reads only the image size, so no pixels are decoded.
            val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
            BitmapFactory.decodeFile(File(c_2.Y(app, pack.identifier), sticker.imageFileName).path, bounds)
            // Each 300x200 input is expected to be stored at 512x512.
            assertEquals(512 to 512, bounds.outWidth to bounds.outHeight)
        }
        // the older pack screen shows the own pack's stickers, read from its files
        Fresco.shutDown() // drawee views on Java memory: Fresco's native library does not load here
        Fresco.initialize(app, ImagePipelineConfig.newBuilder(app).setMemoryChunkType(MemoryChunkType.BUFFER_MEMORY)
            .experiment().setNativeCodeDisabled(true).build())
        // The pack object loaded from its files goes in the "sticker_pack" extra, as the older
        // list passes it.
        val open = Intent(app, StickerPackDetailsActivity3::class.java).putExtra("sticker_pack", PackRepository.loadPack(app, pack.identifier))
        val details = Robolectric.buildActivity(StickerPackDetailsActivity3::class.java, open).setup().get()
        // The adapter holds exactly the three stickers read from the pack's files.
        assertEquals(3, details.stickerList.adapter!!.itemCount)
    }

    @Test
    fun zipSentWithTheShareActionBecomesAnOwnPack() {
        freshApp()
        assertEquals(MyStickerPacksListActivity::class.java.name, shareZip(send = true).component!!.className)
        assertEquals(3, PackRepository.loadPack(app, c_2.P(app).stickerDao.all.single().identifier).stickers.size)
    }

    @Test
    fun ownPackIsListedRenamedAndDeleted() {
        freshApp()
        // Fresco is replaced before the list shows, since its rows use drawee views.
        Fresco.shutDown() // drawee views on Java memory: Fresco's native library does not load here
        Fresco.initialize(app, ImagePipelineConfig.newBuilder(app).setMemoryChunkType(MemoryChunkType.BUFFER_MEMORY)
            .experiment().setNativeCodeDisabled(true).build())
        // The list is built from the intent the share screen started, with a freshly imported
        // pack.
        val list = Robolectric.buildActivity(MyStickerPacksListActivity::class.java, shareZip()).setup().get()
        val rows = list.findViewById<RecyclerView>(R.id.sticker_pack_list)
        // Title of the first row, or null while that row is not laid out yet.
        fun shown() = (rows.findViewHolderForAdapterPosition(0) as StickerPackViewHolder?)?.titleView?.text?.toString()
        idleUntil { shown() != null }
        // A zip without its own name gives the pack the app's name.
        assertEquals(app.getString(R.string.app_name), shown()) // the pack the zip made, under its first name
        val id = (list.packs.single() as StickerPack).identifier
        tap(rows, 0)
        // The details screen is built from the intent the row tap started.
        val details = Robolectric.buildActivity(MyStickersPackDetailsActivity::class.java, shadowOf(list).nextStartedActivity).setup().get()
        val dao = c_2.P(app).stickerDao

        details.findViewById<View>(R.id.imageView7).performClick() // pack options: rename
        // The options dialog's tray_btn opens the rename dialog, which becomes the latest dialog.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tray_btn).performClick()
        val rename = ShadowDialog.getLatestDialog() as AlertDialog
        rename.findViewById<TextInputEditText>(R.id.input)!!.setText("Friends")
        // Confirming saves the name; the waits below check the database, the details title and the
        // list row.
        rename.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idleUntil { shown() == "Friends" }
        assertEquals("Friends", dao.findById(id).name)
        assertEquals("Friends", details.findViewById<TextView>(R.id.pack_name).text.toString())
        assertEquals("Friends", shown()) // the list reloaded on UPDATE_MY_PACKS

        details.findViewById<View>(R.id.imageView7).performClick() // pack options: delete
        // The options dialog's delete_btn opens a confirmation whose positive button deletes.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.delete_btn).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Deletion both empties the list and finishes the details screen, so the wait covers both.
        idleUntil { rows.adapter!!.itemCount == 0 && details.isFinishing }
        assertTrue(dao.all.isEmpty())
        // The pack's folder is removed along with its database row.
        assertFalse(File(app.filesDir, "stickerpacks/$id").exists())
        assertTrue(details.isFinishing)
    }
}
