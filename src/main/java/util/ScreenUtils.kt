package util

import android.content.res.Resources

/** Sizes of the device screen. */
object ScreenUtils {
    /** The screen width in pixels. */
    @JvmStatic
    fun getScreenWidth(): Int = Resources.getSystem().displayMetrics.widthPixels
}
