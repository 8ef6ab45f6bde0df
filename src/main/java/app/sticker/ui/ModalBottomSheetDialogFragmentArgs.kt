/*
 * Rebuilds the modal bottom sheet's arguments from a navigation Bundle, where a StickerPack under
 * "pack" is required. fromBundle throws IllegalArgumentException when the key is missing or holds
 * null. It throws UnsupportedOperationException when StickerPack is neither Parcelable nor
 * Serializable.
 */
package app.sticker.ui

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.pelridex.stickerapp.data.StickerPack
import java.io.Serializable

data class ModalBottomSheetDialogFragmentArgs(
    val pack: StickerPack
) : NavArgs {
  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): ModalBottomSheetDialogFragmentArgs {
      // Set before bundle.get so that the app's own StickerPack class is unmarshalled with the
      // right class loader.
      bundle.setClassLoader(ModalBottomSheetDialogFragmentArgs::class.java.classLoader)
      val __pack : StickerPack?
      if (bundle.containsKey("pack")) {
        if (Parcelable::class.java.isAssignableFrom(StickerPack::class.java) ||
            Serializable::class.java.isAssignableFrom(StickerPack::class.java)) {
          __pack = bundle.get("pack") as StickerPack?
        } else {
          throw UnsupportedOperationException(StickerPack::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__pack == null) {
          throw IllegalArgumentException("Argument \"pack\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"pack\" is missing and does not have an android:defaultValue")
      }
      return ModalBottomSheetDialogFragmentArgs(__pack)
    }
  }
}
