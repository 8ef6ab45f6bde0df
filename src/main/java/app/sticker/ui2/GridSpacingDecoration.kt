/*
 * Sets item offsets so that the first adapter position gets the full top gap and every other item
 * gets half of it. Each item also gets a half gap below and fixed left and right insets.
 */
package app.sticker.ui2

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class GridSpacingDecoration(
    private val top: Int,
    private val right: Int,
    private val left: Int
) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val pos = parent.getChildAdapterPosition(view)
        if (pos == 0) {
            outRect.top = top
        } else {
            // Two neighbouring items each add half, so with top = 20 the gap between rows is 10 +
            // 10 = 20, the same as above the first row.
            outRect.top = top / 2
        }
        outRect.left = left
        outRect.right = right
        outRect.bottom = top / 2
    }
}
