/*
 * Saves an edited bitmap as a sticker file on the IO dispatcher and dismisses the progress dialog
 * if the fragment's view is still bound. It then opens the choose-pack screen with the file's Uri,
 * or shows a failure toast when saving gave no Uri. Exceptions anywhere are swallowed.
 */
package app.editor

import android.app.Dialog
import android.graphics.Bitmap
import android.net.Uri
import app.parcel.ParcelHelper
import app.stickers.PrefUtils
import com.pelridex.stickerapp.R
import com.pelridex.stickerapp.maker.frg.EditorFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun newFromHome(fragment: EditorFragment, bitmap: Bitmap) {
    try {
        val newUri = withContext(Dispatchers.IO) {
            convertBitmap(fragment, bitmap)
        }
        try {
            if (fragment.binding != null) {
                val d: Dialog? = fragment.progressDialog
                if (d != null) d.dismiss() else null
            }
        } catch (ignored: Exception) {
        }
        if (newUri != null) {
            ParcelHelper.findNavController(fragment)
                .navigate(
                    EditorToChoosePackAction(newUri, null, fragment.editorArgs.action, null)
                )
        } else {
            fragment.context?.let { PrefUtils.showToast(it, R.string.toast_failed) }
        }
    } catch (ignored: Exception) {
    }
}

private fun convertBitmap(fragment: EditorFragment, bitmap: Bitmap): Uri? {
    try {
        // A set border colour means the saved image is the bordered copy, not the bitmap as
        // passed.
        return if (fragment.photoEditor!!.borderColor != null) {
            Uri.fromFile(
                fragment.saveStickerImage(
                    fragment.createBorderedBitmap(
                        bitmap
                    )
                )
            )
        } else Uri.fromFile(fragment.saveStickerImage(bitmap))
    } catch (t: Throwable) {
        t.message
    }
    // Any throwable during saving ends up here, and the null makes the caller show the failure
    // toast.
    return null
}
