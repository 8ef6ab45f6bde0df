package app.sticker.ui

/**
 * A function that always returns false.
 */
object FalseReturningLambda : () -> Any? {
    /**
     * Returns a boxed false as Any, which satisfies the () -> Any? type.
     */
    override fun invoke(): Any {
        return false
    }
}
