package com.pelridex.stickerapp.data

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class EmojiItemDecoration(private val space: Int) :
    RecyclerView.ItemDecoration() {
    /**
     * Adds space on the left when getChildAdapterPosition gives 0, and on the right when it equals
     * state.itemCount minus one.
     */
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {

        if (parent.getChildAdapterPosition(view) == 0) {
            outRect.left = space
        }
        if (parent.getChildAdapterPosition(view) == state.itemCount - 1) {
            outRect.right = space
        }
    }
}
