/*
 * Describes the navigation from the sticker-details screen to the editor, carrying an optional
 * file URI, pack, sticker and text sticker plus a fixed edit action. The arguments getter builds a
 * Bundle from these values each time it is read, choosing Parcelable or Serializable storage for
 * each type. equals, hashCode and toString cover the same five values.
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

class ActionMyStickerDetailsToEditorArgs(
    val fileUri: Uri?,
    val pack: StickerPack?,
    val sticker: Sticker?,
    val textSticker: TextSticker?
) : NavDirections {
    /**
     * Not a constructor parameter, so every instance carries EDIT_FROM_MY_PACK and two instances
     * can differ only in the four nullable values.
     */
    val action = Actions.EDIT_FROM_MY_PACK
    override val actionId: Int = R.id.action_myStickerDetailsFragment_to_editorFragment

    override val arguments: Bundle
        @SuppressWarnings("deprecation")
        get() {
            // A new Bundle is built on every read, so changing a returned Bundle has no effect on
            // later reads.
            val result = Bundle()
            // android.net.Uri implements Parcelable, so fileUri always takes this branch, and a
            // null URI is still written under the key as a null entry.
            if (Parcelable::class.java.isAssignableFrom(Uri::class.java)) {
                result.putParcelable("fileUri", this.fileUri as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(Uri::class.java)) {
                result.putSerializable("fileUri", this.fileUri as Serializable?)
            }

            // For the four nullable values, a type that is neither Parcelable nor Serializable is
            // left out of the Bundle without an error; only action raises an exception in that
            // case.
            if (Parcelable::class.java.isAssignableFrom(StickerPack::class.java)) {
                result.putParcelable("pack", this.pack as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(StickerPack::class.java)) {
                result.putSerializable("pack", this.pack as Serializable?)
            }

            if (Parcelable::class.java.isAssignableFrom(Sticker::class.java)) {
                // The value is stored under the key "st", so the receiving screen must read "st"
                // and not "sticker".
                result.putParcelable("st", this.sticker as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(Sticker::class.java)) {
                result.putSerializable("st", this.sticker as Serializable?)
            }

            if (Parcelable::class.java.isAssignableFrom(Actions::class.java)) {
                result.putParcelable("action", this.action as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(Actions::class.java)) {
                result.putSerializable("action", this.action as Serializable)
            } else {
                throw UnsupportedOperationException(Actions::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }

            if (Parcelable::class.java.isAssignableFrom(TextSticker::class.java)) {
                result.putParcelable("textSticker", this.textSticker as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(TextSticker::class.java)) {
                result.putSerializable("textSticker", this.textSticker as Serializable?)
            }

            return result
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is ActionMyStickerDetailsToEditorArgs) {
            return false
        }
        if (action != other.action) {
            return false
        }
        if (fileUri != other.fileUri) {
            return false
        }
        if (pack != other.pack) {
            return false
        }
        if (sticker != other.sticker) {
            return false
        }
        if (textSticker != other.textSticker) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        // Combines the values with the usual multiplier of 31 and counts null as 0. With all four
        // nullable values null, the result is action.hashCode() times 31^4, that is, times 923521.
        var result = action.hashCode()
        result = result * 31 + (fileUri?.hashCode() ?: 0)
        result = result * 31 + (pack?.hashCode() ?: 0)
        result = result * 31 + (sticker?.hashCode() ?: 0)
        result = result * 31 + (textSticker?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ActionMyStickerDetailsFragmentToEditorFragment(action=" + action + ", fileUri=" + fileUri + ", pack=" + pack +
                ", st=" + sticker + ", textSticker=" + textSticker + ")"
    }
}
