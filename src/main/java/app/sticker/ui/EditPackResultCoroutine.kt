/*
 * Reacts on the UI side to the outcome of a pack save: a successful save navigates up out of the
 * edit screen, and a failed one shows a failure toast.
 */
package app.sticker.ui

import androidx.navigation.fragment.findNavController
import com.pelridex.stickerapp.R
import com.pelridex.stickerapp.frg.EditPackFragment
import app.stickers.PrefUtils

class EditPackResultCoroutine
constructor(private val resultSave: Boolean, private val fragment: EditPackFragment) {
    operator fun invoke() {
        if (resultSave) {
            fragment.findNavController().navigateUp()
        } else {
            try {
                // The fragment may already be detached, so a null context skips the toast.
                val context = fragment.context
                if (context != null) PrefUtils.showToast(context, R.string.toast_failed)
            } catch (ignored: Exception) {
            }
        }
    }
}
