/*
 * Reads the required "pack" argument for the pack share screen from a Bundle. fromBundle rejects a
 * missing key, a null value and a type that cannot be stored in a Bundle, each with its own
 * exception. equals, hashCode and toString depend only on the pack.
 */
package app.sticker.ui

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.pelridex.stickerapp.data.StickerPack
import java.io.Serializable

class PackShareArgs(val pack: StickerPack) : NavArgs {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false
        val that = other as PackShareArgs
        return if (pack != that.pack) false else true
    }

    override fun hashCode(): Int {
        var result = pack.hashCode()
        return result
    }

    override fun toString(): String {
        return "PackShareFragmentArgs(" +
                "pack=" + pack + ")" }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PackShareArgs {
            // The bundle's class loader is set to this class's loader first, so the stored pack
            // can be unparcelled into its own class.
            bundle.classLoader = PackShareArgs::class.java.classLoader
            val __result: PackShareArgs
            if (bundle.containsKey("pack")) {
                if (Parcelable::class.java.isAssignableFrom(StickerPack::class.java) ||
                    Serializable::class.java.isAssignableFrom(StickerPack::class.java)
                ) {
                    // The untyped bundle lookup is cast to a nullable pack, so a null value is
                    // caught by the check below instead of by the cast.
                    val pack = bundle["pack"] as StickerPack?
                    if (pack == null) {
                        throw IllegalArgumentException("Argument \"pack\" is marked as non-null but was passed a null value.")
                    }
                    __result = PackShareArgs(pack)
                } else {
                    throw UnsupportedOperationException(
                        StickerPack::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
            } else {
                // No default exists for "pack", so a bundle without the key is rejected.
                throw IllegalArgumentException("Required argument \"pack\" is missing and does not have an android:defaultValue")
            }
            return __result
        }
    }
}
