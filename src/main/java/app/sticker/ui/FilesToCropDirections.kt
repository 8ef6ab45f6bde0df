/*
 * Navigation directions to the crop destination that carry an image Uri, an Actions value and an
 * optional StickerPack as Bundle arguments under the keys imageUri, action and pack. Each argument
 * is stored as Parcelable if its class implements Parcelable, and otherwise as Serializable. The
 * two required arguments throw UnsupportedOperationException when neither applies, while pack is
 * then left out. Equality and hashing cover all three values.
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

class FilesToCropDirections(
    val imageUri: Uri,
    val action: Actions,
    val pack: StickerPack?,
) : NavDirections {
    override val actionId: Int = R.id.action_filesFragment_to_cropFragment
    /**
     * The getter builds a new Bundle on every read, so changing a returned bundle does not affect
     * these directions.
     */
    override val arguments: Bundle
        get() {
            val bundle = Bundle()
            // The checks test the declared classes, not the values. Uri implements Parcelable on
            // Android, so this branch is the one taken.
            if (Parcelable::class.java.isAssignableFrom(Uri::class.java)) {
                bundle.putParcelable("imageUri", this.imageUri as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(Uri::class.java)) {
                bundle.putSerializable("imageUri", this.imageUri as Serializable)
            } else {
                throw UnsupportedOperationException(
                    Uri::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                )
            }

            if (Parcelable::class.java.isAssignableFrom(Actions::class.java)) {
                bundle.putParcelable("action", this.action as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(Actions::class.java)) {
                bundle.putSerializable("action", this.action as Serializable)
            } else {
                throw UnsupportedOperationException(
                    Actions::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                )
            }

            if (Parcelable::class.java.isAssignableFrom(StickerPack::class.java)) {
                // A null pack is still put under the key pack, with a null value.
                bundle.putParcelable("pack", this.pack as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(StickerPack::class.java)) {
                bundle.putSerializable("pack", this.pack as Serializable?)
            }
            return bundle
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FilesToCropDirections) return false
        if (this.imageUri != other.imageUri) return false
        if (this.action != other.action) return false
        if (this.pack != other.pack) return false
        return true
    }

    override fun hashCode(): Int {
        var result = this.imageUri.hashCode()
        result = 31 * result + this.action.hashCode()
        // A null pack adds 0, which keeps hashCode consistent with equals when both packs are
        // null.
        result = 31 * result + (this.pack?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ActionFilesFragmentToCropFragment(imageUri=${this.imageUri}, action=${this.action}, pack=${this.pack})"
    }
}
