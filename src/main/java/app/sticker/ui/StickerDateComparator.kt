/*
 * Orders recycler items by their sticker's last update date, newest first.
 */
package app.sticker.ui

import com.pelridex.stickerapp.data.RecyclerItem
import com.pelridex.stickerapp.data.Sticker
import java.util.Comparator

class StickerDateComparator<T> : Comparator<RecyclerItem> {


    // Most recently updated stickers come first
    override fun compare(
        o1: RecyclerItem,
        o2: RecyclerItem,
    ): Int {
        // Both items are cast to Sticker, so any other RecyclerItem throws ClassCastException.
        val d2 = (o2 as Sticker).lastUpdateDate
        val d1 = (o1 as Sticker).lastUpdateDate

        // compareValues ranks null below any date, so swapping the arguments puts stickers with no
        // date last.
        return compareValues(d2, d1)
    }
}
