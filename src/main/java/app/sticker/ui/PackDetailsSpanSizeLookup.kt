/*
 * Sizes cells in the pack-details grid: a StickerInfo item takes one span and any other item takes
 * three. If reading the item throws, the cell falls back to one span.
 */
package app.sticker.ui

import androidx.recyclerview.widget.GridLayoutManager
import com.pelridex.stickerapp.frg.PackDetailsFragment
import com.pelridex.stickerapp.net.StickerInfo

class PackDetailsSpanSizeLookup(private val fragment: PackDetailsFragment) : GridLayoutManager.SpanSizeLookup() {
    override fun getSpanSize(position: Int): Int {
        return try {
            val item = fragment.stickersAdapter.getItem(position)
            if (item is StickerInfo) 1 else 3
        } catch (e: Exception) {
            e.printStackTrace()
            1
        }
    }
}
