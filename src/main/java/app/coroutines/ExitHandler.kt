/*
 * Waits 1.5 seconds, then on the main thread fades the home activity's panel to zero alpha and
 * runs BottomPanelHideRunnable as the fade starts; runCatching swallows any exception from either
 * step.
 */
package app.coroutines

import com.pelridex.stickerapp.activities.HomeActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

class ExitHandler(private val activity: HomeActivity) {

    suspend fun handleExit() {
        runCatching {
            delay(1500L)
            withContext(Dispatchers.Main) {
                ExitAnimator(activity).animate()
            }
        }
    }

    class ExitAnimator(private val activity: HomeActivity) {

        fun animate() {
            runCatching {
                // The activity may have closed during the delay, so the animation is skipped if it
                // is destroyed or finishing.
                if (!activity.isDestroyed && !activity.isFinishing) {
                    activity.binding.panel.animate()
                        .alpha(0f)
                        .withStartAction(BottomPanelHideRunnable(activity, 1))
                        .start()
                }
            }
        }
    }
}
