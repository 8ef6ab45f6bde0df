/*
 * A stateless function object; every invocation returns false.
 */
package app.sticker.ui

object AlwaysFalseProvider : () -> Boolean {
    override fun invoke(): Boolean {
        return false
    }
}
