/*
 * A function object returning false on each call; alwaysFalse shares one instance.
 */
package app.sticker.ui

class FalseProvider : () -> Any {
    override fun invoke(): Any {
        return false
    }

    companion object {
        val alwaysFalse = FalseProvider()
    }
}
