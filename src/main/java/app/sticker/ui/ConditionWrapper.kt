package app.sticker.ui

import kotlin.jvm.internal.FunctionAdapter

// kind selects the wrapped condition variant; every variant behaves alike.
class ConditionWrapper(val block: Function0<Boolean>, val kind: Int) : w1.a_2.a_3, FunctionAdapter {
    /**
     * Equal to any w1.a_2.a_3 FunctionAdapter that wraps the same block, including a
     * MultiConditionWrapper, because kind is ignored.
     */
    override fun equals(other: Any?): Boolean {
        return if (other is w1.a_2.a_3 && other is FunctionAdapter) {
            return block == other.functionDelegate
        } else false
    }

    /**
     * Hashes only block, to stay consistent with equals.
     */
    override fun hashCode(): Int {
        return block.hashCode()
    }

    override fun b(): Boolean = block()
    override fun getFunctionDelegate(): Function<*> = block
}
