/*
 * Describes the navigation action from cropping to crop adjustment and packs its five values into
 * a Bundle. Each value goes through the same check: it is stored with putParcelable if its class
 * is Parcelable, with putSerializable if it is Serializable, and otherwise reading arguments
 * throws UnsupportedOperationException. The class checks run on every read of arguments, so a type
 * that supports neither interface fails only at navigation time. equals, hashCode and toString all
 * include mask next to the four constructor values.
 */
package app.sticker.ui

import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.pelridex.stickerapp.R
import com.pelridex.stickerapp.data.StickerPack
import com.pelridex.stickerapp.maker.photoeditor.CustomPath
import com.pelridex.stickerapp.util.Actions
import java.io.Serializable

class ActionCropToAdjust(
    val imageUri: Uri,
    val path: CustomPath?,
    val action: Actions,
    val pack: StickerPack?,
) : NavDirections {
    /**
     * Set to null and never reassigned, so the "mask" entry always holds a null value, and mask
     * always counts as null in equality and hashing.
     */
    val mask: Uri? = null
    override val actionId: Int = R.id.action_cropFragment_to_cropAdjustFragment

    override val arguments: Bundle
        get() =
            Bundle().apply {
                // android.net.Uri implements Parcelable, so this first branch is the one taken for
                // imageUri and for mask.
                if (Parcelable::class.java.isAssignableFrom(Uri::class.java)) {
                    putParcelable("imageUri", this@ActionCropToAdjust.imageUri as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(Uri::class.java)) {
                    putSerializable("imageUri", this@ActionCropToAdjust.imageUri as Serializable)
                } else {
                    throw UnsupportedOperationException(Uri::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // The nullable cast lets a null mask be stored under its key instead of throwing.
                if (Parcelable::class.java.isAssignableFrom(Uri::class.java)) {
                    putParcelable("mask", this@ActionCropToAdjust.mask as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(Uri::class.java)) {
                    putSerializable("mask", this@ActionCropToAdjust.mask as Serializable?)
                } else {
                    throw UnsupportedOperationException(Uri::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // path may be null. The nullable casts store a null entry in that case, so the
                // receiver must accept a missing path.
                if (Parcelable::class.java.isAssignableFrom(CustomPath::class.java)) {
                    putParcelable("path", this@ActionCropToAdjust.path as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(CustomPath::class.java)) {
                    putSerializable("path", this@ActionCropToAdjust.path as Serializable?)
                } else {
                    throw UnsupportedOperationException(CustomPath::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // action is non-null, so the non-nullable cast here would throw ClassCastException
                // only if Actions supported neither interface. That case is already handled by the
                // throw below.
                if (Parcelable::class.java.isAssignableFrom(Actions::class.java)) {
                    putParcelable("action", this@ActionCropToAdjust.action as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(Actions::class.java)) {
                    putSerializable("action", this@ActionCropToAdjust.action as Serializable)
                } else {
                    throw UnsupportedOperationException(Actions::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // pack is nullable like path, so a null pack is stored as a null entry under
                // "pack".
                if (Parcelable::class.java.isAssignableFrom(StickerPack::class.java)) {
                    putParcelable("pack", this@ActionCropToAdjust.pack as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(StickerPack::class.java)) {
                    putSerializable("pack", this@ActionCropToAdjust.pack as Serializable?)
                } else {
                    throw UnsupportedOperationException(StickerPack::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            }

    /**
     * Two actions are equal only when all five values match, mask included, even though mask is
     * not a constructor value.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ActionCropToAdjust) return false
        if (imageUri != other.imageUri) return false
        if (mask != other.mask) return false
        if (path != other.path) return false
        if (action != other.action) return false
        return pack == other.pack
    }

    /**
     * A null mask, path or pack adds 0 before the next multiply. For example, if only the null
     * fields differ, two actions still hash the same.
     */
    override fun hashCode(): Int {
        var result = imageUri.hashCode()
        result = 31 * result + (mask?.hashCode() ?: 0)
        result = 31 * result + (path?.hashCode() ?: 0)
        result = 31 * result + action.hashCode()
        result = 31 * result + (pack?.hashCode() ?: 0)
        return result
    }

    /**
     * The printed name is a fixed string and does not follow the class name.
     */
    override fun toString(): String {
        return "ActionCropFragmentToCropAdjustFragment(imageUri=$imageUri, mask=$mask, path=$path, action=$action, pack=$pack)"
    }
}
