package app.photoeditor

import com.pelridex.stickerapp.maker.models.EditorTextStyle

/**
 * PhotoEditor events for a screen that only needs to know when a view was added. PhotoEditor
 * reports an added view through onDuplicate; the other events are ignored unless overridden.
 */
interface OnPhotoEditorListener : TextEditListener {
    fun onAddViewListener()

    override fun onDuplicate() = onAddViewListener()
    override fun onEditStart() {}
    override fun onEditEnd() {}
    override fun onRemove() {}
    override fun onStyleApplied(style: EditorTextStyle?) {}
    override fun onDragStart() {}
    override fun onDragEnd() {}
    override fun onTextStyleChanged(style: EditorTextStyle?) {}
}
