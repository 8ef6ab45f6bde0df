/*
 * Walks from the home FAB's new-sticker sheet into two sources and on to the editor. A tapped text
 * template reaches the editor as a serialized TextSticker argument. The GIF search fills a paged
 * result list, and a frame picked from a GIF reaches the editor as a file Uri. picker and
 * searchGifs are the shared entry steps. Native graphics mode lets bitmaps decode and pixels be
 * read, and the frame test puts shadow GIF classes over the instrumented animated-gif package.
 */
package com.pelridex.stickerapp.frg

import android.graphics.BitmapFactory
import android.net.Uri
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.recyclerview.widget.RecyclerView
import com.pelridex.stickerapp.R
import com.pelridex.stickerapp.activities.HomeActivity
import com.pelridex.stickerapp.data.TextSticker
import com.pelridex.stickerapp.util.Actions
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import testing.ShadowGifFrame
import testing.ShadowGifImage
import testing.AppDriver.current
import testing.AppDriver.idleUntil
import testing.AppDriver.tap
import testing.AppDriver.nav
import testing.AppDriver.startHome

/** From the new-sticker sheet to text templates and to Tenor GIFs, on to the editor. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class TextAndGifStickersTest {
    /** The FAB opens the new-sticker sheet. */
    private fun picker(home: HomeActivity): NewStickerPickerFragment {
        home.findViewById<View>(R.id.fab).performClick()
        // The sheet is a child of the nav host, so it is looked up in the host's child fragment
        // manager and not the activity's.
        val host = home.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
        // The wait requires a view as well as the fragment, so the binding is ready before its
        // option buttons are clicked.
        idleUntil { host.childFragmentManager.fragments.any { it is NewStickerPickerFragment && it.view != null } }
        return host.childFragmentManager.fragments.first { it is NewStickerPickerFragment } as NewStickerPickerFragment
    }

    /** The sheet's GIF option, then a search typed and sent from the keyboard. */
    private fun searchGifs(home: HomeActivity, query: String): TenorFragment {
        picker(home).binding!!.option7.performClick()
        idleUntil { current(home) is TenorFragment }
        val tenor = current(home) as TenorFragment
        tenor.binding!!.editTextTextPersonName2.setText(query)
        // The search starts from the editor action. The method returns without waiting for
        // results, which leaves the waiting to each test.
        tenor.binding!!.editTextTextPersonName2.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        return tenor
    }

    @Test
    fun templatesAreListedAndOneOpensInTheEditorWithItsStyle() {
        val home = startHome()
        picker(home).binding!!.option6.performClick()
        idleUntil { current(home) is TextStickersFragment }
        val texts = current(home) as TextStickersFragment
        // the four templates of the stand-in TextStickers, oldest first, behind the blank entry
        idleUntil { texts.adapter.itemCount == 5 }
        // Entry "0" is the blank item ahead of the templates, so the tap at position 2 below picks
        // t2.
        assertEquals(listOf("0", "t1", "t2", "t3", "t4"), texts.adapter.currentList.map { it.iD })
        tap(texts.binding!!.packDetailsRecyclerview, 2)
        idleUntil { nav(home).currentDestination?.id == R.id.editorFragment }
        val args = nav(home).getBackStackEntry(R.id.editorFragment).arguments!!
        // The back-stack entry holds the arguments the editor was opened with, so the arguments
        // are read from there.
        val sticker = args.getSerializable("textSticker") as TextSticker
        assertEquals(Actions.NEW_TEXT_FROM_HOME, args.getSerializable("action"))
        assertEquals("t2", sticker.iD)
        assertEquals(listOf("Thank you"), sticker.textList)
        assertEquals("#80DEEA", sticker.bgColor)
        assertEquals(styles.ShadowStyle.PLAIN, sticker.textType)
    }

    @Test
    fun searchShowsTheMatchingGifsOverTwoPages() {
        val tenor = searchGifs(startHome(), "kitty")
        // 22 GIFs are tagged kitty: Tenor's 20 on the first page, 2 on the next
        idleUntil { tenor.tenorAdapter.itemCount == 22 }
        // snapshot() reads the items the paging adapter has loaded; a count of 22 appears only
        // after the second page is appended.
        val urls = tenor.tenorAdapter.snapshot().items.map { it.gif.url }
        assertEquals(22, urls.size)
        // Expected newest first: the names run from cat22.gif down to cat1.gif, so the order
        // across both pages is checked as well.
        assertEquals((22 downTo 1).map { "cat$it.gif" }, urls.map { it.substringAfterLast('/') })
    }

    @Test
    @Config(instrumentedPackages = ["com.facebook.animated.gif"], shadows = [ShadowGifImage::class, ShadowGifFrame::class])
    fun aPickedFrameOpensInTheEditor() {
        val home = startHome()
        val tenor = searchGifs(home, "cat")
        // Waiting for cat22.gif at the top means the tap at position 0 picks a known GIF.
        idleUntil { tenor.tenorAdapter.snapshot().firstOrNull()?.gif?.url?.endsWith("cat22.gif") == true }
        tap(tenor.binding!!.packDetailsRecyclerview, 0)
        idleUntil { current(home) is TenorSceneFragment }
        val scene = current(home) as TenorSceneFragment
        idleUntil { scene.gifFrames.size == 3 }
        // frames red, green, blue: the slider's second step is the green one
        scene.binding!!.sceneSeekBar.value = 2f
        scene.binding!!.selectButton.performClick()
        idleUntil { nav(home).currentDestination?.id == R.id.editorFragment }
        val uri = nav(home).getBackStackEntry(R.id.editorFragment).arguments!!.getParcelable<Uri>("fileUri")!!
        // The editor's fileUri is read back through the content resolver and decoded, so the check
        // covers the file that was actually written.
        val bitmap = home.contentResolver.openInputStream(uri)!!.use { BitmapFactory.decodeStream(it) }
        // A width of 16 and a green centre pixel show that the chosen frame, and not one of the
        // others, was written.
        assertEquals(16, bitmap.width)
        val pixel = bitmap.getPixel(8, 8)
        assertTrue("green expected: ${Integer.toHexString(pixel)}",
            android.graphics.Color.green(pixel) > 140 && android.graphics.Color.red(pixel) < 90)
    }
}
