package app.sticker.ui

import androidx.navigation.ui.AppBarConfiguration
import kotlin.jvm.internal.FunctionAdapter

/**
 * Equality and hashing depend only on the wrapped function, so separate holders around the same
 * function are interchangeable.
 */
internal class ConditionHolder(private val function: () -> Boolean) : AppBarConfiguration.OnNavigateUpListener, FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> {
        return function
    }

    override fun onNavigateUp(): Boolean {
        return function()
    }

    // Equal to any other adapter of the same condition type that wraps the same function
    override fun equals(other: Any?): Boolean {
        if (other is AppBarConfiguration.OnNavigateUpListener && other is FunctionAdapter) {
            return function == other.getFunctionDelegate()
        }
        return false
    }

    /**
     * Hashes the wrapped function alone to stay consistent with equals.
     */
    override fun hashCode(): Int {
        return function.hashCode()
    }
}
