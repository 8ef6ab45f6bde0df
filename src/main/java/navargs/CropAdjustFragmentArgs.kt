/*
 * Rebuilds the crop-adjust arguments from a navigation Bundle. imageUri and action are required,
 * and fromBundle throws IllegalArgumentException when either is missing or null. pack and path
 * default to null.
 */
package navargs

import android.net.Uri
import android.os.Bundle
import androidx.navigation.NavArgs
import com.pelridex.stickerapp.data.StickerPack
import com.pelridex.stickerapp.util.Actions

/**
 * Arguments of the crop-adjust screen, as ActionCropToAdjust writes them: the image, the action
 * and the pack are handed on to the editor.
 */
data class CropAdjustFragmentArgs(
    val imageUri: Uri,
    val action: Actions,
    val pack: StickerPack? = null,
    val path: com.pelridex.stickerapp.maker.photoeditor.CustomPath? = null
) : NavArgs {

    companion object {
        @JvmStatic
        @Suppress("DEPRECATION")
        fun fromBundle(bundle: Bundle): CropAdjustFragmentArgs {
            // The class loader is set first so the Bundle can unmarshal app classes such as
            // StickerPack and CustomPath.
            bundle.classLoader = CropAdjustFragmentArgs::class.java.classLoader
            val imageUri = bundle.get("imageUri") as Uri?
                ?: throw IllegalArgumentException("Required argument \"imageUri\" is missing or null")
            val action = bundle.get("action") as Actions?
                ?: throw IllegalArgumentException("Required argument \"action\" is missing or null")
            // If a key holds a value of the wrong type, the cast throws ClassCastException.
            return CropAdjustFragmentArgs(imageUri, action, bundle.get("pack") as StickerPack?,
                bundle.get("path") as com.pelridex.stickerapp.maker.photoeditor.CustomPath?)
        }
    }
}
