package app.editor

import android.net.Uri
import android.os.Bundle
import androidx.navigation.NavArgs
import com.pelridex.stickerapp.data.Sticker
import com.pelridex.stickerapp.data.StickerPack
import com.pelridex.stickerapp.data.TextSticker
import com.pelridex.stickerapp.util.Actions

/**
 * Arguments of the editor, as EditorDirections, EditStickerArgs and
 * ActionMyStickerDetailsToEditorArgs write them: "action" (required) is read as type, "fileUri"
 * as uri, "st" as sticker, and "textSticker"; "pack" is carried along.
 */
data class EditorFragmentArgs(
    val type: Actions,
    val uri: Uri? = null,
    val pack: StickerPack? = null,
    val sticker: Sticker? = null,
    val textSticker: TextSticker? = null
) : NavArgs {
    /** The callers of the save flow read the editor action under this name. */
    val action: Actions get() = type

    companion object {
        @JvmStatic
        @Suppress("DEPRECATION")
        fun fromBundle(bundle: Bundle): EditorFragmentArgs {
            bundle.classLoader = EditorFragmentArgs::class.java.classLoader
            if (!bundle.containsKey("action")) {
                throw IllegalArgumentException("Required argument \"action\" is missing and does not have an android:defaultValue")
            }
            val type = bundle.get("action") as Actions?
                ?: throw IllegalArgumentException("Argument \"action\" is marked as non-null but was passed a null value.")
            return EditorFragmentArgs(
                type,
                bundle.get("fileUri") as Uri?,
                bundle.get("pack") as StickerPack?,
                bundle.get("st") as Sticker?,
                bundle.get("textSticker") as TextSticker?
            )
        }
    }
}
