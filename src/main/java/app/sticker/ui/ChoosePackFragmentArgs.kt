/*
 * Holds the navigation arguments for choosing a pack, all of them optional, and rebuilds them from
 * a Bundle through fromBundle. equals and hashCode are written by hand so that the stickersUris
 * array counts by its contents: two instances holding separate arrays with the same Uris are equal
 * and hash alike. When a key is absent, fromBundle uses the same default as the constructor, which
 * is null or Actions.ADD_TO.
 */
package app.sticker.ui

import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.pelridex.stickerapp.data.Sticker
import com.pelridex.stickerapp.util.Actions
import java.io.Serializable

data class ChoosePackFragmentArgs(
  val stickerUri: Uri? = null,
  val sticker: Sticker? = null,
  val action: Actions = Actions.ADD_TO,
  val stickersUris: Array<Uri>? = null
) : NavArgs {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (javaClass != other?.javaClass) return false

    other as ChoosePackFragmentArgs

    if (stickerUri != other.stickerUri) return false
    if (sticker != other.sticker) return false
    if (action != other.action) return false
    // contentEquals treats two null arrays as equal, and a null array as unequal to a non-null
    // one.
    if (!stickersUris.contentEquals(other.stickersUris)) return false

    return true
  }

  override fun hashCode(): Int {
    // Calling hashCode on a null sticker or stickerUri gives 0 rather than throwing, so null
    // fields still combine into the hash.
    var result = sticker.hashCode()
    result = 31 * result + stickerUri.hashCode()
    result = 31 * result + action.hashCode()
    result = 31 * result + (stickersUris?.contentHashCode() ?: 0)
    return result
  }

  override fun toString(): String =
    "ChoosePackFragmentArgs(st=" + sticker + ", stickerUri=" + stickerUri + ", action=" + action +
        ", stickersUris=" + stickersUris.contentToString() + ")"

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): ChoosePackFragmentArgs {
      // Set before any get call so that unparcelling can find the app's classes.
      bundle.classLoader = ChoosePackFragmentArgs::class.java.classLoader
      val __sticker : Sticker?
      if (bundle.containsKey("st")) {
        if (Parcelable::class.java.isAssignableFrom(Sticker::class.java) ||
            Serializable::class.java.isAssignableFrom(Sticker::class.java)) {
          __sticker = bundle.get("st") as Sticker?
        } else {
          throw UnsupportedOperationException(Sticker::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        __sticker = null
      }
      val __stickerUri : Uri?
      if (bundle.containsKey("stickerUri")) {
        if (Parcelable::class.java.isAssignableFrom(Uri::class.java) ||
            Serializable::class.java.isAssignableFrom(Uri::class.java)) {
          __stickerUri = bundle.get("stickerUri") as Uri?
        } else {
          throw UnsupportedOperationException(Uri::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        __stickerUri = null
      }
      val __action : Actions?
      if (bundle.containsKey("action")) {
        if (Parcelable::class.java.isAssignableFrom(Actions::class.java) ||
            Serializable::class.java.isAssignableFrom(Actions::class.java)) {
          // A present key must still hold a non-null action; only a missing key falls back to
          // ADD_TO.
          __action = bundle.get("action") as Actions?
          if (__action == null) {
            throw IllegalArgumentException("Argument \"action\" is marked as non-null but was passed a null value.")
          }
        } else {
          throw UnsupportedOperationException(Actions::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        __action = Actions.ADD_TO
      }
      val __stickersUris : Array<Uri>?
      if (bundle.containsKey("stickersUris")) {
        // The Parcelable array from the bundle is copied into a typed Uri array, and any element
        // that is not a Uri makes the cast throw.
        val __stickersUri = bundle.getParcelableArray("stickersUris")
        if (__stickersUri != null) {
          __stickersUris = Array<Uri>(__stickersUri.size) {
            __stickersUri[it] as Uri
          }
        } else {
          __stickersUris = null
        }
      } else {
        __stickersUris = null
      }
      // Constructor order is stickerUri, sticker, action, stickersUris, which is not the order the
      // values were read in.
      return ChoosePackFragmentArgs(__stickerUri, __sticker, __action, __stickersUris)
    }
  }
}
