/*
 * A function object that takes no arguments and returns false on every call.
 */
package app.sticker.ui

object AlwaysFalse : Function0<Boolean> {
    override fun invoke(): Boolean = false

}
