/*
 * Holds the navigation arguments for choosing a pack and rebuilds them from a Bundle. fromBundle
 * reads the keys "st", "stickerUri", "action" and "stickersUris", and an absent key falls back to
 * the constructor default: null, or ADD_TO for action. equals, hashCode and toString treat
 * stickersUris by content, so two instances holding different arrays with the same Uris compare
 * equal.
 */
package app.sticker.ui

import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import com.pelridex.stickerapp.data.Sticker
import com.pelridex.stickerapp.util.Actions
import java.io.Serializable
import androidx.navigation.NavArgs

class ChooseBottomPackArgs(
    val stickerUri: Uri? = null,
    val sticker: Sticker? = null,
    val action: Actions = Actions.ADD_TO,
    val stickersUris: Array<Uri>? = null
) : NavArgs {

    companion object {

        @JvmStatic
        fun fromBundle(bundle: Bundle): ChooseBottomPackArgs {
            val st: Sticker?
            bundle.setClassLoader(ChooseBottomPackArgs::class.java.classLoader)
            if (bundle.containsKey("st")) {
                // This check depends only on the Sticker type, not on the stored value; if Sticker
                // implemented neither interface, any bundle with the key would throw.
                if (Parcelable::class.java.isAssignableFrom(Sticker::class.java) || Serializable::class.java.isAssignableFrom(
                        Sticker::class.java
                    )
                ) {
                    // The stored value is cast directly to Sticker, so a value of another type
                    // under "st" throws ClassCastException.
                    st = bundle.get("st") as Sticker?
                } else {
                    throw UnsupportedOperationException(
                        Sticker::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
            } else {
                st = null
            }

            val stickerUri: Uri?
            if (bundle.containsKey("stickerUri")) {
                if (Parcelable::class.java.isAssignableFrom(Uri::class.java) || Serializable::class.java.isAssignableFrom(
                        Uri::class.java
                    )
                ) {
                    stickerUri = bundle.get("stickerUri") as Uri?
                } else {
                    throw UnsupportedOperationException(
                        Uri::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
            } else {
                stickerUri = null
            }

            val action: Actions?
            if (bundle.containsKey("action")) {
                if (Parcelable::class.java.isAssignableFrom(Actions::class.java) || Serializable::class.java.isAssignableFrom(
                        Actions::class.java
                    )
                ) {
                    action = bundle.get("action") as Actions?
                } else {
                    throw UnsupportedOperationException(
                        Actions::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
                // A present key holding null is rejected, while an absent key yields ADD_TO.
                if (action == null) {
                    throw IllegalArgumentException("Argument \"action\" is marked as non-null but was passed a null value.")
                }
            } else {
                action = Actions.ADD_TO
            }

            val stickersUris: Array<Uri>?
            if (bundle.containsKey("stickersUris")) {
                // A present key with a null value leaves stickersUris null; otherwise each element
                // is cast to Uri, so two stored Uris give an Array<Uri> of size 2, and any other
                // element type throws ClassCastException.
                val list = bundle.getParcelableArray("stickersUris")?.toList()
                val transformedList = list?.map { it as Uri }
                stickersUris = transformedList?.toTypedArray()
            } else {
                stickersUris = null
            }

            // Arguments are passed by position, with stickerUri before sticker as the constructor
            // declares.
            return ChooseBottomPackArgs(stickerUri, st, action, stickersUris)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ChooseBottomPackArgs) return false

        if (sticker != other.sticker) return false
        if (stickerUri != other.stickerUri) return false
        if (action != other.action) return false
        // contentEquals counts two null arrays as equal, but treats a null array and an empty one
        // as different.
        if (!stickersUris.contentEquals(other.stickersUris)) return false

        return true
    }

    override fun hashCode(): Int {
        var result = sticker?.hashCode() ?: 0
        result = 31 * result + (stickerUri?.hashCode() ?: 0)
        result = 31 * result + action.hashCode()
        // contentHashCode gives 0 for a null array, so no separate null check is needed here.
        result = 31 * result + stickersUris.contentHashCode()
        return result
    }

    override fun toString(): String {
        val stickersUrisString = stickersUris.contentToString()
        return "ChooseBottomPackFragmentArgs(st=$sticker, stickerUri=$stickerUri, action=$action, stickersUris=$stickersUrisString)"
    }
}
