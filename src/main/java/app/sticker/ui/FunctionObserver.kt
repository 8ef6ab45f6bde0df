/*
 * Wraps a SettingNameSetter as a LiveData Observer and passes each value on cast to String.
 * Equality and hashing follow the wrapped callback, so two wrappers of the same callback compare
 * equal.
 */
package app.sticker.ui

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class FunctionObserver<T>(private val callback : SettingNameSetter) : Observer<T>, FunctionAdapter {
    override fun onChanged(value : T) {
        callback.invoke(value as String)
    }

    override fun getFunctionDelegate() : Function<*> {
        return callback
    }

    override fun equals(other : Any?) : Boolean {
        return other is Observer<*> && other is FunctionAdapter &&
          callback == other.getFunctionDelegate()
    }

    override fun hashCode() : Int {
        return callback.hashCode()
    }
}
