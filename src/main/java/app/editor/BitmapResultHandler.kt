package app.editor

import android.graphics.Bitmap
import androidx.lifecycle.lifecycleScope
import com.pelridex.stickerapp.maker.frg.EditorFragment
import com.pelridex.stickerapp.util.Actions
import kotlinx.coroutines.launch

/** Hands the edited bitmap to the save flow that matches the editor action. */
class BitmapResultHandler(
    private val fragment: EditorFragment
) : (Bitmap) -> Unit {

    override fun invoke(bitmap: Bitmap) {
        // The editor action picks the save flow, and any action not listed drops the bitmap
        // without saving.
        when (fragment.editorArgs.action) {
            Actions.STICKER_NEW_FROM_CAMERA,
            Actions.STICKER_NEW_FROM_GALLERY,
            Actions.STICKER_NEW_FROM_PRIVATE_GALLERY,
            Actions.STICKER_NEW_FROM_CROPPER -> {
                // The view lifecycle scope cancels this work once the fragment's view is
                // destroyed.
                fragment.viewLifecycleOwner.lifecycleScope.launch {
                    fragment.newFromHomeTask(bitmap)
                }
            }
            // Camera captures for a pack or profile share the my-pack flow.
            Actions.STICKER_NEW_FROM_CAMERA_MY_PACK,
            Actions.STICKER_NEW_FROM_CAMERA_PROFILE -> {
                fragment.viewLifecycleOwner.lifecycleScope.launch {
                    fragment.newFromMyPackTask(bitmap)
                }
            }
            Actions.STICKER_EDIT_FROM_MY_PACK -> {
                fragment.viewLifecycleOwner.lifecycleScope.launch {
                    fragment.editFromMyPack(bitmap)
                }
            }
            else -> Unit
        }
    }
}
