/*
 * Runs the sticker-making flow under Robolectric with native graphics, so real bitmaps are
 * encoded, decoded, cropped and checked pixel by pixel. The nested Media provider answers the
 * gallery's MediaStore queries from the companion files list, which openGallery refills with
 * generated PNGs before registering the provider. openCrop and openAdjust build on openGallery to
 * reach the crop and adjust screens, and editorImage decodes whatever image the flow hands to the
 * editor destination. Because the provider reads the shared list, openGallery has to fill it
 * before any gallery screen queries.
 */
package com.pelridex.stickerapp.frg

import android.Manifest
import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.Rect
import android.net.Uri
import android.os.ParcelFileDescriptor
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.pelridex.stickerapp.R
import com.pelridex.stickerapp.activities.HomeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File
import testing.AppDriver.current
import testing.AppDriver.idle
import testing.AppDriver.idleUntil
import testing.AppDriver.nav
import testing.AppDriver.startHome

/** Making a sticker: the in-app gallery, the crop screen and the adjust screen. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MakeStickerTest {
    /** The device's MediaStore as FilesFragment queries it: images in a "Camera" bucket, each a file. */
    class Media : ContentProvider() {
        /**
         * Every query ignores its projection, selection and sort and returns one row per file,
         * with _id equal to list position plus one and date_modified falling from 1000, so the
         * first file is the newest; all rows share bucket 7, "Camera".
         */
        override fun onCreate() = true
        override fun query(uri: Uri, p: Array<out String>?, s: String?, a: Array<out String>?, o: String?): Cursor =
            MatrixCursor(arrayOf("_id", "_display_name", "_data", "_size", "date_modified", "bucket_id", "bucket_display_name")).apply {
                files.forEachIndexed { i, f -> addRow(arrayOf<Any>(i + 1, f.name, f.path, f.length(), 1000L - i, 7, "Camera")) }
            }
        /**
         * Maps a content URI back to its file through that _id: a URI ending in /2 opens files[1];
         * a last segment that is not a number throws NumberFormatException.
         */
        override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor =
            ParcelFileDescriptor.open(files[uri.lastPathSegment!!.toInt() - 1], ParcelFileDescriptor.MODE_READ_ONLY)
        /**
         * Every item is reported as PNG, which matches how openGallery encodes the files.
         */
        override fun getType(uri: Uri) = "image/png"
        /**
         * Writes are refused: insert returns no URI, and delete and update report zero rows.
         */
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, s: String?, a: Array<out String>?) = 0
        override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<out String>?) = 0
    }

    /**
     * Robolectric creates the provider itself, so the test and the provider share files through
     * the companion object.
     */
    companion object { val files = mutableListOf<File>() }

    /** 200x100: left half red, right half blue. */
    private fun image(): Bitmap = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888).apply {
        // Pixels with x from 0 to 99 are red and those from 100 to 199 are blue, so a crop's
        // colours show which side of the border it came from.
        for (x in 0 until 200) for (y in 0 until 100) setPixel(x, y, if (x < 100) Color.RED else Color.BLUE)
    }

    /**
     * Waits until the RecyclerView has bound a holder at position; a long press starts
     * multi-select, as selectedGalleryImagesGoToChooseAPack relies on.
     */
    private fun tap(list: RecyclerView, position: Int, long: Boolean = false) {
        idleUntil { list.findViewHolderForAdapterPosition(position) != null }
        val item = list.findViewHolderForAdapterPosition(position)!!.itemView
        if (long) item.performLongClick() else item.performClick()
    }

    /** Home's + button, the sheet's albums button, the in-app gallery with [count] images. */
    private fun openGallery(count: Int = 1): Pair<HomeActivity, FilesFragment> {
        val home = startHome()
        // The companion list outlives each test, so files from an earlier test are cleared before
        // new ones are written.
        files.clear()
        repeat(count) { i ->
            files.add(File(home.cacheDir, "IMG_$i.png").apply { outputStream().use { image().compress(Bitmap.CompressFormat.PNG, 100, it) } })
        }
        // Registered under the "media" authority, the one MediaStore URIs use, so the gallery's
        // queries reach Media.
        Robolectric.setupContentProvider(Media::class.java, "media")
        // Granting READ_MEDIA_IMAGES up front lets the gallery query without a permission prompt.
        shadowOf(home.application).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)
        home.findViewById<View>(R.id.fab).performClick()
        // a dialog destination: not the primary fragment
        val sheet = { nav(home).let { home.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager.fragments }
            .filterIsInstance<NewStickerPickerFragment>().firstOrNull() }
        idleUntil { sheet()?.binding != null }
        // option3 is the sheet's albums button, which opens FilesFragment.
        sheet()!!.binding!!.option3.performClick()
        idleUntil { current(home) is FilesFragment }
        return home to current(home) as FilesFragment
    }

    private fun openCrop(): Pair<HomeActivity, CropFragment> {
        val (home, files) = openGallery()
        tap(files.binding!!.filesList, 0)
        idleUntil { current(home) is CropFragment }
        val crop = current(home) as CropFragment
        // The crop rectangle is set only after the view reports the bounds of its loaded image.
        idleUntil { crop.binding!!.cropImageView.wholeImageRect != null }
        return home to crop
    }

    private fun editorImage(home: HomeActivity): Bitmap {
        idleUntil { nav(home).currentDestination?.id == R.id.editorFragment }
        // The editor takes the produced image as its "fileUri" argument, so the bitmap is read
        // back through the content resolver.
        val uri = nav(home).currentBackStackEntry!!.arguments!!.getParcelable<Uri>("fileUri")!!
        return home.contentResolver.openInputStream(uri)!!.use { BitmapFactory.decodeStream(it) }
    }

    /**
     * Sends one gesture: the first point is ACTION_DOWN, the last ACTION_UP and the rest
     * ACTION_MOVE, 10 ms apart with one shared down time. A single point sends only ACTION_DOWN,
     * because the first branch of when matches index 0.
     */
    private fun drag(view: View, points: List<Pair<Float, Float>>) {
        val t = SystemClock.uptimeMillis()
        points.forEachIndexed { i, (x, y) ->
            val action = when (i) { 0 -> MotionEvent.ACTION_DOWN; points.size - 1 -> MotionEvent.ACTION_UP; else -> MotionEvent.ACTION_MOVE }
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10L, action, x, y, 0))
        }
        idle()
    }

    @Test
    fun galleryImageCroppedToARectangle() {
        val (home, crop) = openCrop()
        // A 60x40 rectangle from x 80 to 140 straddles the red/blue border at x 100: output column
        // 10 is image x 90, red, and column 50 is image x 130, blue.
        crop.binding!!.cropImageView.setCropRect(Rect(80, 20, 140, 60))
        crop.binding!!.nextButton.performClick()
        val out = editorImage(home)
        assertEquals(60, out.width)
        assertEquals(40, out.height)
        assertEquals(Color.RED, out.getPixel(10, 20))
        assertEquals(Color.BLUE, out.getPixel(50, 20))
    }

    /** Manual mode: a diamond drawn on the crop screen goes to the adjust screen as its outline. */
    private fun openAdjust(): Pair<HomeActivity, CropAdjustFragment> {
        val (home, crop) = openCrop()
        // Fresco's native library does not exist on this JVM: its pipeline runs on Java memory
        com.facebook.drawee.backends.pipeline.Fresco.shutDown()
        com.facebook.drawee.backends.pipeline.Fresco.initialize(home, com.facebook.imagepipeline.core.ImagePipelineConfig.newBuilder(home)
            .setMemoryChunkType(com.facebook.imagepipeline.core.MemoryChunkType.BUFFER_MEMORY).experiment().setNativeCodeDisabled(true).build())
        // Manual mode switches the crop screen to a free-hand drawing layer.
        crop.binding!!.btnManual.performClick()
        idle(700)
        val layer = crop.binding!!.stickerDrawView
        val cx = layer.width / 2f
        val cy = layer.height / 2f
        // A diamond of radius 60 around the layer's centre: top, right, bottom, left, back to top;
        // the top point is repeated so that the closing move and the ACTION_UP both land where the
        // stroke began.
        drag(layer, listOf(cx to cy - 60, cx + 60 to cy, cx to cy + 60, cx - 60 to cy, cx to cy - 60, cx to cy - 60))
        idleUntil { current(home) is CropAdjustFragment }
        val adjust = current(home) as CropAdjustFragment
        // The adjust screen is ready once its brush view holds the cut-out bitmap.
        idleUntil { (adjust.binding!!.adjustBrush2.orgBitmap as Bitmap?) != null }
        return home to adjust
    }

    @Test
    fun lassoKeepsOnlyTheInside() {
        val (home, adjust) = openAdjust()
        adjust.binding!!.adjustDone.performClick()
        val out = editorImage(home)
        // The diamond is 120 view pixels across; the range allows for the cut being taken at the
        // image's scale rather than the view's.
        assertTrue(out.width in 60..130 && out.height in 60..130)
        // The corners of the bounding box lie outside the diamond, so they must be transparent
        // while the centre stays opaque.
        assertEquals(0, Color.alpha(out.getPixel(2, 2)))
        assertEquals(0, Color.alpha(out.getPixel(out.width - 3, out.height - 3)))
        assertEquals(255, Color.alpha(out.getPixel(out.width / 2, out.height / 2)))
    }

    @Test
    fun brushErasesAndUndoBringsItBack() {
        val (_, adjust) = openAdjust()
        val view = adjust.binding!!.adjustBrush2
        // what Done would save, without giving up the view's own bitmap
        val result = { view.cropToContent(view.orgBitmap.copy(Bitmap.Config.ARGB_8888, false)) }
        val before = result()
        adjust.binding!!.adjErase.performClick()
        val cx = view.width / 2f
        val cy = view.height / 2f
        // Thirteen points from 60 pixels left of centre to 60 right, 10 apart, erase a horizontal
        // stroke through the centre.
        drag(view, (0..12).map { cx - 60 + it * 10f to cy })
        val erased = result()
        assertEquals(0, Color.alpha(erased.getPixel(erased.width / 2, erased.height / 2)))
        adjust.binding!!.adjustUndo.performClick()
        // Undo enables redo, which shows the erase was recorded as one undoable step.
        assertTrue(adjust.binding!!.adjustRedo.isEnabled)
        val undone = result()
        // Equal widths show that cropToContent finds the same bounds once the erased pixels are
        // back.
        assertEquals(before.width, undone.width)
        assertEquals(255, Color.alpha(undone.getPixel(undone.width / 2, undone.height / 2)))
    }

    @Test
    fun selectedGalleryImagesGoToChooseAPack() {
        val (home, files) = openGallery(2)
        // The long press on the first image starts a selection and the plain tap on the second
        // adds to it, so both go forward.
        tap(files.binding!!.filesList, 0, long = true)
        tap(files.binding!!.filesList, 1)
        files.binding!!.nextBtn.performClick()
        idleUntil { current(home) is ChoosePackFragment }
        // Both selected images reach the pack chooser as sticker URIs.
        val uris = (current(home) as ChoosePackFragment).getShareArgs().stickersUris!!
        assertEquals(2, uris.size)
    }
}
