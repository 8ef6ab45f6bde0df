/*
 * A fragment-result callback: when the bundle's "camera_result_key" flag is true, it opens the
 * system's app details settings page; otherwise it does nothing, and requestKey is never read.
 */
package app.sticker.ui

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import com.pelridex.stickerapp.frg.PacksPagingFragment

// Opens the app's system settings page when the camera result asks for it
class PermissionSettingsLauncher(
    private val fragment: PacksPagingFragment
) : (String, Bundle) -> Unit {
    override fun invoke(requestKey: String, result: Bundle) {
        if (result.getBoolean("camera_result_key")) {
            // The "package" URI built from this app's package name selects which app's details
            // page is shown.
            fragment.startActivity(
                Intent("android.settings.APPLICATION_DETAILS_SETTINGS")
                    .setData(
                        Uri.fromParts(
                            "package",
                            fragment.requireContext().packageName,
                            null
                        )
                    )
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            )
        }
    }
}
