/*
 * Function object that always returns false, shared through INSTANCE.
 */
package app.sticker.ui

class FalseSupplier2 : () -> Boolean {
    override fun invoke(): Boolean {
        return false
    }

    companion object {
        @JvmField
        val INSTANCE = FalseSupplier2()
    }
}
