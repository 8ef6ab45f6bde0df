/*
 * Gives EmojiImage items one grid span and every other item six, looked up by position in the
 * owner's items list.
 */
package app.sticker.ui

import androidx.recyclerview.widget.GridLayoutManager
import com.pelridex.stickerapp.data.EmojiImage

class EmojiSpanSizeLookup2(private val owner: EmojisFragment) : GridLayoutManager.SpanSizeLookup() {

    override fun getSpanSize(position: Int): Int {
        return if (owner.items[position] is EmojiImage) 1 else 6
    }
}
