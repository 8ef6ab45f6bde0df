/*
 * Supplies a function object whose every call returns false.
 */
package app.sticker.ui

object FalseSupplier7 : () -> Any? {
    override fun invoke(): Any? = false
}
