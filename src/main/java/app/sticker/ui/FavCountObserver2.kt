/*
 * Handles each new favourites count for FavCatsFragment. It updates the count badge, the empty
 * view and the loading indicator, and launches LoadFavStickersCoroutine on IO in the view
 * lifecycle scope when the count is null or nonzero. Any exception is swallowed, including one
 * from binding!! after the view is gone.
 */
package app.sticker.ui

import android.view.View
import androidx.lifecycle.lifecycleScope
import com.pelridex.stickerapp.frg.FavCatsFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class FavCountObserver2(
    private val fragment: FavCatsFragment
) : (Int?) -> Unit {

    override fun invoke(count: Int?) {
        try {
            // A null count also takes this branch and shows the text "null".
            if (count == null || count != 0) {
                fragment.binding!!.countText.text = count.toString()
                fragment.binding!!.countContainer.visibility = View.VISIBLE
                fragment.viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
                    LoadFavStickersCoroutine(fragment).invoke()
                }
            } else {
                fragment.binding!!.countContainer.visibility = View.GONE
            }

            // savedOffset keeps its old value when the count is null.
            if (count != null) fragment.savedOffset = count
            // The empty view shows only when the count is 0 and savedPosition is 0.
            if (count == 0 && fragment.savedPosition == 0) {
                fragment.binding!!.emptyView.visibility = View.VISIBLE
            } else {
                fragment.binding!!.emptyView.visibility = View.GONE
            }

            fragment.binding!!.loadingView.visibility = View.INVISIBLE
        } catch (e: Exception) {
        }
    }
}
