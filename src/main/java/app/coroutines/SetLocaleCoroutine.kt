/*
 * Saves the locale's language code in the activity's settings; a null locale changes nothing.
 */
package app.coroutines

import com.pelridex.stickerapp.activities.HomeActivity
import java.util.Locale

suspend fun setLocale(activity: HomeActivity, locale: Locale?) {
    if (locale == null) {
        return
    }
    val lang = locale.getLanguage()
    activity.setting.setLocal(locale.getLanguage())
}
