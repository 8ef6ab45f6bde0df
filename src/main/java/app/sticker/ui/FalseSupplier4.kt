/*
 * Returns false on each invocation; alwaysFalse holds one shared instance.
 */
package app.sticker.ui

class FalseSupplier4 : () -> Any {
    override fun invoke(): Any {
        return false
    }

    companion object {
        val alwaysFalse = FalseSupplier4()
    }
}
