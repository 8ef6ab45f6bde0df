/*
 * Adapts a no-argument Boolean lambda to the navigate-up listener, and the listener's answer is
 * whatever the lambda returns; equality and hash code both come from the wrapped function.
 */
package app.sticker.ui

import androidx.navigation.ui.AppBarConfiguration
import kotlin.jvm.internal.FunctionAdapter

/**
 * Wraps a lambda as a condition; two adapters are equal when they wrap equal functions.
 */
class ConditionAdapter(val condition: Function0<Boolean>) : AppBarConfiguration.OnNavigateUpListener, FunctionAdapter {
    override fun onNavigateUp(): Boolean {
        return condition.invoke()
    }

    override fun getFunctionDelegate(): Function<*> =
        condition

    override fun equals(other: Any?): Boolean {
        var equal = other is AppBarConfiguration.OnNavigateUpListener && other is FunctionAdapter
        if (equal) {
            // Any listener that is also a FunctionAdapter matches, not just this class, when its
            // delegate equals this lambda.
            equal = condition == (other as FunctionAdapter).functionDelegate
        }
        return equal
    }

    override fun hashCode(): Int {
        return condition.hashCode()
    }
}
