/*
 * Reacts to text edit actions from the editor: two action kinds reopen the stickers panel and one
 * clears the active layer selection, while any other kind is ignored.
 */
package app.editor

import com.pelridex.stickerapp.maker.frg.EditorFragment
import com.pelridex.stickerapp.maker.models.TextEditActions

internal class TextActionHandler(private val fragment: EditorFragment) : Function1<TextEditActions?, Unit> {
    override fun invoke(actions: TextEditActions?) {
        try {
            // branches on the ordinal of the action enum
            when (actions!!.action.ordinal) {
                13 -> {
                    actions.textStyle
                    EditorFragment.showStickersPanel(fragment)
                }
                16 -> fragment.photoEditor?.clearActiveViews()
                17 -> {
                    actions.textStyle
                    EditorFragment.showStickersPanel(fragment)
                }
            }
        } catch (ignored: Exception) {
        }
    }
}
