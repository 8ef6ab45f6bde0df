/*
 * A shared function object that always returns false.
 */
package app.sticker.ui

class ReturnFalse : () -> Boolean {
    override fun invoke(): Boolean {
        return false
    }

    companion object {
        @JvmField
        val INSTANCE = ReturnFalse()
    }
}
