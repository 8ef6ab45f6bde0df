/*
 * Sizes grid cells for the sticker details list. Sticker items take one span and any other item
 * takes three. A lookup that throws falls back to one span.
 */
package app.sticker.ui

import androidx.recyclerview.widget.GridLayoutManager
import com.pelridex.stickerapp.data.Sticker
import com.pelridex.stickerapp.frg.StickerDetailsFragment

class StickerSpanSizeLookup3(private val fragment: StickerDetailsFragment) : GridLayoutManager.SpanSizeLookup() {
    override fun getSpanSize(position: Int): Int {
        try {
            return if (fragment.getAdapter().getItem(position) is Sticker) 1 else 3
        } catch (e: Exception) {
            e.printStackTrace()
            return 1
        }
    }
}
