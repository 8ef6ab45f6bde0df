/*
 * Fragment-result callback for CatsFragment that calls openAppNotificationSettings only when
 * "camera_result_key" is true; a missing key reads as false, and the request key is ignored.
 */
package app.sticker.ui

import android.os.Bundle
import com.pelridex.stickerapp.frg.CatsFragment

class CameraResultListener(private val fragment: CatsFragment) : (String, Bundle) -> Unit {
    override fun invoke(p1: String, bundle: Bundle) {
        if (bundle.getBoolean("camera_result_key")) {
            CatsFragment.openAppNotificationSettings(fragment)
        }
    }
}
