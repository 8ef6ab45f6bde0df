/*
 * Adapts a FalseReturningLambda to AppBarConfiguration's navigate-up listener, where onNavigateUp
 * returns the lambda's result as a Boolean. Equality and hashing follow the wrapped lambda, so two
 * wrappers of the same lambda compare equal.
 */
package app.sticker.ui

import androidx.navigation.ui.AppBarConfiguration
import kotlin.jvm.internal.FunctionAdapter

class PredicateWrapper(private val predicate: FalseReturningLambda)
  : AppBarConfiguration.OnNavigateUpListener, FunctionAdapter {
    override fun onNavigateUp() : Boolean {
        return predicate.invoke() as Boolean
    }

    override fun getFunctionDelegate() : Function<*> {
        return predicate
    }

    override fun equals(other : Any?) : Boolean {
        return other is AppBarConfiguration.OnNavigateUpListener && other is FunctionAdapter &&
          predicate == other.getFunctionDelegate()
    }

    override fun hashCode() : Int {
        return predicate.hashCode()
    }
}
