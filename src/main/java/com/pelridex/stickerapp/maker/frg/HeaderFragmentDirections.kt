package com.pelridex.stickerapp.maker.frg

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.pelridex.stickerapp.R

/**
 * Global navigation actions reachable from the editor's screens.
 */
class HeaderFragmentDirections private constructor() {
    companion object {
        /** Back to the home screen. */
        fun actionGlobalHomeFragment2(): NavDirections =
            ActionOnlyNavDirections(R.id.action_global_homeFragment2)
    }
}
