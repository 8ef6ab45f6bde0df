/*
 * Rebuilds the required pack argument of the pack details screen from a navigation Bundle.
 * fromBundle first sets the class loader so the pack can be read back. It throws on a missing key,
 * a null value, or a pack type that is neither Parcelable nor Serializable.
 */
package app.sticker.ui

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.pelridex.stickerapp.data.StickerPack
import java.io.Serializable

data class PackDetailsFragmentArgs(
        val pack: StickerPack
    ) : NavArgs {
        companion object {
            @JvmStatic
            fun fromBundle(bundle: Bundle): PackDetailsFragmentArgs {
                // The app's class loader lets the Bundle find StickerPack when it unparcels the
                // value.
                bundle.setClassLoader(PackDetailsFragmentArgs::class.java.classLoader)
                val __pack : StickerPack?
                if (bundle.containsKey("pack")) {
                    if (Parcelable::class.java.isAssignableFrom(StickerPack::class.java) ||
                            Serializable::class.java.isAssignableFrom(StickerPack::class.java)) {
                        __pack = bundle.get("pack") as StickerPack?
                    } else {
                        throw UnsupportedOperationException(StickerPack::class.java.name +
                                " must implement Parcelable or Serializable or must be an Enum.")
                    }
                    // A key that is present but holds null ends here; a missing key is rejected in
                    // the else branch.
                    if (__pack == null) {
                        throw IllegalArgumentException("Argument \"pack\" is marked as non-null but was passed a null value.")
                    }
                } else {
                    throw IllegalArgumentException("Required argument \"pack\" is missing and does not have an android:defaultValue")
                }
                return PackDetailsFragmentArgs(__pack)
            }
        }
    }
