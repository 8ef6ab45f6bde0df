/*
 * A zero-argument function object that always returns false.
 */
package app.sticker.ui

object FalseProvider2 : Function0<Boolean> {
    override fun invoke(): Boolean {
        return false
    }
}
