/*
 * Describes the navigation step from the files screen to the add-sticker screen, carrying the
 * action, an optional pack and sticker, one URI and a URI array. The navigation library reads
 * actionId and arguments, and arguments builds a new Bundle on every read. For each value it
 * stores the value as Parcelable or Serializable under the fixed key the destination reads.
 */
package app.sticker.ui

import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.pelridex.stickerapp.R
import com.pelridex.stickerapp.data.Sticker
import com.pelridex.stickerapp.data.StickerPack
import com.pelridex.stickerapp.util.Actions
import java.io.Serializable
import java.util.Arrays

data class FilesToAddStickerDirections(val action: Actions,
            val pack: StickerPack?, val sticker: Sticker?,
            val stickerUri: Uri?, val stickersUris: Array<Uri>?) : NavDirections {

    override val actionId: Int =
        R.id.action_filesFragment_to_addStickerToPackFragment

    override val arguments: Bundle
        @Suppress("CAST_NEVER_SUCCEEDS")
        get() {
            val result = Bundle()
            // These type checks depend only on the classes, so the same branch runs every time; a
            // null pack is still written under "pack".
            if (Parcelable::class.java.isAssignableFrom(StickerPack::class.java)) {
                result.putParcelable("pack", this.pack as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(StickerPack::class.java)) {
                result.putSerializable("pack", this.pack as Serializable?)
            }
            if (Parcelable::class.java.isAssignableFrom(Sticker::class.java)) {
                result.putParcelable("st", this.sticker as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(Sticker::class.java)) {
                result.putSerializable("st", this.sticker as Serializable?)
            }
            // Action is not nullable, so a type that is neither Parcelable nor Serializable throws
            // here instead of leaving the key out.
            if (Parcelable::class.java.isAssignableFrom(Actions::class.java)) {
                result.putParcelable("action", this.action as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(Actions::class.java)) {
                result.putSerializable("action", this.action as Serializable)
            } else {
                throw UnsupportedOperationException(Actions::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            if (Parcelable::class.java.isAssignableFrom(Uri::class.java)) {
                result.putParcelable("stickerUri", this.stickerUri as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(Uri::class.java)) {
                result.putSerializable("stickerUri", this.stickerUri as Serializable?)
            }
            // The array is stored without a type check, and a null array still creates the key.
            result.putParcelableArray("stickersUris", this.stickersUris)
            return result
        }

    /**
     * Arrays.toString prints the URIs themselves rather than the array's identity string.
     */
    override fun toString(): String =
        "ActionFilesFragmentToAddStickerToPackFragment(action=" + action + ", pack=" + pack + ", st=" + sticker +
            ", stickerUri=" + stickerUri + ", stickersUris=" + Arrays.toString(stickersUris) + ")"
}
