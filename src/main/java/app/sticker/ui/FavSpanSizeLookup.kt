/*
 * Grid span sizes for the favourites list: Sticker items take one span, any other item takes
 * three, and a failed lookup falls back to one.
 */
package app.sticker.ui

import androidx.recyclerview.widget.GridLayoutManager
import com.pelridex.stickerapp.data.Sticker
import com.pelridex.stickerapp.frg.FavStickersFragment

class FavSpanSizeLookup(private val fragment: FavStickersFragment) : GridLayoutManager.SpanSizeLookup() {
    override fun getSpanSize(position: Int): Int {
        var i = 1
        try {
            if (fragment.adapter.getItem(position) !is Sticker) {
                i = 3
            }
            return i
        } catch (e: Exception) {
            e.printStackTrace()
            return 1
        }
    }
}
