package app.editor.picker

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Adds the same spacing on every side of each item in a RecyclerView.
 */

class SpacingItemDecoration(val spacing: Int) : RecyclerView.ItemDecoration() {

    /**
     * Neighbouring items each add the spacing, so the gap between two items is twice the edge gap.
     * For example, 8 px gives 16 px between items and 8 px at the edges.
     */
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.top = spacing
        outRect.left = spacing
        outRect.right = spacing
        outRect.bottom = spacing
    }
}
