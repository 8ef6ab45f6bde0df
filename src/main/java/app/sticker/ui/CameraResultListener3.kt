/*
 * Handles a fragment result: when the result's flag is true, it opens the system app-details
 * settings screen for this app's package.
 */
package app.sticker.ui

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import com.pelridex.stickerapp.frg.FilesFragment

class CameraResultListener3(private val fragment: FilesFragment) : (String, Bundle) -> Unit {
  /** Opens the app details settings when the camera result flag is set. */
  override fun invoke(requestKey: String, result: Bundle) {
    // getBoolean returns false when the key is missing, so a result without the flag does nothing.
    if (result.getBoolean("camera_result_key")) {
      // requireActivity throws if the fragment is not attached, so this must run while the
      // fragment has an activity.
      fragment.startActivity(
        Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
          .setData(Uri.fromParts("package", fragment.requireActivity().packageName, null))
          .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
      )
    }
  }
}
