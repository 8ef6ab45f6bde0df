package app.sticker.ui

import androidx.recyclerview.widget.GridLayoutManager
import com.pelridex.stickerapp.data.Sticker
import com.pelridex.stickerapp.frg.SearchByEmotionsFragment

class StickerSpanSizeLookup(private val fragment: SearchByEmotionsFragment) : GridLayoutManager.SpanSizeLookup() {
    /** A Sticker takes one span and any other item the whole row of 3. */
    override fun getSpanSize(position: Int): Int =
        if (fragment.stickersAdapter.getItem(position) is Sticker) 1 else 3
}
