/*
 * Wraps a no-argument Boolean lambda as an app bar navigate-up callback that returns the lambda's
 * result. Equality and hashing follow the wrapped lambda, so two wrappers around the same lambda
 * compare equal.
 */
package app.sticker.ui

import androidx.navigation.ui.AppBarConfiguration
import kotlin.jvm.internal.FunctionAdapter

// Adapts a Kotlin lambda to the condition interface; both variants behave alike.
class LambdaWrapper(val lambda: () -> Boolean, val variant: Int) :
    AppBarConfiguration.OnNavigateUpListener, FunctionAdapter {

    override fun getFunctionDelegate(): Function<*> {
        return lambda
    }

    override fun onNavigateUp(): Boolean {
        when (variant) {
            0 -> return lambda()
            else -> return lambda()
        }
    }

    /**
     * Equal to any object that is both a navigate-up listener and a function adapter whose
     * delegate equals this lambda, whatever its variant.
     */
    override fun equals(other: Any?): Boolean {
        when (variant) {
            0 -> return other is AppBarConfiguration.OnNavigateUpListener && other is FunctionAdapter && (lambda == other.getFunctionDelegate())
            else -> return other is AppBarConfiguration.OnNavigateUpListener && other is FunctionAdapter && (lambda == other.getFunctionDelegate())
        }
    }

    override fun hashCode(): Int {
        return when (variant) {
            0 -> lambda.hashCode()
            else -> lambda.hashCode()
        }
    }
}
