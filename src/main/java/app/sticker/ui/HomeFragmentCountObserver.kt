/*
 * Is called with each new first-visible position from the home fragment and shows the fragment's
 * root view once the position changes after the first call.
 */
package app.sticker.ui

import android.view.View
import com.pelridex.stickerapp.frg.HomeFragment

class HomeFragmentCountObserver(private val fragment: HomeFragment) : (Int?) -> Unit {
    override fun invoke(it: Int?) {
        try {
            // totalItemCount is zero on the first call, so the first value never changes
            // visibility.
            if (fragment.firstVisibleItem != it && fragment.totalItemCount > 0) {
                fragment.binding!!.root.visibility = View.VISIBLE
            }
            // A null value throws here, and the catch swallows it before the count is incremented.
            fragment.firstVisibleItem = it!!
            fragment.totalItemCount++
        } catch (e: Exception) {
        }
    }
}
