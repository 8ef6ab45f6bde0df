/*
 * Carries the one required sticker pack argument for a navigation destination and rebuilds it from
 * a Bundle. fromBundle reads the "pack" key and needs the value to be present and non-null.
 * equals, hashCode and toString compare, hash and print by that pack alone, so two instances
 * holding equal packs are equal.
 */
package app.sticker.ui

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.pelridex.stickerapp.data.StickerPack
import java.io.Serializable

class AddToWhatsAppArgs(
    val pack: StickerPack
) : NavArgs {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as AddToWhatsAppArgs

        if (pack != other.pack) return false

        return true
    }

    override fun hashCode(): Int {
        var result = pack.hashCode()
        return result
    }

    override fun toString(): String {
        return "AddToWhatsAppFragmentArgs(" +
                "pack=$pack" +
                ")"
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): AddToWhatsAppArgs {
            // The bundle gets this class's loader before any read, so a parcelled pack can be
            // resolved back to the StickerPack class.
            bundle.setClassLoader(AddToWhatsAppArgs::class.java.classLoader)
            val __pack : StickerPack?
            if (bundle.containsKey("pack")) {
                // The check looks at StickerPack's own class, so every call gets the same outcome:
                // either the stored value is cast, or every call throws.
                if (Parcelable::class.java.isAssignableFrom(StickerPack::class.java) ||
                        Serializable::class.java.isAssignableFrom(StickerPack::class.java)) {
                    __pack = bundle.get("pack") as StickerPack?
                } else {
                    throw UnsupportedOperationException(StickerPack::class.java.getName() +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__pack == null) {
                    throw IllegalArgumentException("Argument \"pack\" is marked as non-null but was passed a null value.")
                }
            } else {
                // No default exists, so a bundle without "pack" always throws instead of building
                // empty args.
                throw IllegalArgumentException("Required argument \"pack\" is missing and does not have an android:defaultValue")
            }
            return AddToWhatsAppArgs(__pack)
        }
    }
}
