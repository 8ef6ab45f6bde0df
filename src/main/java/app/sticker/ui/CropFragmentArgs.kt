/*
 * Rebuilds CropFragmentArgs from a Bundle, where imageUri and action are required and pack is
 * optional. fromBundle reads the keys in that order and stops at the first problem. It throws
 * IllegalArgumentException when a required key is absent or holds null, so callers must pass a
 * complete Bundle or handle that exception.
 */
package app.sticker.ui

import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.pelridex.stickerapp.data.StickerPack
import com.pelridex.stickerapp.util.Actions
import java.io.Serializable

data class CropFragmentArgs(
    val imageUri: Uri,
    val action: Actions,
    val pack: StickerPack? = null
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CropFragmentArgs {
            // The class loader is set before any read so that Parcelable values of app classes,
            // such as a StickerPack, can be unmarshalled from the Bundle.
            bundle.setClassLoader(CropFragmentArgs::class.java.classLoader)
            val __imageUri : Uri?
            if (bundle.containsKey("imageUri")) {
                // Uri implements Parcelable, so this check passes and the
                // UnsupportedOperationException branch is not reached for imageUri.
                if (Parcelable::class.java.isAssignableFrom(Uri::class.java) ||
                        Serializable::class.java.isAssignableFrom(Uri::class.java)) {
                    __imageUri = bundle.get("imageUri") as Uri?
                } else {
                    throw UnsupportedOperationException(Uri::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A key that is present but holds null is rejected just like a missing key,
                // because imageUri is non-null in the data class.
                if (__imageUri == null) {
                    throw IllegalArgumentException("Argument \"imageUri\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"imageUri\" is missing and does not have an android:defaultValue")
            }
            val __action : Actions?
            if (bundle.containsKey("action")) {
                if (Parcelable::class.java.isAssignableFrom(Actions::class.java) ||
                        Serializable::class.java.isAssignableFrom(Actions::class.java)) {
                    // The cast throws ClassCastException if the key holds a value of some other
                    // type.
                    __action = bundle.get("action") as Actions?
                } else {
                    throw UnsupportedOperationException(Actions::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__action == null) {
                    throw IllegalArgumentException("Argument \"action\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"action\" is missing and does not have an android:defaultValue")
            }
            // pack has no null check, so a missing key and a stored null both give a null pack,
            // the same as the constructor default.
            val __pack : StickerPack?
            if (bundle.containsKey("pack")) {
                if (Parcelable::class.java.isAssignableFrom(StickerPack::class.java) ||
                        Serializable::class.java.isAssignableFrom(StickerPack::class.java)) {
                    __pack = bundle.get("pack") as StickerPack?
                } else {
                    throw UnsupportedOperationException(StickerPack::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __pack = null
            }
            // Both required values are non-null here, because every other path has already thrown.
            return CropFragmentArgs(__imageUri, __action, __pack)
        }
    }
}
