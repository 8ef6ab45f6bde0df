/*
 * Saves the edited bitmap on the IO dispatcher, closes any open dialog, and navigates to the
 * add-to-pack screen with the saved file URI alongside the current action, pack and sticker.
 */
package app.editor

import android.graphics.Bitmap
import android.net.Uri
import app.sticker.ui.AddStickerToPackFragmentArgs
import app.stickers.showToast
import com.pelridex.stickerapp.R
import com.pelridex.stickerapp.maker.frg.EditorFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun EditorFragment.editFromMyPack(bitmap: Bitmap) {
    /** Prepare the Sticker Save File */
    var uri: Uri? = null
    uri = try {
        /** Handle crashes with image saving... */
        withContext(Dispatchers.IO) {
            saveBitmapJob(bitmap)
        }
    } catch (e: Exception) {
        // An exception thrown while saving ends the flow with no toast and no navigation.
        return
    }
    try {
        try {
            // The dialog is dismissed only while the view binding still exists, and errors during
            // dismissal are ignored so navigation can still proceed.
            if (binding != null) {
                alertDialog?.dismiss()
            }
        } catch (ignored: Exception) {
        }
        if (uri != null) {
            val args = editorArgs
            val navigator = AddStickerToPackFragmentArgs(
                args.action, args.pack, args.sticker, uri
            )
            withContext(Dispatchers.Main) {
                addStickerToPackJob(navigator)
            }
        } else context?.showToast(R.string.toast_failed)
    } catch (ignored: Exception) {
    }
}
