/*
 * Describes navigation from the picker action screen to the choose-pack screen: actionId names the
 * navigation action, and arguments packs the four fields into a new Bundle under the keys that
 * ChooseBottomPackArgs.fromBundle reads. equals, hashCode and toString compare and print
 * stickersUris by content.
 */
package app.sticker.ui

import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import com.pelridex.stickerapp.R
import com.pelridex.stickerapp.data.Sticker
import com.pelridex.stickerapp.util.Actions
import java.io.Serializable
import androidx.navigation.NavDirections

class PickerActionToChoosePackDirections(
    val stickerUri: Uri? = null,
    val sticker: Sticker? = null,
    val action: Actions = Actions.ADD_TO,
    val stickersUris: Array<Uri>? = null
) : NavDirections {

    override val actionId: Int
        get() = R.id.action_pickerActionFragment_to_choosePackFragment

    override val arguments: Bundle get() {
        val result = Bundle()
        // Parcelable is tried before Serializable, so a type implementing both is written as
        // Parcelable; if Sticker implemented neither, no "st" key would be written and the reader
        // would see null.
        if (Parcelable::class.java.isAssignableFrom(Sticker::class.java)) {
            // A null sticker is still written as a key holding null, which fromBundle reads back
            // as null.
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
            // action is non-null, so the cast uses a non-nullable type; fromBundle would reject a
            // null action.
            result.putParcelable("action", this.action as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Actions::class.java)) {
            result.putSerializable("action", this.action as Serializable)
        }

        // The key is written even when stickersUris is null, and fromBundle then gets null from
        // getParcelableArray.
        result.putParcelableArray("stickersUris", this.stickersUris)
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PickerActionToChoosePackDirections) return false

        if (sticker != other.sticker) return false
        if (stickerUri != other.stickerUri) return false
        if (action != other.action) return false
        if (!stickersUris.contentEquals(other.stickersUris)) return false

        return true
    }

    override fun hashCode(): Int {
        var result = sticker?.hashCode() ?: 0
        result = 31 * result + (stickerUri?.hashCode() ?: 0)
        result = 31 * result + action.hashCode()
        result = 31 * result + stickersUris.contentHashCode()
        return result
    }

    override fun toString(): String {
        val stickersUrisString = stickersUris.contentToString()
        return "ActionPickerActionFragmentToChoosePackFragment(st=$sticker, stickerUri=$stickerUri, action=$action, stickersUris=$stickersUrisString)"
    }

}
