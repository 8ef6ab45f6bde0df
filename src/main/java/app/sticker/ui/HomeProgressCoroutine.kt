/*
 * Hides the home category progress bar and shows its list; invoke extends CoroutineScope, and a
 * null binding throws.
 */
package app.sticker.ui

import android.view.View
import android.widget.ProgressBar
import com.pelridex.stickerapp.frg.HomeFragment
import kotlinx.coroutines.CoroutineScope

class HomeProgressCoroutine(val fragment: HomeFragment) {
    suspend operator fun CoroutineScope.invoke()
    {
        (fragment.binding!!.catsProgressBar as ProgressBar).visibility = View.INVISIBLE
        fragment.binding!!.catsRecyclerView.visibility = View.VISIBLE
    }
}
