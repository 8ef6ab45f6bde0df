/*
 * Saves a sticker while the fragment is at least started. It shows a progress dialog, runs
 * AnimatedStickerDownloader on the IO dispatcher, and dismisses the dialog. It then shows a
 * success or failure toast based on the Boolean result.
 */
package app.sticker.ui

import androidx.lifecycle.whenStarted
import com.pelridex.stickerapp.R
import com.pelridex.stickerapp.frg.StickerDetailsFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.stickers.PrefUtils

suspend fun launchSaveSticker(fragment: StickerDetailsFragment) {
    fragment.lifecycle.whenStarted {
        fragment.showProgressDialog()
        val animatedStickerBitmaps = withContext(Dispatchers.IO) {
            AnimatedStickerDownloader(this, fragment).run()
        }
        try {
            // Dismissal is skipped when binding is null, and any exception from it is ignored.
            if (fragment.binding != null) {
                fragment.progressDialog?.dismiss()
            }
        } catch (ignore: Exception) {
        }

        withContext(Dispatchers.Main) {
            if (animatedStickerBitmaps) {

                // On success, a save and an action are recorded in PrefUtils, but only if the
                // context is still attached.
                fragment.context?.let { PrefUtils.recordSave(it) }
                fragment.context?.let { PrefUtils.recordAction(it) }

                fragment.showToast(R.string.saved, 2500)
            } else {
                fragment.showToast(R.string.error_saving_file, 2500)
            }
        }
    }
}
