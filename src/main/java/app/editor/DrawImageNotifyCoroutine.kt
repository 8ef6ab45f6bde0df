/*
 * Clears the model's downloading flag and, if the fragment has an adapter, redraws the item at
 * position with the model as payload.
 */
package app.editor

import com.pelridex.stickerapp.maker.frg.EditorDrawFragment
import com.pelridex.stickerapp.maker.models.DrawImageModel

internal class DrawImageNotifyCoroutine(
    private val model: DrawImageModel,
    private val fragment: EditorDrawFragment,
    private val position: Int,
) {
    fun run() {
        model.isDownloading = false
        fragment.adapter?.notifyItemChanged(position, model)
    }
}
