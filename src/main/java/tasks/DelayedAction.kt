package tasks

import androidx.recyclerview.widget.RecyclerView
import com.pelridex.stickerapp.R
import com.pelridex.stickerapp.maker.frg.EditorFontsFragment
import com.pelridex.stickerapp.maker.models.FontModel

/**
 * Work posted to run a little later. Kind 9: the fonts page scrolls its list to the given font.
 */
class DelayedAction(private val kind: Int, private val target: Any, private val arg: Any?) : Runnable {
    override fun run() {
        when (kind) {
            9 -> {
                val fragment = target as EditorFontsFragment
                val index = fragment.fonts.indexOf(arg as FontModel)
                if (index >= 0) {
                    fragment.view?.findViewById<RecyclerView>(R.id.text_fonts_recycler_view)
                        ?.smoothScrollToPosition(index)
                }
            }
        }
    }
}
