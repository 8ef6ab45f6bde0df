/*
 * Handles a fragment result for EditorFragment: when the result bundle's "camera_result_key" flag
 * is true, it opens this app's system settings page.
 */
package app.editor

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import com.pelridex.stickerapp.maker.frg.EditorFragment

class CameraPermissionHandler(private val context: EditorFragment) :
    (String, Bundle) -> Unit {

    override fun invoke(key: String, result: Bundle) {
        // getBoolean gives false when the key is missing, so then nothing happens; the key
        // parameter is never read.
        val openSettings = result.getBoolean("camera_result_key")
        val ctx = context
        if (openSettings) {
            val intent = Intent(
                Settings.ACTION_APPLICATION_DETAILS_SETTINGS
            ).setData(Uri.fromParts("package", ctx.requireContext().packageName, null))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            ctx.startActivity(intent)
        }
    }
}
