/*
 * Carries the image URI, the Actions value and an optional StickerPack for the navigation action
 * from the new-sticker picker to the crop screen, and packs them into a Bundle whenever the
 * navigation library reads arguments. Each value is stored as Parcelable or Serializable depending
 * on which interface its class implements, checked by reflection on every read of arguments.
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

data class ActionNewStickerPickerFragmentToCropFragment(
        val imageUri: Uri,
        val action: Actions,
        val pack: StickerPack?
) : NavDirections {
    override val actionId = R.id.action_newStickerPickerFragment_to_cropFragment
    override val arguments: Bundle
    get() {
        val result = Bundle()
        // Parcelable is tested first, so it wins for a class implementing both interfaces; the
        // else branch throws instead of silently dropping a required argument.
        if (Parcelable::class.java.isAssignableFrom(Uri::class.java)) {
            result.putParcelable("imageUri", this.imageUri as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Uri::class.java)) {
            result.putSerializable("imageUri", this.imageUri as Serializable)
        } else {
            throw UnsupportedOperationException(
                    Uri::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (Parcelable::class.java.isAssignableFrom(Actions::class.java)) {
            result.putParcelable("action", this.action as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Actions::class.java)) {
            result.putSerializable("action", this.action as Serializable)
        } else {
            throw UnsupportedOperationException(
                    Actions::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        // Unlike the two required arguments, pack has no throwing branch: if StickerPack
        // implements neither interface the key is left out, and a null pack is stored as a null
        // value under the key.
        if (Parcelable::class.java.isAssignableFrom(StickerPack::class.java)) {
            result.putParcelable("pack", this.pack as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(StickerPack::class.java)) {
            result.putSerializable("pack", this.pack as Serializable?)
        }
        return result
    }
}
