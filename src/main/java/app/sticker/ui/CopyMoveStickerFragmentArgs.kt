/*
 * Rebuilds the copy/move screen's arguments from a navigation Bundle. fromBundle reads the sticker
 * under "st" and an Actions value under "action", and both are required. A missing key, a null
 * value or a type that is neither Parcelable nor Serializable throws before an instance is made,
 * so a returned object always holds both fields non-null.
 */
package app.sticker.ui

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.pelridex.stickerapp.data.Sticker
import com.pelridex.stickerapp.util.Actions
import java.io.Serializable

data class CopyMoveStickerFragmentArgs(
    val sticker: Sticker,
    val action: Actions
) : NavArgs {
  override fun toString(): String = "CopyMoveStickerFragmentArgs(st=$sticker, action=$action)"

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): CopyMoveStickerFragmentArgs {
      // Points the Bundle at this app's class loader so that bundle.get can unmarshal the app's
      // own Parcelable or Serializable classes.
      bundle.setClassLoader(CopyMoveStickerFragmentArgs::class.java.classLoader)
      val __sticker : Sticker?
      if (bundle.containsKey("st")) {
        if (Parcelable::class.java.isAssignableFrom(Sticker::class.java) ||
            Serializable::class.java.isAssignableFrom(Sticker::class.java)) {
          __sticker = bundle.get("st") as Sticker?
        } else {
          throw UnsupportedOperationException(Sticker::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // containsKey alone is not enough, since a key mapped to null passes that check; such a
        // value is rejected here.
        if (__sticker == null) {
          throw IllegalArgumentException("Argument \"st\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"st\" is missing and does not have an android:defaultValue")
      }
      // The same checks run for the action after the sticker, so a Bundle missing both keys
      // reports only the missing sticker.
      val __action : Actions?
      if (bundle.containsKey("action")) {
        if (Parcelable::class.java.isAssignableFrom(Actions::class.java) ||
            Serializable::class.java.isAssignableFrom(Actions::class.java)) {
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
      return CopyMoveStickerFragmentArgs(__sticker, __action)
    }
  }
}
