/*
 * Wraps a FalseProvider as an AppBarConfiguration.OnNavigateUpListener, so navigating up asks the
 * wrapped function and gets false. Equality and hashing use the wrapped function.
 */
package app.sticker.ui

import androidx.navigation.ui.AppBarConfiguration
import kotlin.jvm.internal.FunctionAdapter

class BooleanFunctionAdapter(
    function: FalseProvider
) : AppBarConfiguration.OnNavigateUpListener, FunctionAdapter {
    private val function: () -> Any = function

    override fun getFunctionDelegate(): Function<*> {
        return function
    }

    override fun onNavigateUp(): Boolean {
        // The function is typed () -> Any, so its result is cast; FalseProvider returns false,
        // which passes the cast.
        return this.function.invoke() as Boolean
    }

    override fun equals(other: Any?): Boolean {
        // Two adapters are equal when both wrap the same function, as returned by
        // getFunctionDelegate.
        val z = if(other is AppBarConfiguration.OnNavigateUpListener && other is FunctionAdapter) {
            function == other.getFunctionDelegate()
        } else {
            false
        }
        return z
    }

    override fun hashCode(): Int {
        return function.hashCode()
    }
}
