/*
 * Turns off the show-invite preference through the fragment's preferences repository.
 */
package app.sticker.ui

import com.pelridex.stickerapp.frg.SettingFragment

internal suspend fun ShareClickedCoroutine(
    fragment: SettingFragment,
) {

    fragment.preferencesRepository!!.updateShowInvite(false)
}
