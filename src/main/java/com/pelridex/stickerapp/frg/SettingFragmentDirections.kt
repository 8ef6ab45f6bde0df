/*
 * Builds the global action to the settings destination, with two flags, invite and rate, that
 * default to false. The Bundle is rebuilt on every read and always holds both keys; for example,
 * actionGlobalSettingsFragment(rate = true) yields invite=false and rate=true.
 */
package com.pelridex.stickerapp.frg

import android.os.Bundle
import androidx.navigation.NavDirections
import com.pelridex.stickerapp.R

/** Safe-Args directions of the settings destination, with the graph's global action to it. */
class SettingFragmentDirections private constructor() {
    private data class ActionGlobalSettingsFragment(
        val invite: Boolean = false,
        val rate: Boolean = false
    ) : NavDirections {
        override val actionId: Int = R.id.action_global_settingsFragment

        override val arguments: Bundle
            get() = Bundle().apply {
                putBoolean("invite", invite)
                putBoolean("rate", rate)
            }
    }

    companion object {
        fun actionGlobalSettingsFragment(invite: Boolean = false, rate: Boolean = false): NavDirections =
            ActionGlobalSettingsFragment(invite, rate)
    }
}
