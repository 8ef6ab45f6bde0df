/*
 * Starts the given intent from the share activity in the caller's coroutine context.
 */
package app.coroutines

import android.content.Intent
import com.pelridex.stickerapp.activities.ShareActivity

suspend fun startActivityCoroutine(activity: ShareActivity, intent: Intent) {
    activity.startActivity(intent)
}
