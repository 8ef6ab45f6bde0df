/*
 * Shows the clear-text button only while the Tenor search field holds text, rechecking after every
 * edit.
 */
package app.sticker.ui

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.pelridex.stickerapp.frg.TenorFragment

internal class TenorSearchTextWatcher(
    private val fragment: TenorFragment,
) : TextWatcher {

    /**
     * This callback and onTextChanged are left empty; all work happens once the edit has been
     * applied.
     */
    override fun beforeTextChanged(
        s: CharSequence?, start: Int, count: Int,
        after: Int
    ) {
    }

    override fun onTextChanged(
        s: CharSequence?,
        start: Int, before: Int, count: Int
    ) {
    }

    override fun afterTextChanged(s: Editable?) {
        // The field is read from the binding rather than from s, so the check uses the field's
        // current text; a null binding throws here.
        if (fragment.binding!!.editTextTextPersonName2.text.isEmpty()) {
            fragment.binding!!.clearText.visibility = View.INVISIBLE
        } else {
            fragment.binding!!.clearText.visibility = View.VISIBLE
        }
    }
}
