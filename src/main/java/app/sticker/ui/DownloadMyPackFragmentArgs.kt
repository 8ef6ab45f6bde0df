/*
 * Holds one required navigation argument, a StickerPack under the key "pack", and rebuilds it from
 * a Bundle; fromBundle throws rather than returning an object without a pack.
 */
package app.sticker.ui

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.pelridex.stickerapp.data.StickerPack

data class DownloadMyPackFragmentArgs(
    val pack: StickerPack
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): DownloadMyPackFragmentArgs {
            // The class loader is set first so the bundle can unparcel the StickerPack class when
            // get reads it.
            bundle.setClassLoader(DownloadMyPackFragmentArgs::class.java.classLoader)
            val __pack : StickerPack?
            if (bundle.containsKey("pack")) {
                // This test depends only on the StickerPack type, so within one build it either
                // always passes or always throws.
                if (Parcelable::class.java.isAssignableFrom(StickerPack::class.java) ||
                        java.io.Serializable::class.java.isAssignableFrom(StickerPack::class.java)) {
                    __pack = bundle.get("pack") as StickerPack?
                } else {
                    throw UnsupportedOperationException(StickerPack::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A key that is present but holds null is rejected just like a missing key,
                // because pack is non-null.
                if (__pack == null) {
                    throw IllegalArgumentException("Argument \"pack\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"pack\" is missing and does not have an android:defaultValue")
            }
            return DownloadMyPackFragmentArgs(__pack)
        }
    }
}
