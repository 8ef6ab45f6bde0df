/*
 * Orders recycler items by their Sticker showOrder; every item compared must be a Sticker, or the
 * cast throws.
 */
package app.sticker.ui

import com.pelridex.stickerapp.data.RecyclerItem
import com.pelridex.stickerapp.data.Sticker

internal class ShowOrderComparator<T> : Comparator<RecyclerItem?> {
    override fun compare(a: RecyclerItem?, b: RecyclerItem?): Int {
        return compareValues(
            (a as Sticker).showOrder,
            (b as Sticker).showOrder
        )
    }
}
