package app.sticker.ui

import androidx.navigation.ui.AppBarConfiguration
import kotlin.jvm.internal.FunctionAdapter

/**
 * Mode is kept, but equals and hashCode ignore it, so holders differing only in mode are equal.
 */
internal class SwitchableConditionHolder(
    private val function: () -> Boolean,
    private val mode: Int
) : AppBarConfiguration.OnNavigateUpListener, FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> {
        return function
    }

    // Both modes evaluate the wrapped condition the same way
    override fun onNavigateUp(): Boolean {
        return if (mode == 0) {
            function()
        } else {
            function()
        }
    }

    // Equal to any other adapter of the same condition type that wraps the same function
    override fun equals(other: Any?): Boolean {
        if (other is AppBarConfiguration.OnNavigateUpListener && other is FunctionAdapter) {
            return function == other.getFunctionDelegate()
        }
        return false
    }

    /**
     * Hashes the function alone, consistent with equals.
     */
    override fun hashCode(): Int {
        return function.hashCode()
    }
}
