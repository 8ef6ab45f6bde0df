/*
 * Launches the given intent through the fragment's launcher, but only while the fragment is
 * resumed. If no activity can handle the intent, it shows a toast and navigates up one level.
 */
package app.sticker.ui

import android.content.ActivityNotFoundException
import android.content.Intent
import androidx.navigation.fragment.findNavController
import app.stickers.PrefUtils
import com.pelridex.stickerapp.R
import com.pelridex.stickerapp.frg.AddStickerToPackFragment

fun AddStickerToPackFragment.AddToWhatsAppCoroutine(intent: Intent) {
    if (isResumed) {
        try {
            launcher.launch(intent)
        } catch (e: ActivityNotFoundException) {
            // The toast and the navigate-up step each have their own try block, so a failure while
            // showing the toast does not skip navigation.
            try {
                val ctx=context
                if(ctx!=null) PrefUtils.showToast(ctx, R.string.alert_no_whatsapp)
            } catch (ignored: Exception) {
            }
            try {
                findNavController().navigateUp()
            } catch (ignored: Exception) {
            }
        }
    }
}
