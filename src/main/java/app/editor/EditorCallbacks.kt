/*
 * Implements the editor's text-edit listener by turning each event into a UI change on the
 * fragment: navigating, hiding or showing panels, showing loading, or enabling the done button.
 * The drag start, drag end and edit end events are ignored.
 */
package app.editor

import android.view.View
import app.parcel.ParcelHelper
import app.photoeditor.TextEditListener
import com.pelridex.stickerapp.maker.frg.EditorFragment
import com.pelridex.stickerapp.maker.models.EditorTextStyle

class EditorCallbacks(private val fragment: EditorFragment) : TextEditListener {

    override fun onDragStart() {}

    override fun onTextStyleChanged(style: EditorTextStyle) {
        // Navigates through the fragment's NavController with an action that carries the changed
        // style.
        val action = EditorToAddTextAction(style)
        ParcelHelper.findNavController(fragment).navigate(action)
    }

    override fun onEditStart() {
        fragment.hideStickersPanel()
        fragment.hideTextEditor()
        fragment.showLoading()
        // GONE, not INVISIBLE, so the edit panel also gives up its layout space.
        fragment.binding.editPanel.setVisibility(View.GONE)
    }

    override fun onEditEnd() {}

    override fun onRemove() {
        fragment.hideStickersPanel()
        fragment.showLoading()
    }

    override fun onDuplicate() {
        fragment.binding.doneButton.setEnabled(true)
    }

    /**
     * A null style is ignored. Otherwise the style is selected in the view model before the
     * stickers panel is shown.
     */
    override fun onStyleApplied(style: EditorTextStyle?) {
        if (style != null) {
            fragment.getTextStyleViewModel().selectItem(style)
            fragment.showStickersPanel()
        }
    }

    override fun onDragEnd() {}
}
