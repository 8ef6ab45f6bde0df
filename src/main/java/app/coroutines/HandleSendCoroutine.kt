/*
 * Runs the shared-stream read for the share activity on the IO dispatcher.
 */
package app.coroutines

import com.pelridex.stickerapp.activities.ShareActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun handleSend(activity: ShareActivity) {
    withContext(Dispatchers.IO) {
        readSharedStream(activity)
    }
}
