/*
 * Swaps the progress bar for the categories list. The binding must be non-null, so call this only
 * while the view exists.
 */
package app.sticker.ui

import android.view.View
import com.pelridex.stickerapp.frg.HomeFragment

fun HomeFragment.HomeDataLoadedUiCoroutine() {
    // hide progress bar
    binding!!.catsProgressBar.visibility = View.INVISIBLE
    binding!!.catsRecyclerView.visibility = View.VISIBLE
}
