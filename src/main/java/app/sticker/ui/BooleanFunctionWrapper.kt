package app.sticker.ui

import kotlin.jvm.internal.FunctionAdapter

/** Adapts a Kotlin function returning a Boolean to the single-method condition interface. */
class BooleanFunctionWrapper(private val function: ()-> Any?) : w1.a_2.a_3, FunctionAdapter {

    override fun getFunctionDelegate(): Function<*> = function

    /**
     * Throws if the function returns null or a non-Boolean.
     */
    override fun b(): Boolean = function() as Boolean

    /**
     * Equality follows the wrapped function, which keeps it consistent with hashCode.
     */
    override fun equals(other: Any?): Boolean {
        if (other !is w1.a_2.a_3 || other !is FunctionAdapter) {
            return false
        }
        return function == other.getFunctionDelegate()
    }

    override fun hashCode(): Int {
        return function.hashCode()
    }
}
