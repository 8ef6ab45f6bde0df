/*
 * Serves as a fragment-result callback for the sticker picker: when the result bundle carries true
 * under "camera_result_key", it opens the system app-details settings screen for this app's own
 * package. The requestKey parameter is ignored.
 */
package app.sticker.ui

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import com.pelridex.stickerapp.frg.NewStickerPickerFragment

class CameraResultSettingsHandler(
    val fragment: NewStickerPickerFragment
) : (String, Bundle) -> Unit {
    override operator fun invoke(requestKey: String, bundle: Bundle) {
        // Bundle.getBoolean yields false for an absent key, so a bundle without the flag opens
        // nothing.
        val success = bundle.getBoolean(REQUEST_KEY)
        if (success) {
            // The "package" scheme with the app's package name builds the package: URI that names
            // which app's details to show.
            val intent = Intent(
                ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts(
                    "package",
                    fragment.requireContext().packageName,
                    null
                )
            ).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            fragment.startActivity(intent)
        }
    }

    companion object {
        /**
         * Same value as Settings.ACTION_APPLICATION_DETAILS_SETTINGS.
         */
        private const val ACTION_APPLICATION_DETAILS_SETTINGS =
            "android.settings.APPLICATION_DETAILS_SETTINGS"
        private const val REQUEST_KEY = "camera_result_key"
    }
}
