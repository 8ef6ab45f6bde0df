/*
 * Rebuilds the edit-pack screen's required "pack" argument from a navigation Bundle, the
 * counterpart of ActionMyPackDetailsToEditPack.arguments. fromBundle throws
 * IllegalArgumentException when the key is missing or maps to null, and
 * UnsupportedOperationException when StickerPack is neither Parcelable nor Serializable.
 */
package app.sticker.ui

import android.os.Bundle
import android.os.Parcelable
import com.pelridex.stickerapp.data.StickerPack
import java.io.Serializable
import androidx.navigation.NavArgs

data class EditPackFragmentArgs(
    val pack: StickerPack
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): EditPackFragmentArgs {
            // Setting the class loader lets the Bundle rebuild a parcelled StickerPack from this
            // app's classes.
            bundle.setClassLoader(EditPackFragmentArgs::class.java.classLoader)
            val __pack : StickerPack?
            if (bundle.containsKey("pack")) {
                if (Parcelable::class.java.isAssignableFrom(StickerPack::class.java) ||
                    Serializable::class.java.isAssignableFrom(StickerPack::class.java)) {
                    __pack = bundle.get("pack") as StickerPack?
                } else {
                    throw UnsupportedOperationException(StickerPack::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__pack == null) {
                    throw IllegalArgumentException("Argument \"pack\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"pack\" is missing and does not have an android:defaultValue")
            }
            return EditPackFragmentArgs(__pack)
        }

    }
}
