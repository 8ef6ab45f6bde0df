/*
 * A singleton zero-argument function that always returns false.
 */
package app.sticker.ui

import kotlin.jvm.internal.Lambda

object FalseSupplier3 : Lambda<Boolean>(0), Function0<Boolean> {
    override operator fun invoke() : Boolean {
        return false
    }
}
