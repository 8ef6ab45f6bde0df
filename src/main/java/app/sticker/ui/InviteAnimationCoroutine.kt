/*
 * Reads the fragment's initial preferences and, only when showInvite is true, blinks the invite
 * red dot by animating its alpha from 0 to 1.
 */
package app.sticker.ui

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import com.pelridex.stickerapp.frg.SettingFragment

class InviteAnimationCoroutine(val fragment: SettingFragment) {

    // Blinks the invite view when the preferences ask to show it
    suspend fun run() {
        val setting =
            fragment.preferencesRepository!!.fetchInitialPreferences()
        if (setting.showInvite) {
            var anim = ObjectAnimator.ofFloat(fragment.binding.inviteRedDot, "alpha", 0.0f, 1f)
            anim.apply {
                duration = 250
                startDelay = 250
                repeatMode = ValueAnimator.REVERSE
                // With REVERSE and 6 repeats the fade plays 7 times, 250 ms each, after a 250 ms
                // delay, so 1750 ms; the odd count ends on a forward pass, leaving alpha at 1.
                repeatCount = 6
                start()
            }
        }
    }
}
