/*
 * Waits one second before asking for the notification permission.
 */
package app.sticker.ui

import com.pelridex.stickerapp.frg.CatsFragment
import kotlinx.coroutines.delay

suspend fun CatsFragment.enableNotificationDelay(){
    delay(1000L)
    requestNotificationPermission()
}
