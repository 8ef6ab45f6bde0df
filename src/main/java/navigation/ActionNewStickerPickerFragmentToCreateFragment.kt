/*
 * Packs the arguments of the picker-to-create navigation action into a Bundle and gives these
 * directions value-based equality. Each of pack, st and action goes in as Parcelable when its
 * class implements Parcelable, and as Serializable otherwise. stickersUris goes in as a Parcelable
 * array. equals and hashCode compare that array by content, because a data class compares arrays
 * by identity.
 */
package navigation

import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.pelridex.stickerapp.R
import com.pelridex.stickerapp.data.Sticker
import com.pelridex.stickerapp.data.StickerPack
import com.pelridex.stickerapp.util.Actions
import java.io.Serializable

/** Safe-Args directions of action_newStickerPickerFragment_to_createFragment. */
data class ActionNewStickerPickerFragmentToCreateFragment(
    val pack: StickerPack?,
    val st: Sticker?,
    val action: Actions,
    val stickersUris: Array<Uri>?
) : NavDirections {
    override val actionId: Int = R.id.action_newStickerPickerFragment_to_createFragment

    override val arguments: Bundle
        get() {
            val result = Bundle()
            // Each check gives the same answer for a class on every call. A class that is neither
            // Parcelable nor Serializable is left out of the Bundle.
            if (Parcelable::class.java.isAssignableFrom(StickerPack::class.java)) {
                result.putParcelable("pack", this.pack as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(StickerPack::class.java)) {
                result.putSerializable("pack", this.pack as Serializable?)
            }
            if (Parcelable::class.java.isAssignableFrom(Sticker::class.java)) {
                result.putParcelable("st", this.st as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(Sticker::class.java)) {
                result.putSerializable("st", this.st as Serializable?)
            }
            if (Parcelable::class.java.isAssignableFrom(Actions::class.java)) {
                result.putParcelable("action", this.action as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(Actions::class.java)) {
                result.putSerializable("action", this.action as Serializable)
            }
            // A null array is stored under its key as null.
            result.putParcelableArray("stickersUris", this.stickersUris)
            return result
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ActionNewStickerPickerFragmentToCreateFragment) return false
        return pack == other.pack && st == other.st && action == other.action &&
            stickersUris.contentEquals(other.stickersUris)
    }

    override fun hashCode(): Int {
        var result = pack?.hashCode() ?: 0
        result = 31 * result + (st?.hashCode() ?: 0)
        result = 31 * result + action.hashCode()
        // contentHashCode matches contentEquals, so equal directions get equal hashes; a null
        // array counts as 0.
        result = 31 * result + (stickersUris?.contentHashCode() ?: 0)
        return result
    }
}
