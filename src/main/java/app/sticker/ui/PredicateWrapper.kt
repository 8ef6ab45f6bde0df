package app.sticker.ui

import kotlin.jvm.internal.FunctionAdapter

class PredicateWrapper(private val predicate: FalseReturningLambda)
  : w1.a_2.a_3, FunctionAdapter {
    /**
     * Delegates directly, so the answer is exactly the wrapped lambda's result.
     */
    override fun b() : Boolean {
        return predicate.invoke()
    }

    override fun getFunctionDelegate() : Function<*> {
        return predicate
    }

    /**
     * Equality and hashing follow the wrapped predicate, so two wrappers of one lambda are equal.
     */
    override fun equals(other : Any?) : Boolean {
        return other is w1.a_2.a_3 && other is FunctionAdapter &&
          predicate == other.getFunctionDelegate()
    }

    override fun hashCode() : Int {
        return predicate.hashCode()
    }
}
