/*
 * Singleton function with no arguments that returns false, boxed as Any, on every call.
 */
package app.sticker.ui

object FalseSupplier6 : Function0<Any> {
    override fun invoke(): Any {
        return false
    }
}
