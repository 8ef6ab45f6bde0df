/*
 * Describes the navigation step from the picker action screen to the add-sticker screen, carrying
 * the action, an optional pack and sticker, one URI and a URI array. Each read of arguments fills
 * a new Bundle. Each value is stored as Parcelable or Serializable, depending on its class, under
 * the same keys the files-screen directions use.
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

data class PickerActionToAddStickerDirections(val action: Actions,
            val pack: StickerPack?, val sticker: Sticker?,
            val stickerUri: Uri?, val stickersUris: Array<Uri>?) : NavDirections {


    override val actionId: Int =
        R.id.action_pickerActionFragment_to_addStickerToPackFragment

    override val arguments: Bundle
        @Suppress("CAST_NEVER_SUCCEEDS")
        get() {
            val result = Bundle()
            // The chosen branch depends only on the class, not on the value, so a null pack still
            // produces a "pack" entry.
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
            // Action is required, so a type with neither interface throws instead of being skipped
            // like the nullable values.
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
            // The URI array is stored as it is, with no type check; null still writes the key.
            result.putParcelableArray("stickersUris", this.stickersUris)
            return result
        }

    /**
     * The URIs are listed by content through Arrays.toString, not as the array reference.
     */
    override fun toString(): String =
        "ActionPickerActionFragmentToAddStickerToPackFragment(action=" + action + ", pack=" + pack + ", st=" + sticker +
            ", stickerUri=" + stickerUri + ", stickersUris=" + Arrays.toString(stickersUris) + ")"
}
