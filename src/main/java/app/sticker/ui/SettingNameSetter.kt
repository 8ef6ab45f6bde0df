/*
 * Function object that writes each received string into the settings screen's current theme name
 * field.
 */
package app.sticker.ui

import com.pelridex.stickerapp.frg.SettingFragment

class SettingNameSetter(private val fragment: SettingFragment) : Function1<String, Unit> {
    override fun invoke(from: String) {
        fragment.binding.currentThemeName.setText(from)
    }
}
