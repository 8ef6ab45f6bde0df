/*
 * Wraps a Kotlin function as a LiveData Observer, forwarding each changed value to it.
 */
package app.sticker.ui

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class LiveDataCallbackAdapter(val function: (Any?) -> Unit) :
        Observer<Any?>, FunctionAdapter {
    override fun onChanged(abc: Any?) {
        function.invoke(abc)
    }

    override fun getFunctionDelegate(): Function<*> = function

    /**
     * Adapters wrapping the same function compare equal, and hashCode delegates to the function to
     * keep the two consistent.
     */
    override fun equals(other: Any?): Boolean = when {
        other is Observer<*> && other is FunctionAdapter -> function == other.getFunctionDelegate()
        else -> false
    }

    override fun hashCode(): Int = function.hashCode()
}
