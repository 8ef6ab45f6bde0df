/*
 * Supplies a function object whose every call returns false.
 */
package app.sticker.ui

object ConstantFalseProvider : () -> Any? {
    override fun invoke(): Any? = false
}
