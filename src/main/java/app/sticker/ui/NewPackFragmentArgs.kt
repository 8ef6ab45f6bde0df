/*
 * Holds the arguments a new-pack screen receives, defaulting the sticker, its Uri and the Uri
 * array to null and the action to ADD_TO. fromBundle rebuilds an instance from a navigation
 * Bundle, reading each key only when it is present and otherwise falling back to those defaults.
 * hashCode hashes the array by content, and toString prints its elements.
 */
package app.sticker.ui

import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.pelridex.stickerapp.data.Sticker
import com.pelridex.stickerapp.util.Actions
import java.io.Serializable

data class NewPackFragmentArgs(
    val stickerUri: Uri? = null,
    val `st`: Sticker? = null,
    val action: Actions = Actions.ADD_TO,
    val stickersUris: Array<Uri>? = null
):NavArgs {

    /**
     * Combines st, stickerUri, the array contents and action in that order, each null giving 0, so
     * two arrays holding the same Uris hash alike.
     */
    override fun hashCode(): Int {
        var result = st?.hashCode() ?: 0
        result = 31 * result + (stickerUri?.hashCode() ?: 0)
        result = 31 * result + (stickersUris?.contentHashCode() ?: 0)
        result = 31 * result + action.hashCode()
        return result
    }

    override fun toString(): String =
        "NewPackFragmentArgs(st=$st, stickerUri=$stickerUri, stickersUris=${stickersUris.contentToString()}, action=$action)"

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): NewPackFragmentArgs {
            // Set before any value is read so the Bundle can find the app's own classes when it
            // unparcels Sticker and the other stored objects.
            bundle.classLoader = NewPackFragmentArgs::class.java.classLoader
            val __stickerUri : Uri?
            val __st : Sticker?

            __st = if (bundle.containsKey("st")) {

                if (Parcelable::class.java.isAssignableFrom(
                        Sticker::class.java
                    ) || Serializable::class.java.isAssignableFrom(
                        Sticker::class.java
                    )
                ) {
                    // A stored value of another type fails this cast with ClassCastException; a
                    // stored null becomes a null sticker.
                    bundle.get("st") as Sticker?
                } else {
                    throw UnsupportedOperationException(
                        Sticker::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                    )

                }

            } else  null


            __stickerUri = if (bundle.containsKey("stickerUri"))
                if (Parcelable::class.java.isAssignableFrom(
                        android.net.Uri::class.java
                    ) || Serializable::class.java.isAssignableFrom(
                        android.net.Uri::class.java
                    )
                ) bundle.get("stickerUri") as Uri?
                else throw UnsupportedOperationException(
                    android.net.Uri::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                )
            else null


            var __stickersUris:Array<Uri>? = null
            if (bundle.containsKey("stickersUris")){
                // Each element is cast to Uri, so a non-Uri element throws ClassCastException,
                // while a null array result leaves stickersUris null.
                val list =  bundle.getParcelableArray("stickersUris")?.toList()
                list?.let {
                    __stickersUris = list.map { it as Uri }.toTypedArray()
                }
            }

            val action = if (bundle.containsKey("action")) {
                if (Parcelable::class.java.isAssignableFrom(
                        Actions::class.java
                    ) || Serializable::class.java.isAssignableFrom(
                        Actions::class.java
                    )
                ) {
                    // Unlike the other keys, a present key holding null is rejected with
                    // IllegalArgumentException rather than defaulted; only an absent key falls
                    // back to ADD_TO.
                    bundle.get("action") as Actions?
                        ?: throw java.lang.IllegalArgumentException("Argument \"action\" is marked as non-null but was passed a null value.")
                } else {
                    throw UnsupportedOperationException(
                        Actions::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
            } else {
                Actions.ADD_TO
            }

            // For a Bundle holding only stickersUris with two Uris, this yields stickerUri = null,
            // st = null, action = ADD_TO and a two-element array.
            return NewPackFragmentArgs(stickerUri = __stickerUri, st = __st, action = action,stickersUris = __stickersUris)
        }
    }
}
