/*
 * Builds the navigation arguments for going from the files screen to the pack chooser, carrying
 * one sticker, one sticker URI, an action that defaults to ADD_TO, and an optional URI array. Each
 * read of arguments builds a new Bundle, choosing the Parcelable or Serializable put for each
 * field by checking its class. hashCode and toString read the array by its contents.
 */
package app.sticker.ui

import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import com.pelridex.stickerapp.data.Sticker
import com.pelridex.stickerapp.util.Actions
import java.io.Serializable
import androidx.navigation.NavDirections

data class ChoosePackArgs(
    val stickerUri: Uri? = null,
    val sticker: Sticker? = null,
    val action: Actions = Actions.ADD_TO,
    val stickerUris: Array<Uri>? = null
) : NavDirections {

    override val actionId: Int = com.pelridex.stickerapp.R.id.action_filesFragment_to_choosePackFragment

    override val arguments: Bundle
        get() {
            val result = Bundle()
            // Each field's put is chosen by checking its class, not the runtime value. Uri is
            // Parcelable, so the stickerUri field takes the putParcelable branch, and a null field
            // is stored as null under its key.
            if (Parcelable::class.java.isAssignableFrom(Sticker::class.java)) {
                result.putParcelable("st", sticker as? Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(Sticker::class.java)) {
                result.putSerializable("st", sticker as? Serializable)
            }
            if (Parcelable::class.java.isAssignableFrom(Uri::class.java)) {
                result.putParcelable("stickerUri", stickerUri as? Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(Uri::class.java)) {
                result.putSerializable("stickerUri", stickerUri as? Serializable)
            }
            if (Parcelable::class.java.isAssignableFrom(Actions::class.java)) {
                result.putParcelable("action", action as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(Actions::class.java)) {
                result.putSerializable("action", action as Serializable)
            }
            // A null array is stored as null under the "stickersUris" key.
            result.putParcelableArray("stickersUris", stickerUris as Array<Parcelable>?)
            return result
        }

    /**
     * Each null field adds 0. With only the action set, to hash value a, this gives 0, then 0,
     * then 31a, and the method returns 31a.
     */
    override fun hashCode(): Int {
        var result = (sticker?.hashCode() ?: 0) * 31
        result = (result + (stickerUri?.hashCode() ?: 0)) * 31
        result = (action.hashCode() + result) * 31
        return result + (stickerUris?.contentHashCode() ?: 0)
    }

    override fun toString(): String =
        "ActionFilesFragmentToChoosePackFragment(st=$sticker, stickerUri=$stickerUri, action=$action, stickersUris=${stickerUris.contentToString()})"
}
