package app.sticker.ui

import kotlin.jvm.internal.FunctionAdapter

/**
 * Equality and hashing depend only on the wrapped function, so separate holders around the same
 * function are interchangeable.
 */
internal class ConditionHolder(private val function: () -> Boolean) : w1.a_2.a_3, FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> {
        return function
    }

    override fun b(): Boolean {
        return function()
    }

    // Equal to any other adapter of the same condition type that wraps the same function
    override fun equals(other: Any?): Boolean {
        if (other is w1.a_2.a_3 && other is FunctionAdapter) {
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
