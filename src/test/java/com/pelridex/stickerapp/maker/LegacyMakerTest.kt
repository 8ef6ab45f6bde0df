/*
 * Drives the older sticker maker's activities one at a time with Robolectric, carrying each
 * started intent's extras into the next activity by hand. The crop test builds ChooseActivity on a
 * generated two-colour PNG and checks both the cropped file and the size extras sent to
 * EditorActivity. The editor test adds a text layer and checks the tags extra handed to
 * MyPacksListActivity. It then opens PreviewActivity with the same path and tags, saves into a
 * newly named pack, and reads the result back from the pack's contents.json.
 */
package com.pelridex.stickerapp.maker

import android.Manifest
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.imagepipeline.core.ImagePipelineConfig
import com.facebook.imagepipeline.core.MemoryChunkType
import com.google.android.material.textfield.TextInputEditText
import com.google.gson.Gson
import com.pelridex.stickerapp.MyPacksListActivity
import com.pelridex.stickerapp.R
import com.pelridex.stickerapp.models.PackFile
import d.f.d.m.h.c_2
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import stickers.app.core.editor.text.TextEditorDialog
import testing.AppDriver.freshApp
import testing.AppDriver.idleUntil
import java.io.File

/** The older maker: ChooseActivity -> EditorActivity -> (MyPacksListActivity) and PreviewActivity. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LegacyMakerTest {
    /**
     * The Robolectric application, shared by the helper and both tests; its cacheDir holds the
     * generated photo.
     */
    private val app = RuntimeEnvironment.getApplication()

    /** A 200x100 PNG file: left half red, right half blue. */
    private fun imageFile(): File = File(app.cacheDir, "photo.png").apply {
        // Splitting the colours at x = 100 lets a crop be checked by sampling: a correct window
        // keeps red on its left and blue on its right.
        val bitmap = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888)
        for (x in 0 until 200) for (y in 0 until 100) bitmap.setPixel(x, y, if (x < 100) Color.RED else Color.BLUE)
        // PNG is lossless, so the pure red and blue come back unchanged when the file is read.
        outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    @Test
    fun chooseCropsARectangleForTheEditor() {
        freshApp()
        // Read permission is granted before ChooseActivity is built with the file Uri as its data.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
        val choose = Robolectric.buildActivity(ChooseActivity::class.java,
            Intent(app, ChooseActivity::class.java).setData(Uri.fromFile(imageFile()))).setup().get()
        // The crop buttons are clicked only after wholeImageRect is set, which happens once the
        // image is in the view.
        idleUntil { choose.cropView.wholeImageRect != null }
        choose.findViewById<View>(R.id.crop_btn11).performClick()
        choose.findViewById<View>(R.id.cropButton).performClick()
        idleUntil { shadowOf(choose).peekNextStartedActivity() != null }
        val next = shadowOf(choose).nextStartedActivity
        assertEquals(EditorActivity::class.java.name, next.component!!.className)
        // The starting window is the image less a tenth on each side: 160x80, red left, blue right.
        val cropped = BitmapFactory.decodeFile(next.getStringExtra("path"))
        // Worked numbers: 200 - 2*20 = 160 wide and 100 - 2*10 = 80 high, with the cut edges at x
        // = 20 and x = 180 of the source.
        assertEquals(160 to 80, cropped.width to cropped.height)
        assertEquals(160 to 80, next.getIntExtra("w", 0) to next.getIntExtra("h", 0))
        // Crop pixel (10, 40) maps to source x = 30, inside the red half, and (150, 40) maps to
        // source x = 170, inside the blue half.
        assertTrue(Color.red(cropped.getPixel(10, 40)) > 200 && Color.blue(cropped.getPixel(150, 40)) > 200)
    }

    @Test
    fun editorAddsTextAndPreviewSavesIntoAnOwnPack() {
        freshApp()
        Fresco.shutDown() // drawee views on Java memory: Fresco's native library does not load here
        // The earlier shutDown discards any pipeline already set up, so this configuration is the
        // one the editor's views use.
        Fresco.initialize(app, ImagePipelineConfig.newBuilder(app).setMemoryChunkType(MemoryChunkType.BUFFER_MEMORY)
            .experiment().setNativeCodeDisabled(true).build())
        val editor = Robolectric.buildActivity(EditorActivity::class.java, Intent(app, EditorActivity::class.java)
            .putExtra("path", imageFile().path).putExtra("w", 200).putExtra("h", 100)).setup().get()
        editor.findViewById<View>(R.id.ed_btn_text).performClick()
        // The dialog is found by its tag, and its view must exist before its fields are reached
        // through requireView.
        idleUntil { editor.supportFragmentManager.findFragmentByTag("TextEditorDialog")?.view != null }
        val textDialog = editor.supportFragmentManager.findFragmentByTag("TextEditorDialog") as TextEditorDialog
        textDialog.requireView().findViewById<EditText>(R.id.add_text_edit_text).setText("Hello")
        textDialog.requireView().findViewById<View>(R.id.add_text_done_tv).performClick()
        // One added view means the typed text reached the photo editor as a layer.
        idleUntil { editor.photoEditor.addedViews.size == 1 }
        editor.findViewById<View>(R.id.apply_btn).performClick()
        val next = shadowOf(editor).nextStartedActivity
        assertEquals(MyPacksListActivity::class.java.name, next.component!!.className)
        // The typed text is passed on as the sticker's tags list.
        assertEquals(listOf("Hello"), next.getStringArrayListExtra("tags"))

        val preview = Robolectric.buildActivity(PreviewActivity::class.java, Intent(app, PreviewActivity::class.java)
            .putExtra("path", next.getStringExtra("path")).putStringArrayListExtra("tags", next.getStringArrayListExtra("tags"))).setup().get()
        preview.findViewById<View>(R.id.add_to_whatsapp_icon).performClick()
        idleUntil { ShadowDialog.getLatestDialog() != null }
        (ShadowDialog.getLatestDialog() as AlertDialog).listView.performItemClick(null, 0, 0) // "New pack"
        idleUntil { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.input) != null }
        val name = ShadowDialog.getLatestDialog() as AlertDialog
        name.findViewById<TextInputEditText>(R.id.input)!!.setText("Made by me")
        name.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Waiting for this started action gives the save time to finish before the database and
        // files are read.
        idleUntil { shadowOf(preview).peekNextStartedActivity()?.action == "com.whatsapp.intent.action.ENABLE_STICKER_PACK" }
        // single() fails unless exactly one pack was stored, so the save must not add a second
        // row.
        val pack = c_2.P(app).stickerDao.all.single()
        assertEquals("Made by me", pack.name)
        val dir = c_2.Y(app, pack.identifier)
        // contents.json is parsed with Gson into PackFile. Its first pack entry must list exactly
        // one sticker, and that sticker's image_file names a file in the same folder.
        val contents = Gson().fromJson(File(dir, "contents.json").readText(), PackFile::class.java)
        val sticker = BitmapFactory.decodeFile(File(dir, contents.sticker_packs[0].stickers.single().image_file).path)
        // The 200x100 source comes back as a 512x512 square, so the saved sticker was resized.
        assertEquals(512 to 512, sticker.width to sticker.height)
    }
}
