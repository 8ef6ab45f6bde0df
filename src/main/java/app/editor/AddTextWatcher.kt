/*
 * Keeps the add-text clear button in step with the editor. After each edit the button is visible
 * when the field holds text and invisible otherwise. Any exception, such as one from a null
 * binding, is printed and dropped.
 */
package app.editor

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.pelridex.stickerapp.maker.frg.AddTextFragment

class AddTextWatcher(val fragment: AddTextFragment) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable) {
        try{
            fragment.binding!!.clearButton.visibility =
                if (fragment.binding!!.addTextEditor.text.length > 0) View.VISIBLE else View.INVISIBLE
        }catch (e :Exception){
            e.printStackTrace()
        }
    }
}
