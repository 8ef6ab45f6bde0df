package com.pelridex.stickerapp.data

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class EmojiItemDecoration(private val space: Int) :
    RecyclerView.ItemDecoration() {
    /**
     * Adds space on the left when J gives 0, and on the right when J equals state.b() minus one.
     */
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {

        if (RecyclerView.J(view) == 0) {
            outRect.left = space
        }
        if (RecyclerView.J(view) == state.b() - 1) {
            outRect.right = space
        }
    }
}
