/*
 * Navigation directions from the picker to the crop screen, carrying the image URI, the action and
 * an optional pack in a Bundle under fixed keys. The class of each value is tested at runtime to
 * choose between putParcelable and putSerializable. The bundle is rebuilt on every read of
 * arguments.
 */
package app.sticker.ui

import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.pelridex.stickerapp.R
import com.pelridex.stickerapp.data.StickerPack
import com.pelridex.stickerapp.util.Actions
import java.io.Serializable

data class PickerToCropArgs(
    val imageUri: Uri,
    val action: Actions,
    val pack: StickerPack? = null
) : NavDirections {
    override val actionId: Int
        get() = R.id.action_pickerActionFragment_to_cropFragment

    override val arguments: Bundle
        get() {
            val result = Bundle()
            // Uri implements Parcelable on Android, so this branch is taken; the Serializable
            // branch and the exception are fallbacks.
            if (Parcelable::class.java.isAssignableFrom(Uri::class.java)) {
                result.putParcelable("imageUri", this.imageUri as Parcelable)
            } else {
                if (!Serializable::class.java.isAssignableFrom(Uri::class.java)) {
                    throw UnsupportedOperationException(Uri::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }

                result.putSerializable("imageUri", this.imageUri as Serializable)
            }

            // If Actions is neither Parcelable nor Serializable, reading arguments throws instead
            // of silently dropping the required action.
            if (Parcelable::class.java.isAssignableFrom(Actions::class.java)) {
                result.putParcelable("action", this.action as Parcelable)
            } else {
                if (!Serializable::class.java.isAssignableFrom(Actions::class.java)) {
                    throw UnsupportedOperationException(Actions::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }

                result.putSerializable("action", this.action as Serializable)
            }

            // Unlike the two required values, pack has no exception branch. If StickerPack is
            // neither type, the key is left out entirely, while a null pack is stored as a null
            // value under "pack".
            if (Parcelable::class.java.isAssignableFrom(StickerPack::class.java)) {
                result.putParcelable("pack", this.pack as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(StickerPack::class.java)) {
                result.putSerializable("pack", this.pack as Serializable?)
            }

            return result
        }

    override fun toString(): String =
        "ActionPickerActionFragmentToCropFragment(imageUri=$imageUri, action=$action, pack=$pack)"
}
