/*
 * Marks a draw image model as downloaded and no longer downloading, then clears the fragment's
 * selection and replays a SELECT click at index i.
 */
package app.editor

import com.pelridex.stickerapp.maker.frg.EditorDrawFragment
import com.pelridex.stickerapp.maker.models.DrawImageModel
import com.pelridex.stickerapp.util.Actions

internal class DrawImageDownloadCoroutine(
    private val model: DrawImageModel,
    private val fragment: EditorDrawFragment,
    private val i: Int,
) {
    fun run() {
        model.isDownloading = false
        model.isDownloaded = true
        fragment.selectedPosition = -1
        fragment.onItemClick(i, Actions.SELECT)
    }
}
