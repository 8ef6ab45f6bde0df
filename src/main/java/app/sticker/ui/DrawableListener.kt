/*
 * When a is called with a drawable, enables the five action buttons of the details fragment and
 * starts the details load coroutine in the fragment's lifecycle scope, which cancels it along with
 * that scope; b does nothing.
 */
package app.sticker.ui

import android.graphics.drawable.Drawable
import androidx.lifecycle.lifecycleScope
import com.pelridex.stickerapp.frg.StickerDetailsFragment
import g4.r
import kotlinx.coroutines.launch
import v4.h_2

class DrawableListener(private val fragment: StickerDetailsFragment) : h_2<Drawable> {
    override fun a(resourceResponse: Drawable) {
        fragment.binding!!.addButton.isEnabled = true
        fragment.binding!!.shareButton.isEnabled = true
        fragment.binding!!.saveButton.isEnabled = true
        fragment.binding!!.favoriteButton.isEnabled = true
        fragment.binding!!.editButton.isEnabled = true
        fragment.lifecycleScope.launch {
            fragment.stickerDetailsLoadCoroutine()
        }
    }

    override fun b(it: r?) {}
}
