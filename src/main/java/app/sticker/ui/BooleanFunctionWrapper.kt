/*
 * Wraps a no-argument function so it can serve as an AppBarConfiguration navigate-up fallback;
 * onNavigateUp calls the function and casts its result to Boolean.
 */
package app.sticker.ui

import androidx.navigation.ui.AppBarConfiguration
import kotlin.jvm.internal.FunctionAdapter

/** Adapts a Kotlin function returning a Boolean to the single-method condition interface. */
class BooleanFunctionWrapper(private val function: ()-> Any?) : AppBarConfiguration.OnNavigateUpListener, FunctionAdapter {

    override fun getFunctionDelegate(): Function<*> = function

    override fun onNavigateUp(): Boolean = function() as Boolean

    /**
     * Two wrappers are equal when they hold equal functions, and hashCode follows the function
     * too.
     */
    override fun equals(other: Any?): Boolean {
        if (other !is AppBarConfiguration.OnNavigateUpListener || other !is FunctionAdapter) {
            return false
        }
        return function == other.getFunctionDelegate()
    }

    override fun hashCode(): Int {
        return function.hashCode()
    }
}
