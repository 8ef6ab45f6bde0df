/*
 * Routes a finished editor bitmap to one of three save paths, chosen by the action in the
 * fragment's editor arguments. Each path runs on the fragment's view lifecycle scope, so it is
 * cancelled with the view.
 */
package app.editor

import android.graphics.Bitmap
import androidx.lifecycle.lifecycleScope
import com.pelridex.stickerapp.maker.frg.EditorFragment
import com.pelridex.stickerapp.util.Actions
import kotlinx.coroutines.launch

/** Hands the edited bitmap to the save flow that matches the editor action. */
class BitmapResultHandler(
    private val fragment: EditorFragment
) : (Bitmap?) -> Unit {

    override fun invoke(bitmap: Bitmap?) {
        // A null bitmap is dropped without starting any save, and actions outside the listed ones
        // also do nothing.
        if (bitmap == null) return
        when (fragment.editorArgs.action) {
            Actions.EDIT_FROM_PACK_DETAILS,
            Actions.NEW_FROM_HOME,
            Actions.ADD_STICKER_WHATSAPP,
            Actions.NEW_TEXT_FROM_HOME -> {
                fragment.viewLifecycleOwner.lifecycleScope.launch {
                    newFromHome(fragment, bitmap)
                }
            }
            Actions.NEW_FROM_MY_PACK,
            Actions.NEW_TEXT_FROM_MY_PACK -> {
                fragment.viewLifecycleOwner.lifecycleScope.launch {
                    newFromMyPack(fragment, bitmap)
                }
            }
            // Editing a sticker from a pack saves the image, then opens the add-to-pack screen
            // with the saved URI.
            Actions.EDIT_FROM_MY_PACK -> {
                fragment.viewLifecycleOwner.lifecycleScope.launch {
                    fragment.editFromMyPack(bitmap)
                }
            }
            else -> Unit
        }
    }
}
