/*
 * Takes a URI shared into the share activity and copies its bytes into a temporary pack file. It
 * then opens the home activity with that file and a custom send action, and closes the share
 * activity.
 */
package app.coroutines

import android.content.Intent
import android.net.Uri
import androidx.lifecycle.lifecycleScope
import com.pelridex.stickerapp.R
import com.pelridex.stickerapp.activities.HomeActivity
import com.pelridex.stickerapp.activities.ShareActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

suspend fun readSharedStream(activity: ShareActivity) {
    // Without an EXTRA_STREAM URI the share is ignored and the activity stays open.
    val uri = activity.intent.getParcelableExtra<Uri>("android.intent.extra.STREAM") ?: return
    try {
        val contentResolver = activity.contentResolver
        val readUriBytes = ShareActivity.readUriBytes(contentResolver, uri)
        val fromFile = Uri.fromFile(if (readUriBytes != null) activity.writeTempPackFile(readUriBytes) else null)
        fromFile.toString()
        val intent = Intent(activity, HomeActivity::class.java).apply {
            data = fromFile
            action = "action.SEND"
        }
        // The start is posted to the main thread through the lifecycle scope, because handleSend
        // runs this function on the IO dispatcher.
        activity.lifecycleScope.launch(Dispatchers.Main) {
            startActivityCoroutine(activity, intent)
        }
        // The share activity closes with a fade transition once the hand-off is queued.
        activity.finish()
        activity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
    } catch (e: Exception) {
        // Any read or write failure is only logged, and the user sees nothing.
        e.printStackTrace()
    }
}
