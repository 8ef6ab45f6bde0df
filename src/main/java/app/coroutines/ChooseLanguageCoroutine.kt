/*
 * Seeds a mutable holder with the activity's default language index, then shows the language
 * dialog on the main thread using that holder.
 */
package app.coroutines

import com.pelridex.stickerapp.activities.HomeActivity
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun chooseLanguage(activity: HomeActivity) {
    val selectedRef = Ref.IntRef()
    selectedRef.element = activity.getDefaultLangIndex()
    withContext(Dispatchers.Main) {
        showLanguageDialog(activity, selectedRef)
    }
}
