/*
 * Writes the edited bitmap to a sticker file on the IO dispatcher and dismisses the progress
 * dialog if the view is still bound. It then sends the new Uri to the add-to-pack screen, or shows
 * a failure toast when no Uri comes back. Exceptions anywhere are swallowed.
 */
package app.editor

import android.app.Dialog
import android.graphics.Bitmap
import android.net.Uri
import app.parcel.ParcelHelper
import app.stickers.PrefUtils
import com.pelridex.stickerapp.R
import com.pelridex.stickerapp.maker.frg.EditorFragment
import app.sticker.ui.AddStickerToPackFragmentArgs
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun newFromMyPack(fragment: EditorFragment, bitmap: Bitmap) {
    try {
        val newUri = withContext(Dispatchers.IO) {
            convertMyPackBitmap(fragment, bitmap)
        }
        try {
            if (fragment.binding != null) {
                val d: Dialog? = fragment.progressDialog
                if (d != null) d.dismiss() else null
            }
        } catch (ignored: Exception) {
        }
        if (newUri != null) {
            // The arguments carry the editor's action and target pack, a null third value and the
            // new file Uri, turned into a Bundle for the global action.
            ParcelHelper.findNavController(fragment)
                .navigate(
                    R.id.action_global_addStickerToPackFragment,
                    AddStickerToPackFragmentArgs(
                        fragment.editorArgs.action,
                        fragment.editorArgs.pack,
                        null,
                        newUri
                    ).toBundle(),
                    null
                )
        } else {
            fragment.context?.let { PrefUtils.showToast(it, R.string.toast_failed) }
        }
    } catch (ignored: Exception) {
    }
}

private fun convertMyPackBitmap(fragment: EditorFragment, bitmap: Bitmap): Uri? {
    try {
        // With a border colour set, the bordered copy is saved instead of the original bitmap.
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

    // This is reached only when saving threw, and the null sends the caller to the toast branch.
    return null
}
