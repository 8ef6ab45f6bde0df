/*
 * Adapts a Kotlin lambda to a LiveData Observer and forwards each emitted value, null included, to
 * that lambda.
 */
package com.pelridex.stickerapp.maker.frg

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class FunctionObserver<T>(
    private val functionDelegate: (T?) -> Unit
) : Observer<T?>, FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> = functionDelegate
    override fun onChanged(value: T?) {
        this.functionDelegate(value)
    }

    /**
     * Two instances are equal when both are observer function adapters wrapping equal delegates,
     * so the same lambda wrapped twice matches; hashCode uses the delegate for consistency.
     */
    override fun equals(other: Any?): Boolean {
        return other is Observer<*> &&
                other is FunctionAdapter &&
                this.functionDelegate == other.functionDelegate
    }

    override fun hashCode(): Int {
        return functionDelegate.hashCode()
    }

}
