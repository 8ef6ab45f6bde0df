package app.sticker.ui

import androidx.navigation.ui.AppBarConfiguration
import kotlin.jvm.internal.FunctionAdapter

// kind selects the wrapped condition variant; every variant behaves alike.
class ConditionWrapper(val block: Function0<Boolean>, val kind: Int) : AppBarConfiguration.OnNavigateUpListener, FunctionAdapter {
    /**
     * Equal to any OnNavigateUpListener FunctionAdapter that wraps the same block, including a
     * MultiConditionWrapper, because kind is ignored.
     */
    override fun equals(other: Any?): Boolean {
        return if (other is AppBarConfiguration.OnNavigateUpListener && other is FunctionAdapter) {
            return block == other.functionDelegate
        } else false
    }

    /**
     * Hashes only block, to stay consistent with equals.
     */
    override fun hashCode(): Int {
        return block.hashCode()
    }

    override fun onNavigateUp(): Boolean = block()
    override fun getFunctionDelegate(): Function<*> = block
}
