/*
 * Converts the navigation arguments for adding stickers to a pack to and from a Bundle. toBundle
 * writes each field under a fixed key and picks putParcelable or putSerializable by checking the
 * declared class at runtime. fromBundle reads the same keys back into a new instance, so both
 * methods must use the same keys, including the short key "st" for the sticker. Only the action is
 * required; every other field becomes null when its key is absent.
 */
package app.sticker.ui

import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.pelridex.stickerapp.data.Sticker
import com.pelridex.stickerapp.data.StickerPack
import com.pelridex.stickerapp.util.Actions
import java.io.Serializable

/**
 * The action is the only non-null field, and stickersUris is the only parameter with a default.
 */
data class AddStickerToPackFragmentArgs(
  val action: Actions,
  val pack: StickerPack?,
  val sticker: Sticker?,
  val stickerUri: Uri?,
  val stickersUris: Array<Uri>? = null
) : NavArgs {
  /**
   * Every key is written even when its value is null, except pack, st and stickerUri, which are
   * skipped when their class is neither Parcelable nor Serializable. For example, args holding
   * only an action give a bundle whose other four entries hold null.
   */
  fun toBundle(): Bundle {
    val result = Bundle()
    if (Parcelable::class.java.isAssignableFrom(StickerPack::class.java)) {
      result.putParcelable("pack", this.pack as Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(StickerPack::class.java)) {
      result.putSerializable("pack", this.pack as Serializable?)
    }
    if (Parcelable::class.java.isAssignableFrom(Sticker::class.java)) {
      result.putParcelable("st", this.sticker as Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(Sticker::class.java)) {
      result.putSerializable("st", this.sticker as Serializable?)
    }
    // When Actions is an enum it is Serializable, so unless it also implements Parcelable it takes
    // the putSerializable branch; only a type implementing neither interface reaches the
    // exception.
    if (Parcelable::class.java.isAssignableFrom(Actions::class.java)) {
      result.putParcelable("action", this.action as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(Actions::class.java)) {
      result.putSerializable("action", this.action as Serializable)
    } else {
      throw UnsupportedOperationException(Actions::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    // Uri implements Parcelable, so the first branch is the one taken.
    if (Parcelable::class.java.isAssignableFrom(Uri::class.java)) {
      result.putParcelable("stickerUri", this.stickerUri)
    } else if (Serializable::class.java.isAssignableFrom(Uri::class.java)) {
      result.putSerializable("stickerUri", this.stickerUri as Serializable?)
    }
    // A null array is stored as a null entry, which fromBundle turns back into null.
    result.putParcelableArray("stickersUris", this.stickersUris)
    return result
  }

  /**
   * contentToString prints the array's elements rather than an identity hash, and prints "null"
   * for a null array.
   */
  override fun toString(): String =
    "AddStickerToPackFragmentArgs(action=" + action + ", pack=" + pack + ", st=" + sticker +
        ", stickerUri=" + stickerUri + ", stickersUris=" + stickersUris.contentToString() + ")"

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): AddStickerToPackFragmentArgs {
      // Set before any get call so that unparcelling can resolve the app's Parcelable and
      // Serializable classes.
      bundle.classLoader = AddStickerToPackFragmentArgs::class.java.classLoader
      val __pack : StickerPack?
      if (bundle.containsKey("pack")) {
        if (Parcelable::class.java.isAssignableFrom(StickerPack::class.java) ||
            Serializable::class.java.isAssignableFrom(StickerPack::class.java)) {
          // The cast accepts null, so a key that is present but holds null gives a null pack.
          __pack = bundle.get("pack") as StickerPack?
        } else {
          throw UnsupportedOperationException(StickerPack::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        __pack = null
      }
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
      // The action must be both present and non-null; a missing key and a null value each throw
      // IllegalArgumentException, with different messages.
      val __action : Actions?
      if (bundle.containsKey("action")) {
        if (Parcelable::class.java.isAssignableFrom(Actions::class.java) ||
            Serializable::class.java.isAssignableFrom(Actions::class.java)) {
          __action = bundle.get("action") as Actions?
          if (__action == null) {
            throw IllegalArgumentException("Argument \"action\" is marked as non-null but was passed a null value.")
          }
        } else {
          throw UnsupportedOperationException(Actions::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"action\" is missing and does not have an android:defaultValue")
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
      val __stickersUris : Array<Uri>?
      if (bundle.containsKey("stickersUris")) {
        // getParcelableArray returns a Parcelable array rather than a Uri array, so the elements
        // are copied one by one into a new typed array, and a null or non-Uri element makes the
        // cast throw. For example, a stored array of two Uris gives an Array<Uri> of size 2.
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
      // Values are passed positionally in constructor order (action, pack, sticker, stickerUri,
      // stickersUris), which differs from the order they were read in.
      return AddStickerToPackFragmentArgs(__action, __pack, __sticker, __stickerUri, __stickersUris)
    }
  }
}
