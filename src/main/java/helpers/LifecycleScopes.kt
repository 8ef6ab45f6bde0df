package helpers

import android.content.res.Resources
import kotlin.math.roundToInt

/**
 * Size conversions for views drawn off screen.
 */
object LifecycleScopes {

    /**
     * dp to pixels at the device density.
     */
    @JvmStatic
    fun dpToPx(dp: Int): Int = (dp * Resources.getSystem().displayMetrics.density).roundToInt()
}
