package app.sticker.ui

import kotlin.jvm.internal.FunctionAdapter

// kind selects the wrapped condition variant; every variant behaves alike.
class MultiConditionWrapper(val block: Function0<Boolean>, val kind: Int) : w1.a_2.a_3, FunctionAdapter {
    /**
     * Equality depends only on block and not on kind, so this matches a ConditionWrapper around
     * the same block.
     */
    override fun equals(other: Any?): Boolean = if (other is w1.a_2.a_3 && other is FunctionAdapter) {
        block == other.functionDelegate
    } else false

    /**
     * Hashes only block, keeping it consistent with equals.
     */
    override fun hashCode(): Int = block.hashCode()
    override fun b(): Boolean = block()
    override fun getFunctionDelegate(): Function<*> = block
}
