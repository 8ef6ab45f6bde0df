package app.sticker.ui

import androidx.recyclerview.widget.GridLayoutManager
import com.pelridex.stickerapp.data.Sticker
import com.pelridex.stickerapp.frg.TrendingFragment

class TrendingSpanSizeLookup(
    val fragment: TrendingFragment
) : GridLayoutManager.SpanSizeLookup() {

    // Anything that is not a sticker takes the whole row
    override fun getSpanSize(position: Int): Int = try {
        // Non-sticker items take 3 spans. If getItem throws, the item takes one span.
        if (fragment.stickersAdapter.getItem(position) !is Sticker) 3 else 1
    } catch (e: Exception) {
        e.printStackTrace()
        1
    }
}
