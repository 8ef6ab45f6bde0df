package com.pelridex.stickerapp.data

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** The same gap on every side of each item of a grid. */
class SpacesItemDecoration(private val space: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.set(space, space, space, space)
    }
}
