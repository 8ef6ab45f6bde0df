/*
 * Adapts a Boolean function into a navigate-up listener. onNavigateUp returns the block's result,
 * and equality and hash follow only the block, so kind never affects them.
 */
package app.sticker.ui

import androidx.navigation.ui.AppBarConfiguration
import kotlin.jvm.internal.FunctionAdapter

// kind selects the wrapped condition variant; every variant behaves alike.
class MultiConditionWrapper(val block: Function0<Boolean>, val kind: Int) : AppBarConfiguration.OnNavigateUpListener, FunctionAdapter {
    override fun equals(other: Any?): Boolean = if (other is AppBarConfiguration.OnNavigateUpListener && other is FunctionAdapter) {
        block == other.functionDelegate
    } else false

    override fun hashCode(): Int = block.hashCode()
    override fun onNavigateUp(): Boolean = block()
    override fun getFunctionDelegate(): Function<*> = block
}
