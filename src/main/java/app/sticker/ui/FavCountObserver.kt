/*
 * Observer for a favourite count that shows the badge and starts a FavCatsPackLoader run on an IO
 * dispatcher in the view lifecycle scope for a non-zero count, hides the badge for zero, and shows
 * the empty view only when savedOffset and savedPosition are both zero. Any exception, such as
 * binding being null after the view is gone, is swallowed, which leaves the views as they were at
 * that point.
 */
package app.sticker.ui

import android.view.View
import androidx.lifecycle.lifecycleScope
import com.pelridex.stickerapp.frg.FavCatsFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

// Lambda for the fav-count LiveData observer
internal class FavCountObserver(private val fragment: FavCatsFragment) : Function1<Int?, Unit> {

    override fun invoke(integer: Int?) {
        try {
            // Example: 5 shows the badge with "5", sets savedPosition to 5 and hides the empty
            // view; 0 hides the badge and sets savedPosition to 0.
            if (integer == null || (integer as Int) != 0) {
                fragment.binding!!.favCountText.text = integer.toString()
                fragment.binding!!.favCountBadge.visibility = View.VISIBLE
                fragment.viewLifecycleOwner.lifecycleScope
                    .launch(Dispatchers.IO) { FavCatsPackLoader(fragment).run() }
            } else {
                fragment.binding!!.favCountBadge.visibility = View.GONE
            }
            if (integer != null) fragment.savedPosition = integer
            if (fragment.savedOffset == 0 && fragment.savedPosition == 0) {
                fragment.binding!!.emptyView.visibility = View.VISIBLE
            } else {
                fragment.binding!!.emptyView.visibility = View.GONE
            }
            // The progress bar is hidden on every path that gets this far, whatever the count.
            fragment.binding!!.progressBar.visibility = View.INVISIBLE
        } catch (ignored: Exception) {
        }
    }
}
