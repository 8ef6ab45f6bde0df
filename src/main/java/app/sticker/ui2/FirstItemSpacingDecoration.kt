/*
 * Adds spacing around list rows: the first adapter position gets the full top gap, and every row
 * gets half of that gap on its left and right.
 */
package app.sticker.ui2

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class FirstItemSpacingDecoration(private val top: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val pos = parent.getChildAdapterPosition(view)
        if (pos == 0) {
            outRect.top = top
        }
        // With top = 16 px, every row is inset 8 px on each side.
        outRect.left = top / 2
        outRect.right = top / 2
    }
}
