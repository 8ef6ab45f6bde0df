/*
 * Navigation directions from the new-sticker picker to the choose-pack screen. They carry an
 * optional sticker, a single URI, an action that defaults to ADD_TO, and a URI array. Each read of
 * `arguments` builds a new Bundle under the keys "st", "stickerUri", "action" and "stickersUris".
 * `hashCode` hashes the array by its contents rather than by reference.
 */
package app.sticker.ui

import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.pelridex.stickerapp.R
import com.pelridex.stickerapp.data.Sticker
import com.pelridex.stickerapp.util.Actions
import java.io.Serializable

data class NewStickerPickerToChoosePackArgs(
    val stickerUri: Uri? = null,
    val sticker: Sticker? = null,
    val action: Actions = Actions.ADD_TO,
    val stickersUris: Array<Uri>? = null
) : NavDirections {
    override val actionId: Int get() =
        R.id.action_newStickerPickerFragment_to_choosePackFragment

    override val arguments: Bundle get() = Bundle().apply {
        when {
            // Checks the class at runtime to pick the Bundle put method. Parcelable wins over
            // Serializable, and a type that is neither leaves its key unset. A null sticker or URI
            // is still written as null.
            Parcelable::class.java.isAssignableFrom(Sticker::class.java) -> {
                putParcelable("st", sticker as? Parcelable)
            }
            Serializable::class.java.isAssignableFrom(Sticker::class.java) -> {
                putSerializable("st", sticker as? Serializable)
            }
        }

        when {
            Parcelable::class.java.isAssignableFrom(Uri::class.java) -> {
                putParcelable("stickerUri", stickerUri as? Parcelable)
            }
            Serializable::class.java.isAssignableFrom(Uri::class.java) -> {
                putSerializable("stickerUri", stickerUri as? Serializable)
            }
        }

        when {
            Parcelable::class.java.isAssignableFrom(Actions::class.java) -> {
                // A hard cast is used because `action` is non-null, unlike the optional fields
                // above.
                putParcelable("action", action as Parcelable)
            }
            Serializable::class.java.isAssignableFrom(Actions::class.java) -> {
                putSerializable("action", action as Serializable)
            }
        }
        // The array is stored as-is, so a null array is written as null.
        putParcelableArray("stickersUris", stickersUris)
    }

    // Sticker comes first here, unlike the constructor order
    override fun hashCode(): Int {
        // With the sticker, URI and array all null, this gives 0, then (0+0)*31 = 0, then
        // action.hashCode()*31, plus 0.
        var result = (sticker?.hashCode() ?: 0) * 31
        result = (result + (stickerUri?.hashCode() ?: 0)) * 31
        result = (action.hashCode() + result) * 31
        return result + (stickersUris?.contentHashCode() ?: 0)
    }

    /**
     * `contentToString` prints the array elements, or "null" for a null array, and the sticker
     * appears under its Bundle key "st".
     */
    override fun toString(): String =
        "ActionNewStickerPickerFragmentToChoosePackFragment(st=" + sticker + ", stickerUri=" + stickerUri +
            ", action=" + action + ", stickersUris=" + stickersUris.contentToString() + ")"
}
