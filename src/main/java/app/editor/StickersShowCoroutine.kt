/*
 * Fills the stickers grid once loading is done, using the fragment's binding, adapter and
 * resources, so it must run while the fragment's view exists.
 */
package app.editor

import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView.ItemDecoration
import com.pelridex.stickerapp.R
import com.pelridex.stickerapp.data.SpacesItemDecoration2
import com.pelridex.stickerapp.maker.models.DecorationSticker

class StickersShowCoroutine(
    private val fragment: StickersFragment,
    private val stickers: List<DecorationSticker>
) {
    // Hides the loading and error views, then shows the stickers in a grid.
    fun show() {
        fragment.binding!!.pbStickers.visibility = View.INVISIBLE
        fragment.binding!!.errorLayout.visibility = View.INVISIBLE
        fragment.binding!!.btnOpenStickers.visibility = View.INVISIBLE

        // Four columns, matching the color grids elsewhere in the editor.
        val gridLayoutManager = GridLayoutManager(
            fragment.context, 4
        )
        fragment.binding!!.rvStickers.apply {
            this.adapter = fragment.adapter
            layoutManager = gridLayoutManager
        }
        val itemSpacing: Int = fragment.resources.getDimensionPixelSize(R.dimen.decoration_spacing)
        val decoration: ItemDecoration = SpacesItemDecoration2(itemSpacing)
        // Each call to show adds another decoration, so calling it more than once on the same view
        // stacks the spacing.
        fragment.binding!!.rvStickers.addItemDecoration(decoration)

        // The list is submitted after the adapter is attached; the grid is made visible only once
        // both steps are done.
        fragment.adapter.submitList(stickers)
        fragment.binding!!.rvStickers.visibility = View.VISIBLE
    }

}
