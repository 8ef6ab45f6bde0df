/*
 * Drives the sticker editor's tools on a generated red 200x160 PNG: text with its font and colour
 * pages, brush strokes with undo and redo, emoji layers and downloaded decoration layers, brush
 * packs, background and outline colours, moving and deleting a layer, and saving. openEditor
 * reuses the lateinit home when a test has already started it. Tests that seed data or create a
 * pack first start home themselves, so the editor runs in the same activity. Downloads need the
 * connected, validated Wi-Fi network set up by onWifi. The save tests inspect the WebP written
 * into the pack's folder.
 */
package com.pelridex.stickerapp.maker.frg

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkInfo
import android.net.Uri
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import app.editor.StickersListFragment
import app.photoeditor.EmojiAction
import app.editor.TextColorFragment
import app.editor.picker.FontPickerAdapter
import app.sticker.ui.EmojisFragment
import app.navigation.EditorDirections
import com.pelridex.stickerapp.R
import com.pelridex.stickerapp.activities.HomeActivity
import com.pelridex.stickerapp.db.StickersAppDatabase
import com.pelridex.stickerapp.frg.ChoosePackFragment
import com.pelridex.stickerapp.maker.photoeditor.BrushDrawingView
import com.pelridex.stickerapp.maker.views.CircleColor
import com.pelridex.stickerapp.maker.views.EditorTextView
import com.pelridex.stickerapp.util.Actions
import kotlinx.coroutines.runBlocking
import com.pelridex.stickerapp.data.StickerPack
import loader.StickerPackLoader
import java.util.Date
import java.util.UUID
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowNetworkInfo
import java.io.File
import testing.AppDriver.current
import testing.AppDriver.idle
import testing.AppDriver.idleUntil
import testing.AppDriver.nav
import testing.AppDriver.startHome
import testing.AppDriver.tap

/** The sticker editor, opened as the picker and crop screens open it (EditorDirections). */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class EditorTest {
    /**
     * Set either by a test before openEditor or by openEditor on first use, so each test works in
     * one activity.
     */
    private lateinit var home: HomeActivity

    private fun openEditor(action: Actions = Actions.NEW_FROM_HOME, pack: StickerPack? = null): EditorFragment {
        // The isInitialized guard keeps one HomeActivity per test; ownPack and the database waits
        // read from that same activity.
        if (!::home.isInitialized) home = startHome()
        val file = File(home.cacheDir, "picked.png")
        // A solid red image keeps the pixel checks simple: any blue in a saved sticker must come
        // from something the editor drew over it.
        val bmp = Bitmap.createBitmap(200, 160, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }
        file.outputStream().use { bmp.compress(Bitmap.CompressFormat.PNG, 100, it) }
        // EditorDirections receives the action, the image Uri and the optional pack; the last two
        // arguments are null.
        nav(home).navigate(EditorDirections(action, Uri.fromFile(file), pack, null, null))
        idleUntil { current(home) is EditorFragment }
        val editor = current(home) as EditorFragment
        // The test treats a non-empty addedViews as the sign that the editor has finished loading
        // the image.
        idleUntil { editor.photoEditor!!.addedViews.isNotEmpty() }
        return editor
    }

    /** A validated Wi-Fi network: the downloads wait for a connected network, brush packs for an unmetered one. */
    private fun onWifi() {
        val cm = home.getSystemService(ConnectivityManager::class.java)
        // The network info is TYPE_WIFI, available and CONNECTED. It must be set first, because
        // the capabilities below are attached to cm.activeNetwork.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
            NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED))
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, ShadowNetworkCapabilities.newInstance()
            .also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED) })
    }

    private fun page(editor: EditorFragment, tag: String): Fragment {
        // Pages are found by their tags, such as f0 and f1. The wait is for the page's view, so
        // its binding is set before the caller uses it.
        idleUntil { editor.childFragmentManager.findFragmentByTag(tag)?.view != null }
        return editor.childFragmentManager.findFragmentByTag(tag)!!
    }

    private fun touch(view: View, action: Int, x: Float, y: Float) {
        val t = SystemClock.uptimeMillis()
        // downTime and eventTime are both the current uptime. idle(20) runs pending work between
        // events, so down, move and up are handled in order.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, y, 0))
        idle(20)
    }

    /** Text button, keyboard, type, done: the text lands on the canvas. */
    private fun addText(editor: EditorFragment, text: String): EditorTextView {
        editor.binding!!.edBtnText.performClick()
        // idle lets the text panel open before the keyboard button is pressed.
        idle()
        editor.binding!!.showKeyboard.performClick()
        idleUntil { nav(home).currentDestination?.id == R.id.addTextFragment }
        val host = home.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        // AddTextFragment is its own navigation destination, a child of the nav host rather than
        // of the editor.
        val addText = host.childFragmentManager.fragments.filterIsInstance<AddTextFragment>().single()
        addText.binding!!.addTextEditor.setText(text)
        addText.binding!!.doneBtn.performClick()
        idleUntil { nav(home).currentDestination?.id == R.id.editorFragment }
        val canvas = editor.binding!!.photoEditorView
        // single() fails if the canvas holds no text view or more than one, so each test adds at
        // most one text.
        return (0 until canvas.childCount).map { canvas.getChildAt(it) }.filterIsInstance<EditorTextView>().single()
    }

    @Test
    fun addsTextWithAFontAndAColour() {
        val editor = openEditor()
        val textView = addText(editor, "Hello")
        assertEquals("Hello", textView.getTextStyle()!!.text)
        // Page f0 is the font list; the tap at position 3 must match
        // FontPickerAdapter.fontStyles[3], which is asserted below.
        val fl = (page(editor, "f0") as EditorFontsFragment).binding!!.textFontsRecyclerView
        tap(fl, 3)
        editor.binding!!.pager.currentItem = 1
        val colours = page(editor, "f1") as TextColorFragment
        val cl = colours.binding!!.addTextColorPickerRecyclerView
        idleUntil { cl.childCount > 2 }
        // the list opens scrolled to the style's colour: pick a swatch that is showing
        val pick = cl.getChildAdapterPosition(cl.getChildAt(2))
        tap(cl, pick)
        val style = textView.getTextStyle()!!
        assertEquals(FontPickerAdapter.fontStyles[3], style.textFont.fontStyle)
        assertNotEquals(Color.BLACK, style.textColor.colors[0])
        // The style's first colour must equal the swatch at the tapped adapter position, which
        // ties the tap to the stored colour.
        assertEquals(colours.colorAdapter!!.colors[pick].colors[0], style.textColor.colors[0])
    }

    @Test
    fun drawsAStrokeThenUndoesAndRedoesIt() {
        val editor = openEditor()
        val b = editor.binding!!
        b.edBtnDraw.performClick()
        touch(b.brush, MotionEvent.ACTION_DOWN, 50f, 50f)
        touch(b.brush, MotionEvent.ACTION_MOVE, 120f, 90f)
        touch(b.brush, MotionEvent.ACTION_MOVE, 200f, 160f)
        touch(b.brush, MotionEvent.ACTION_UP, 200f, 160f)
        // Down, two moves and up make one stroke, so the undo stack holds exactly one entry.
        assertEquals(1, b.brush.undoStack.size)
        assertTrue(b.undoButton.isEnabled)
        b.undoButton.performClick()
        // Undo empties the stack and enables redo; redo then puts the same stroke back, giving a
        // count of 1.
        assertEquals(0, b.brush.undoStack.size)
        assertTrue(b.redoButton.isEnabled)
        b.redoButton.performClick()
        assertEquals(1, b.brush.undoStack.size)
        // The draw panel's button, found by id in the fragment's view, must act on the same brush
        // undo stack as the bar's button.
        editor.requireView().findViewById<View>(R.id.undoDrawButton).performClick() // the draw panel's own undo
        assertEquals(0, b.brush.undoStack.size)
    }

    @Test
    fun addsAnEmojiAndADecorationDownloadedFromTheServerAsLayers() {
        // Home is started here so the wait on the collections runs before openEditor, which then
        // reuses this activity.
        home = startHome()
        // the decoration collections HomeActivity fetched from the server at start
        val dao = StickersAppDatabase.getInstance(home).getDao()!!
        // runBlocking calls the suspending dao query from the test thread; the loop polls until at
        // least one collection has been stored.
        idleUntil { runBlocking { dao.getAllCollections() }.isNotEmpty() }
        val editor = openEditor()
        val before = editor.photoEditor!!.addedViews.size
        editor.binding!!.edBtnEmoji.performClick()
        idleUntil { editor.childFragmentManager.fragments.any { it is EmojisFragment && it.view != null } }
        // the emoji page, then one page per collection
        assertEquals(1 + runBlocking { dao.getAllCollections() }.size, editor.binding!!.stickersPager.adapter!!.itemCount)
        val emojis = editor.childFragmentManager.fragments.filterIsInstance<EmojisFragment>().single()
        // Tapping emoji position 1 must add exactly one layer, and that layer's parent must be the
        // canvas view.
        tap(emojis.recyclerView!!, 1)
        assertEquals(before + 1, editor.photoEditor!!.addedViews.size)
        assertEquals(editor.binding!!.photoEditorView, editor.photoEditor!!.addedViews.last().parent)

        // Page 1 is the first decoration collection, after the emoji page at 0.
        editor.binding!!.stickersPager.currentItem = 1
        idleUntil { editor.childFragmentManager.fragments.any { it is StickersListFragment && it.view != null } }
        val decorations = editor.childFragmentManager.fragments.filterIsInstance<StickersListFragment>().first { it.view != null }
        // packageID names the collection, and its download is unpacked into dec_packs/<packageID>
        // under filesDir.
        val packId = decorations.requireArguments().getString("packageID")!!
        onWifi()
        decorations.requireView().findViewById<View>(R.id.download_free_btn).performClick()
        // the pack's zip is unpacked into its folder and the list is read again
        idleUntil { decorations.adapter.itemCount > 0 }
        // The PNGs are counted only after the list shows items, and the folder must hold exactly
        // four.
        assertEquals(4, File(home.filesDir, "dec_packs/$packId").list()!!.count { it.endsWith(".png") })
        tap(decorations.requireView().findViewById(R.id.stickers_list_list), 0)
        // Tapping the first decoration adds a second layer on top of the emoji.
        assertEquals(before + 2, editor.photoEditor!!.addedViews.size)
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun drawPanelShowsItsColourCircleWhole() {
        val editor = openEditor()
        editor.binding!!.edBtnDraw.performClick()
        idleUntil { editor.childFragmentManager.fragments.any { it is EditorDrawFragment && it.view != null } }
        val draw = editor.childFragmentManager.fragments.filterIsInstance<EditorDrawFragment>().single()
        val circle = draw.requireView().findViewById<CircleColor>(R.id.circle_color)
        // createBitmap throws on a zero height, so the wait for layout is required.
        idleUntil { circle.height > 0 }
        // For a 40 px circle the sampled pixel is (20, 30), below the centre, so a circle cut to
        // its upper half would not match drawColor there.
        val shown = Bitmap.createBitmap(circle.width, circle.height, Bitmap.Config.ARGB_8888).also { circle.draw(Canvas(it)) }
        // the circle's lower half shows too
        assertEquals(circle.drawColor, shown.getPixel(circle.width / 2, circle.height * 3 / 4))
    }

    @Test
    fun drawsWithABrushPackDownloadedFromTheServer() {
        val editor = openEditor()
        val b = editor.binding!!
        b.edBtnDraw.performClick()
        idleUntil { editor.childFragmentManager.fragments.any { it is EditorDrawFragment && it.view != null } }
        val draw = editor.childFragmentManager.fragments.filterIsInstance<EditorDrawFragment>().single()
        // colour, blur, then the brush packs listed in the assets: the pack downloads on Wi-Fi
        onWifi()
        // Position 2 is the first brush pack, after colour and blur; onWifi comes first because
        // the tap starts the download.
        tap(draw.binding!!.itemsRecyclerView, 2)
        // The draw type switches to EMOJI only after the pack is in place, so this wait also
        // covers the download.
        idleUntil { b.brush.drawType == BrushDrawingView.DrawType.EMOJI }
        assertTrue(File(home.filesDir, "brush/sparkles/items").list()!!.isNotEmpty())
        touch(b.brush, MotionEvent.ACTION_DOWN, 50f, 50f)
        touch(b.brush, MotionEvent.ACTION_MOVE, 150f, 90f)
        touch(b.brush, MotionEvent.ACTION_MOVE, 300f, 160f)
        touch(b.brush, MotionEvent.ACTION_UP, 300f, 160f)
        // single() requires the whole gesture to be one undo action, and the cast requires it to
        // be an EmojiAction.
        val stroke = b.brush.undoStack.single() as EmojiAction
        assertTrue(stroke.items.isNotEmpty())
        // Every stamped item's imageUri must be a relative path into the downloaded pack's items
        // folder.
        assertTrue(stroke.items.all { it.imageUri!!.startsWith("brush/sparkles/items/") })
    }

    @Test
    fun changesTheBackgroundAndTheOutlineColour() {
        val editor = openEditor()
        val b = editor.binding!!
        // addPhotoBtn2 opens the background tools, whose page f0 holds the border switch and the
        // colour list.
        b.addPhotoBtn2.performClick()
        val background = page(editor, "f0")
        background.requireView().findViewById<View>(R.id.borderSwitch).performClick()
        val bgList = background.requireView().findViewById<RecyclerView>(R.id.border_color_recycler_view)
        tap(bgList, 3)
        // A GradientDrawable background shows that the tapped colour was applied to the canvas as
        // a drawable.
        assertTrue(b.photoEditorView.background is android.graphics.drawable.GradientDrawable)
        b.closeBackgroundBtn.performClick()
        b.addBorderBtn.performClick()
        idle()
        // After the background panel closes, single() requires exactly one BackgroundFragment, the
        // one opened by addBorderBtn.
        val border = editor.childFragmentManager.fragments.filterIsInstance<app.editor.BackgroundFragment>().single()
        tap(border.requireView().findViewById(R.id.recycler_view), 3)
        // The first entry of the border colour must move off transparent once a swatch is tapped.
        assertNotEquals(Color.TRANSPARENT, editor.photoEditor!!.borderColor.colors[0])
    }

    @Test
    fun movesAndDeletesALayer() {
        val editor = openEditor()
        val textView = addText(editor, "Move me")
        // idle(500) lets the text view finish layout, so its width and height give a real centre.
        idle(500)
        val cx = textView.width / 2f
        val cy = textView.height / 2f
        touch(textView, MotionEvent.ACTION_DOWN, cx, cy)
        touch(textView, MotionEvent.ACTION_MOVE, cx + 60f, cy + 40f)
        touch(textView, MotionEvent.ACTION_UP, cx + 60f, cy + 40f)
        // A drag of (60, 40) from the centre must shift the view's translation by the same amount,
        // within half a pixel.
        assertEquals(60f, textView.translationX, 0.5f)
        assertEquals(40f, textView.translationY, 0.5f)
        // A tap near the top-left corner at (2, 2) must remove the layer: it leaves addedViews and
        // loses its parent.
        touch(textView, MotionEvent.ACTION_DOWN, 2f, 2f)
        touch(textView, MotionEvent.ACTION_UP, 2f, 2f)
        assertFalse(editor.photoEditor!!.addedViews.contains(textView))
        assertEquals(null, textView.parent)
    }

    /** A pack of the user's own, made as the pack chooser's "new pack" button makes it. */
    private fun ownPack(): StickerPack {
        // The random UUID gives each run its own identifier, which also names the pack's
        // stickerpacks folder.
        val pack = StickerPack(
            UUID.randomUUID().toString(), "Pack 1", "me", "", "https://publisher.example",
            "https://publisher.example/PrivacyPolicy", "https://publisher.example/PrivacyPolicy",
            "1", false, "-", "tray.webp", "", "", true, false, false, "", 0, 0, 0, Date(), Date(),
            ArrayList(), ArrayList(), "", "", "0", true, false, "", ""
        )
        // runBlocking waits for the suspending save, so the pack exists before the editor opens.
        runBlocking { StickerPackLoader.saveStickerPack(home, pack) }
        return pack
    }

    /** The pack's one sticker row and its file: a 512x512 WebP of at most 100 KB. */
    private fun assertSavedWebp(pack: StickerPack): File {
        val dao = StickersAppDatabase.getInstance(home).getDao()!!
        // A lambda, so each poll queries the database again.
        val stickers = { runBlocking { dao.getStickersOfPack(pack.identifier) } }
        idleUntil { stickers().isNotEmpty() }
        val sticker = stickers().single()
        val file = File(home.filesDir, "stickerpacks/${pack.identifier}/${sticker.fileName}")
        // With inJustDecodeBounds set, only the size is read into opts and no pixels are built.
        val opts = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(file.path, opts)
        assertEquals(512, opts.outWidth)
        assertEquals(512, opts.outHeight)
        // A WebP file starts with RIFF, then a four-byte size, then WEBP, so bytes 0-3 and 8-11
        // are the ones checked.
        val head = file.readBytes().copyOfRange(0, 12)
        assertEquals("RIFF", String(head, 0, 4))
        assertEquals("WEBP", String(head, 8, 4))
        // The range 1..100 * 1024 means the file is non-empty and at most 102,400 bytes.
        assertTrue(file.length() in 1..100 * 1024)
        return file
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // real WebP encoding
    fun savesA512WebpIntoThePackItCameFrom() {
        home = startHome()
        val pack = ownPack()
        val editor = openEditor(Actions.NEW_FROM_MY_PACK, pack)
        // idle(1000) lets the editor finish setting up before text is added.
        idle(1000)
        addText(editor, "Tweet") // saved while it is still selected
        editor.binding!!.saveButton.performClick()
        val saved = BitmapFactory.decodeFile(assertSavedWebp(pack).path)
        // Index it maps to x = it % 512 and y = it / 512; for example, index 513 is pixel (1, 1).
        val pixels = (0 until 512 * 512).map { saved.getPixel(it % 512, it / 512) }
        // the red image, the text and no blue of the selection frame or its edit and resize icons
        assertEquals(0, pixels.count { Color.blue(it) > Color.red(it) + 40 })
        // no fill where the picked image doesn't reach (the band above it) and no grey of the canvas's frame line
        assertEquals(0, Color.alpha(saved.getPixel(256, 24)))
        // Only exact matches of this colour are counted.
        assertEquals(0, pixels.count { it == 0xFFD0D0D8.toInt() })
        // with no outline colour picked, no enlarged copy of the picture shows around it
        val outlined = editor.createBorderedBitmap(Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) })
        // Pixel (2, height / 2) lies at the left edge, where an enlarged copy would show, so it
        // must stay transparent.
        assertEquals(0, Color.alpha(outlined.getPixel(2, outlined.height / 2)))
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun savesA512WebpIntoTheChosenPack() {
        // Home is started first and the pack made next, so the chooser can list the pack;
        // openEditor reuses this home.
        home = startHome()
        val pack = ownPack()
        // Opened with the default NEW_FROM_HOME action and no pack, so saving goes through the
        // pack chooser.
        val editor = openEditor()
        idle(1000)
        editor.binding!!.saveButton.performClick()
        idleUntil { current(home) is ChoosePackFragment }
        // The test takes position 0 of the chooser's list to be the pack made above, the only own
        // pack in this test.
        tap(current(home).requireView().findViewById(R.id.items_list), 0)
        assertSavedWebp(pack)
    }
}
