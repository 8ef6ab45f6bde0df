/*
 * Clears the search screen when clicked. It hides the soft keyboard, empties the search field, and
 * clears the fragment's results. It then hides both the no-packs text and the results list.
 */
package app.sticker.ui

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import com.google.android.material.textfield.TextInputEditText
import com.pelridex.stickerapp.frg.SearchFragment

class SearchClearListener(private val fragment: SearchFragment, private val searchText: TextInputEditText) : View.OnClickListener {
    override fun onClick(view: View) {
        // The !! throws if the fragment's view binding is null.
        fragment.binding!!.noPacksText.setVisibility(View.GONE)
        val imm = fragment.requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(searchText.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
        searchText.setText("")
        fragment.clearSearchResults()
        fragment.binding!!.noPacksText.setVisibility(View.GONE)
        fragment.binding!!.searchRecyclerview.setVisibility(View.GONE)
    }
}
