package app.sticker.ui

import android.view.View
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import com.pelridex.stickerapp.frg.TenorFragment

class LoadStateViewUpdater(private val fragment: TenorFragment) : (CombinedLoadStates) -> Unit {

    /**
     * Returns early while refresh is Loading, so any error is acted on only after the refresh has
     * settled.
     */
    override fun invoke(loadState: CombinedLoadStates) {
        val refresh = loadState.refresh

        // 1. While refreshing, show only the progress view
        if (refresh is LoadState.Loading) {
            fragment.binding?.apply {
                tryAgainPanel.visibility = View.INVISIBLE
                packDetailsRecyclerview.visibility = View.INVISIBLE
                packsDetailsProgressBar.visibility = View.VISIBLE
            }
            return
        }

        // 2. Otherwise show the content and hide progress and error views
        fragment.binding?.apply {
            packDetailsRecyclerview.visibility = View.VISIBLE
            packsDetailsProgressBar.visibility = View.INVISIBLE
            tryAgainPanel.visibility = View.INVISIBLE
        }

        // 3. Pick the error to react to: append first, then prepend, then refresh
        val error = when {
            loadState.append is LoadState.Error -> loadState.append as LoadState.Error
            loadState.prepend is LoadState.Error -> loadState.prepend as LoadState.Error
            refresh is LoadState.Error -> refresh as LoadState.Error
            else -> null
        }

        // 4. Show the error view if an error occurred
        if (error != null) {
            // The error view replaces the content only when fragment.n() is non-null. Otherwise
            // the content stays visible. A null binding leaves every view untouched.
            if (fragment.context != null) {
                fragment.binding?.apply {
                    packsDetailsProgressBar.visibility = View.INVISIBLE
                    packDetailsRecyclerview.visibility = View.INVISIBLE
                    tryAgainPanel.visibility = View.VISIBLE
                }
            }
        }
    }
}
