/*
 * Handles a fragment result by opening the app's notification settings through CatsFragment when
 * the bundle's "camera_result_key" is true; a missing key reads as false.
 */
package app.sticker.ui

import android.os.Bundle
import com.pelridex.stickerapp.frg.CatsFragment

internal class CameraResultListener2(private val fragment: CatsFragment) : (String, Bundle) -> Unit {
    override fun invoke(requestKey: String, bundle: Bundle) {
        val shouldOpenSettings = bundle.getBoolean("camera_result_key")
        if (shouldOpenSettings) {
            CatsFragment.openAppNotificationSettings(fragment)
        }
        return Unit
    }
}
