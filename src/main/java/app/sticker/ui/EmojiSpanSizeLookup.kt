/*
 * Sets grid span sizes for emoji search results: each sticker takes one span, and any other item
 * takes three.
 */
package app.sticker.ui

import androidx.recyclerview.widget.GridLayoutManager
import com.pelridex.stickerapp.data.Sticker
import com.pelridex.stickerapp.frg.SearchByEmojiFragment

class EmojiSpanSizeLookup(
    private val fragment: SearchByEmojiFragment
) : GridLayoutManager.SpanSizeLookup() {

    override fun getSpanSize(position: Int): Int {
        return try {
            val item = fragment.stickersAdapter.getItem(position)
            if (item is Sticker) 1 else 3
        } catch (e: Exception) {
            e.printStackTrace()
            // If the adapter lookup throws, the item falls back to a single span.
            1
        }
    }
}
