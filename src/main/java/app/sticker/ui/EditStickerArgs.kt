/*
 * Navigation directions to the editor screen. actionId names the navigation action, and arguments
 * packs the file Uri, pack, sticker, text sticker and a fixed action value into a fresh Bundle
 * under keys matching the property names. Each value is written as Parcelable when its class is
 * Parcelable, otherwise as Serializable. equals, hashCode and toString cover all five values,
 * action included.
 */
package app.sticker.ui

import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.pelridex.stickerapp.R
import com.pelridex.stickerapp.data.Sticker
import com.pelridex.stickerapp.data.StickerPack
import com.pelridex.stickerapp.data.TextSticker
import com.pelridex.stickerapp.util.Actions
import java.io.Serializable

data class EditStickerArgs(
    val fileUri: Uri?,
    val pack: StickerPack?,
    val `st`: Sticker?,
    val textSticker: TextSticker?
) : NavDirections {
    /**
     * Not a constructor parameter, so every instance carries EDIT_FROM_PACK_DETAILS and action
     * always compares equal between instances.
     */
    val action: Actions = Actions.EDIT_FROM_PACK_DETAILS

    override val actionId: Int = R.id.action_stickerDetailsFragment_to_editorFragment

    @Suppress("CAST_NEVER_SUCCEEDS")
    override val arguments: Bundle
        get() {
            val result = Bundle()
            // Android's Uri implements Parcelable, so fileUri takes the putParcelable branch; a
            // null fileUri is stored as a null entry under its key.
            if (Parcelable::class.java.isAssignableFrom(Uri::class.java)) {
                result.putParcelable("fileUri", this.fileUri as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(Uri::class.java)) {
                result.putSerializable("fileUri", this.fileUri as Serializable?)
            }
            // When a class is neither Parcelable nor Serializable, its key is simply left out of
            // the Bundle, unlike action below, which throws.
            if (Parcelable::class.java.isAssignableFrom(StickerPack::class.java)) {
                result.putParcelable("pack", this.pack as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(StickerPack::class.java)) {
                result.putSerializable("pack", this.pack as Serializable?)
            }
            if (Parcelable::class.java.isAssignableFrom(Sticker::class.java)) {
                result.putParcelable("st", this.st as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(Sticker::class.java)) {
                result.putSerializable("st", this.st as Serializable?)
            }
            // action is the only value cast without a nullable type, and an Actions class that
            // fits neither branch makes every read of arguments throw
            // UnsupportedOperationException.
            if (Parcelable::class.java.isAssignableFrom(Actions::class.java)) {
                result.putParcelable("action", this.action as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(Actions::class.java)) {
                result.putSerializable("action", this.action as Serializable)
            } else {
                throw UnsupportedOperationException(Actions::class.java.name
                        + " must implement Parcelable or Serializable or must be an Enum.")
            }
            if (Parcelable::class.java.isAssignableFrom(TextSticker::class.java)) {
                result.putParcelable("textSticker", this.textSticker as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(TextSticker::class.java)) {
                result.putSerializable("textSticker", this.textSticker as Serializable?)
            }
            return result
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is EditStickerArgs) return false
        if (action != other.action) return false
        if (fileUri != other.fileUri) return false
        if (pack != other.pack) return false
        if (st != other.st) return false
        if (textSticker != other.textSticker) return false
        return true
    }

    override fun hashCode(): Int {
        // Uses the 31-multiplier hash starting from action, and each null field adds 0. With all
        // four fields null the result is action.hashCode() * 923521 (31^4), wrapping on Int
        // overflow.
        var result = action.hashCode()
        result = 31 * result + (fileUri?.hashCode() ?: 0)
        result = 31 * result + (pack?.hashCode() ?: 0)
        result = 31 * result + (st?.hashCode() ?: 0)
        result = 31 * result + (textSticker?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String =
        "ActionStickerDetailsFragmentToEditorFragment(action=$action, fileUri=$fileUri, pack=$pack, st=$st, textSticker=$textSticker)"
}
