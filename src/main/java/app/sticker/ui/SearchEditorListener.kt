/*
 * Starts a search when the keyboard's search action fires: it shows the progress bar, hides the
 * soft keyboard, clears earlier results and the no-packs text, logs the query to Crashlytics, then
 * runs SearchFragment.search in the fragment's lifecycle scope. Returning true marks the action
 * handled, and any other action returns false so default handling runs.
 */
package app.sticker.ui

import android.content.Context
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.google.android.material.textfield.TextInputEditText
import com.pelridex.stickerapp.frg.SearchFragment
import kotlinx.coroutines.launch

class SearchEditorListener(
    private val fragment: SearchFragment,
    private val searchText: TextInputEditText
) : TextView.OnEditorActionListener {

    override fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            try {
                val query = v.text.toString()
                fragment.binding!!.searchProgressBar.visibility = View.VISIBLE
                val imm = fragment.requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(searchText.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
                fragment.clearSearchResults()
                fragment.binding!!.noPacksText.visibility = View.GONE
                // Logging has its own try, so a Crashlytics failure does not stop the search from
                // starting.
                try {
                    com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().log("Search $query")
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                fragment.lifecycleScope.launch {
                    fragment.search(query)
                }
            } catch (e: Exception) {
            }
            return true
        }
        return false
    }
}
