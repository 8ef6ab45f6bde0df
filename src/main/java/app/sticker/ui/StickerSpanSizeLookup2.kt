/*
 * Gives Sticker items one grid span and every other adapter item three, so with a three-span grid
 * the non-sticker rows fill a whole row. If the lookup throws, the item falls back to one span.
 */
package app.sticker.ui

import androidx.recyclerview.widget.GridLayoutManager
import com.pelridex.stickerapp.data.Sticker
import com.pelridex.stickerapp.frg.MyPackDetailsFragment

class StickerSpanSizeLookup2(private val fragment: MyPackDetailsFragment) : GridLayoutManager.SpanSizeLookup() {
    override fun getSpanSize(position: Int): Int {
        return try {
            val item: Any? = fragment.stickersAdapter.getItem(position)
            if (item is Sticker) {
                1
            } else {
                3
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
            1
        }
    }
}
