/*
 * Describes a navigation step to the add-sticker-to-pack destination, carrying a required action
 * plus an optional pack, sticker, single URI and URI array. The arguments getter builds a new
 * Bundle on every read. For each object it checks the declared class at run time and picks
 * Parcelable or Serializable storage. equals, hashCode and toString all cover the same five
 * fields, and they compare and print the array by its contents.
 */
package app.navigation

import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import com.pelridex.stickerapp.R
import com.pelridex.stickerapp.data.Sticker
import com.pelridex.stickerapp.data.StickerPack
import com.pelridex.stickerapp.util.Actions
import java.io.Serializable
import java.util.Arrays
import androidx.navigation.NavDirections

class AddStickerToPackDirections(val action: Actions,val pack: StickerPack?,val st: Sticker?,val stickerUri: Uri?, val stickersUris: Array<Uri?>?) : NavDirections {
    override val actionId: Int = R.id.action_global_addStickerToPackFragment
    /**
     * A nullable field whose class is neither Parcelable nor Serializable is silently left out of
     * the bundle, while the required action throws UnsupportedOperationException in that case.
     */
    override val arguments: Bundle get() {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(StickerPack::class.java)) {
            // A null pack is still written under the key "pack", with a null value.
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
        } else {
            if (!Serializable::class.java.isAssignableFrom(Actions::class.java)) {
                throw UnsupportedOperationException(Actions::class.java.getName() + " must implement Parcelable or Serializable or must be an Enum.")
            }

            result.putSerializable("action", this.action as Serializable)
        }

        // On Android, Uri implements Parcelable, so this branch is taken and a null stickerUri is
        // stored as a null value.
        if (Parcelable::class.java.isAssignableFrom(Uri::class.java)) {
            result.putParcelable("stickerUri", this.stickerUri)
        } else if (Serializable::class.java.isAssignableFrom(Uri::class.java)) {
            result.putSerializable("stickerUri", this.stickerUri as Serializable?)
        }

        // The array is stored as it is, without any class check; a null array is stored as a null
        // value.
        result.putParcelableArray("stickersUris", this.stickersUris)
        return result
    }



    /**
     * Returns the same fixed resource id as actionId, so every instance navigates by one action.
     */
    fun e(): Int {
        return this.actionId
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        } else if (other !is AddStickerToPackDirections) {
            return false
        } else if (this.action != other.action) {
            return false
        } else if (this.pack != other.pack) {
            return false
        } else if (this.st != other.st) {
            return false
        } else if (this.stickerUri != other.stickerUri) {
            return false
        } else {
            // Arrays.equals compares the URI arrays element by element, so separate arrays with
            // equal contents match, and so do two null arrays.
            return Arrays.equals(this.stickersUris, other.stickersUris)
        }
    }

    /**
     * Null fields add 0, and the Int arithmetic wraps on overflow; with only action set, the
     * result is action.hashCode() times 31^4, that is, times 923521.
     */
    override fun hashCode(): Int {
        var result = this.action.hashCode()
        result = (31 * result + (this.pack?.hashCode() ?: 0))
        result = (31 * result + (this.st?.hashCode() ?: 0))
        result = (31 * result + (this.stickerUri?.hashCode() ?: 0))
        result = (31 * result + Arrays.hashCode(this.stickersUris))
        return result
    }

    override fun toString(): String {
        return "ActionGlobalAddStickerToPackFragment(action=" + this.action + ", pack=" + this.pack + ", st=" + this.st + ", stickerUri=" + this.stickerUri + ", stickersUris=" + Arrays.toString(this.stickersUris) + ")"
    }

}
