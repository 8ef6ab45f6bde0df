/*
 * Sorts each app bar offset callback into one of three states by comparing the offset with zero
 * and with the bar's total scroll range. The last state seen is kept in a single field, so
 * subclasses hear only transitions.
 */
package app.navigation

import com.google.android.material.appbar.AppBarLayout
import kotlin.math.abs

/**
 * Reports when an app bar becomes fully expanded (1), fully collapsed (2) or in between (0),
 * once per change.
 */
abstract class AppBarStateChangeListener : AppBarLayout.OnOffsetChangedListener {
    /**
     * Because it starts as IDLE, an app bar first seen part-way collapsed reports nothing until it
     * reaches either end.
     */
    private var currentState = IDLE

    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        val state = when {
            verticalOffset == 0 -> EXPANDED
            // abs ignores the offset's sign: with a scroll range of 300, -300 gives COLLAPSED and
            // -120 gives IDLE.
            abs(verticalOffset) >= appBarLayout.totalScrollRange -> COLLAPSED
            else -> IDLE
        }
        if (state != currentState) {
            currentState = state
            onStateChanged(appBarLayout, state)
        }
    }

    abstract fun onStateChanged(appBarLayout: AppBarLayout, state: Int)

    companion object {
        const val IDLE = 0
        const val EXPANDED = 1
        const val COLLAPSED = 2
    }
}
