/*
 * No-argument function that returns false on every call.
 */
package app.sticker.ui

class FalseSupplier : Function0<Boolean> {
    override fun invoke(): Boolean = false
}
