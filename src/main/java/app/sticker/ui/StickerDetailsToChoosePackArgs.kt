/*
 * Navigation directions from sticker details to the pack chooser, where every argument is optional
 * and action defaults to ADD_TO. The arguments getter writes each value after the same runtime
 * Parcelable or Serializable test, and a value of neither type is omitted without an exception.
 * hashCode and toString treat the URI array by its contents.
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

data class StickerDetailsToChoosePackArgs(
    val stickerUri: Uri? = null,
    val sticker: Sticker? = null,
    val action: Actions = Actions.ADD_TO,
    val stickersUris: Array<Uri?>? = null
) : NavDirections {
    override val actionId: Int
        get() = R.id.action_stickerDetailsFragment_to_chooseBottomPackFragment

    override val arguments: Bundle
        get() {
            val result = Bundle()

            // The sticker is stored under the key "st", not "sticker", so readers must use "st".
            if (Parcelable::class.java.isAssignableFrom(Sticker::class.java)) {
                result.putParcelable("st", this.sticker as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(Sticker::class.java)) {
                result.putSerializable("st", this.sticker as Serializable?)
            }
            if (Parcelable::class.java.isAssignableFrom(Uri::class.java)) {
                result.putParcelable("stickerUri", this.stickerUri as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(Uri::class.java)) {
                result.putSerializable("stickerUri", this.stickerUri as Serializable?)
            }

            if (Parcelable::class.java.isAssignableFrom(Actions::class.java)) {
                result.putParcelable("action", this.action as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(Actions::class.java)) {
                result.putSerializable("action", this.action as Serializable)
            }
            // The Uri array is stored as a Parcelable array directly; a null array is stored as
            // null.
            result.putParcelableArray("stickersUris", this.stickersUris)
            return result
        }

    /**
     * Folds sticker, stickerUri, action and stickersUris in that order with multiplier 31, and
     * contentHashCode makes arrays with equal elements hash alike. For example, when only action
     * is set, with hash h, the steps give 0, 0, h and then 31*h.
     */
    override fun hashCode(): Int {
        var result = sticker?.hashCode() ?: 0
        result = 31 * result + (stickerUri?.hashCode() ?: 0)
        result = 31 * result + action.hashCode()
        result = 31 * result + (stickersUris?.contentHashCode() ?: 0)
        return result
    }

    /**
     * contentToString prints the array's elements, or "null" when the array is null.
     */
    override fun toString(): String =
        "ActionStickerDetailsFragmentToChooseBottomPackFragment(st=$sticker, stickerUri=$stickerUri, action=$action, stickersUris=${stickersUris.contentToString()})"
}
