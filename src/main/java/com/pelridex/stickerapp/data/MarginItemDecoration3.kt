/*
 * Adds horizontal spacing to RecyclerView items: every item gets the left offset, and only the
 * item at adapter position 0 whose view id is rem_color also gets the right offset.
 */
package com.pelridex.stickerapp.data

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.pelridex.stickerapp.R

class MarginItemDecoration3(
    private val top: Int,
    private val bottom: Int,
    private val right: Int,
    private val left: Int
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val pos = parent.getChildAdapterPosition(view)
        if (pos == 0 && view.id == R.id.rem_color) {
            outRect.right = right
        }

        outRect.left = left
    }
}
