/*
 * A no-argument function object that returns false on every call.
 */
package app.sticker.ui

object FalseSupplier5 : () -> Any? {
    override fun invoke(): Any? = false
}
