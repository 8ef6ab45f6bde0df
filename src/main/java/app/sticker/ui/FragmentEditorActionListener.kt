/*
 * Handles the search key in TenorFragment's text field. It hides the soft keyboard and then starts
 * TenorSearchCoroutine2 with the typed text in the fragment view's lifecycle scope.
 */
package app.sticker.ui

import android.content.Context
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.pelridex.stickerapp.frg.TenorFragment
import kotlinx.coroutines.launch

class FragmentEditorActionListener(private val fragment: TenorFragment) : TextView.OnEditorActionListener{
    override fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
        // Any other IME action returns false, so the default handling still applies.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            try {
                val query = v.text.toString()

                // Hide the keyboard
                val imm = fragment.requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(fragment.binding!!.editTextTextPersonName2.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)

                // The view lifecycle scope cancels the search if the fragment's view is destroyed.
                fragment.viewLifecycleOwner.lifecycleScope.launch {
                    TenorSearchCoroutine2(fragment, query).run()
                }
            } catch (e: Exception) {

            }
            // The search action is reported as handled even if the setup above threw.
            return true
        }
        return false
    }
}
