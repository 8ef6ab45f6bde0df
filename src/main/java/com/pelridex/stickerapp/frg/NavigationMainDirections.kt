package com.pelridex.stickerapp.frg

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.pelridex.stickerapp.R

/** Global actions of the navigation graph (as Safe Args generates them). */
class NavigationMainDirections private constructor() {
    companion object {
        fun actionOpenStore(): NavDirections = ActionOnlyNavDirections(R.id.action_open_store)
    }
}
