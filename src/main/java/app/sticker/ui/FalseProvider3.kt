/*
 * Function object for a no-argument Boolean lambda that always returns false.
 */
package app.sticker.ui

object FalseProvider3 : () -> Boolean {
    override fun invoke(): Boolean = false
}
