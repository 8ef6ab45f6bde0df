package app.sticker.ui

import android.view.View
import com.pelridex.stickerapp.frg.SearchFragment

/**
 * safely {
 *   packsAdapter.submitList(emptyList())
 *   noPacksText.visibility = GONE
 *   searchProgressBar.visibility = if (visible) VISIBLE else GONE
 * }
 */
internal fun SearchFragment.clearSearchContinuation(visible: Boolean): Result<Unit> = runCatching {
    // Any exception, including a null binding, is caught by runCatching and returned as a failure
    // instead of thrown.
    packsAdapter.submitList(emptyList())
    binding!!.noPacksText.visibility = View.GONE
    binding!!.searchProgressBar.visibility = if (visible) View.VISIBLE else View.GONE
}
