/*
 * Holds the sticker and pack arguments for the sticker details screen and rebuilds them from a
 * Bundle. fromBundle reads the keys "st" and "pack" in that order. Each must be present and
 * non-null, or it throws IllegalArgumentException. A class that is neither Parcelable nor
 * Serializable throws UnsupportedOperationException instead.
 */
package app.sticker.ui

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.pelridex.stickerapp.data.Sticker
import com.pelridex.stickerapp.data.StickerPack
import java.io.Serializable

class MyStickerDetailsArgs(val sticker: Sticker, val pack: StickerPack) : NavArgs {
  /**
   * Equality and hashing both use the sticker and the pack, so the two methods stay consistent.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is MyStickerDetailsArgs) return false
    if (sticker != other.sticker) return false
    return pack == other.pack
  }

  override fun hashCode(): Int {
    var result = sticker.hashCode()
    result = 31 * result + pack.hashCode()
    return result
  }

  override fun toString(): String {
    return "MyStickerDetailsFragmentArgs(st=$sticker, pack=$pack)"
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): MyStickerDetailsArgs {
      // Uses the app's class loader so that Sticker and StickerPack can be unmarshalled from the
      // Bundle.
      bundle.classLoader = MyStickerDetailsArgs::class.java.classLoader
      val st: Sticker?
      if (bundle.containsKey("st")) {
        // The class check runs before the value is read, so an unsupported type fails even when
        // the key holds a value.
        if (!Parcelable::class.java.isAssignableFrom(Sticker::class.java) &&
                                                   !Serializable::class.java.isAssignableFrom(Sticker::class.java))
                                                    {
          throw UnsupportedOperationException(Sticker::class.java.name +
                                                            " must implement Parcelable or Serializable or must be an Enum.")
        }
        // Reads the raw entry and casts it. A value of another type throws ClassCastException
        // here, before the null check.
        st = bundle["st"] as Sticker?
        if (st == null) {
          // A key that is present but holds null is rejected, the same as a missing key.
          throw IllegalArgumentException("Argument \"st\" is marked as non-null but was passed a null value.")
        }
      }else {
        // The sticker argument has no default, so a Bundle without "st" cannot build the
        // arguments.
        throw IllegalArgumentException("Required argument \"st\" is missing and does not have an android:defaultValue")
      }
      // pack is checked only after st succeeds, so when both are missing, the error names "st".
      val pack: StickerPack?
      if (bundle.containsKey("pack")) {
        if (!Parcelable::class.java.isAssignableFrom(StickerPack::class.java) &&
                                                   !Serializable::class.java.isAssignableFrom(StickerPack::class.java))
                                                    {
          throw UnsupportedOperationException(StickerPack::class.java.name +
                                                            " must implement Parcelable or Serializable or must be an Enum.")
        } else {
          pack = bundle["pack"] as StickerPack?
          if (pack == null) {
            throw IllegalArgumentException("Argument \"pack\" is marked as non-null but was passed a null value.")
          }
        }
      }else {
        throw IllegalArgumentException("Required argument \"pack\" is missing and does not have an android:defaultValue")
      }
      // Both locals are proven non-null here, so they smart-cast to the non-null constructor
      // parameters.
      return MyStickerDetailsArgs(st, pack)
    }
  }
}
