/*
 * Same check as CameraResultListener: a true "camera_result_key" makes it call
 * CatsFragment.openAppNotificationSettings. CatsPostViewJob registers it for "settings_tag".
 */
package app.sticker.ui

import android.os.Bundle
import com.pelridex.stickerapp.frg.CatsFragment

/** Handles "settings_tag" (CatsFragment). */
class CatsSettingsResultListener(private val fragment: CatsFragment) : (String, Bundle) -> Unit {
    override fun invoke(p1: String, bundle: Bundle) {
        if (bundle.getBoolean("camera_result_key")) {
            CatsFragment.openAppNotificationSettings(fragment)
        }
    }
}
