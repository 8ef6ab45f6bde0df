package com.pelridex.stickerapp.activities

import android.content.Intent
import kotlinx.coroutines.delay

/** Waits on the splash, then opens the home screen and closes the splash. */
suspend fun delayedNavigation(delayMillis: Long, activity: StartActivity) {
    delay(delayMillis)
    activity.startActivity(Intent(activity, HomeActivity::class.java))
    activity.finish()
}
