/*
 * Fills the settings screen's language and theme labels. It reads the default language index from
 * the hosting activity on the caller's dispatcher, then switches to the main dispatcher to set the
 * views; the cast throws unless the host is a HomeActivity.
 */
package app.sticker.ui

import androidx.appcompat.app.AppCompatDelegate
import app.stickers.PrefUtils
import com.pelridex.stickerapp.R
import com.pelridex.stickerapp.activities.HomeActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.Locale

suspend fun com.pelridex.stickerapp.frg.SettingFragment.settingViewCoroutine() {
    var intHolder: Int = 0
        intHolder = (activity as HomeActivity).getDefaultLangIndex()
withContext(Dispatchers.Main){
        if (intHolder == 0) {
        binding.languageName.setText(R.string.sys_default)
    } else {
        val currentLocale = Locale.getDefault().displayName
        binding.languageName.setText(currentLocale)
    }
    context?.let {
        val mode = PrefUtils.getIntPref(
            it, "NIGHT_MODE",
            AppCompatDelegate.MODE_NIGHT_NO
        )
        // NIGHT_MODE defaults to MODE_NIGHT_NO, so an unset preference shows off, and unknown
        // values show the system default.
        binding.currentThemeName.setText(getString(when (mode) {
            AppCompatDelegate.MODE_NIGHT_YES -> R.string.on
            AppCompatDelegate.MODE_NIGHT_NO -> R.string.off
            AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM -> R.string.sys_default
            else -> R.string.sys_default
        }))
    }
}}
