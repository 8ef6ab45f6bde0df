/*
 * Callback that, for a non-null sticker, asks the trending adapter to redraw the item at that
 * sticker's position, passing the sticker as the change payload. A null sticker is ignored.
 */
package app.sticker.ui

import com.pelridex.stickerapp.data.Sticker
import com.pelridex.stickerapp.frg.TrendingFragment

class TrendingStickerChangeListener(private val fragment: TrendingFragment) : Function1<Sticker?, Unit> {

    override fun invoke(from: Sticker?) {
        from?.also { stk ->
            stk.isFavorite
            fragment.stickersAdapter.notifyItemChanged(stk.position, stk)
        }
    }
}
