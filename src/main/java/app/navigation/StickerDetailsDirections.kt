/*
 * Describes a navigation step to the sticker details destination, carrying a required sticker and
 * an optional array of related items. The arguments getter builds a new Bundle on every read. The
 * sticker is stored as Parcelable or Serializable depending on its class, and the array is stored
 * as a parcelable array. equals and hashCode treat the array by its contents.
 */
package app.navigation

import android.os.Bundle
import android.os.Parcelable
import com.pelridex.stickerapp.R
import com.pelridex.stickerapp.data.Sticker
import com.pelridex.stickerapp.data.StickerPass
import java.io.Serializable
import java.util.Arrays
import androidx.navigation.NavDirections

class StickerDetailsDirections(
    val st: Sticker,
    val relatedStickers: Array<StickerPass>?):NavDirections{
    override val actionId: Int = R.id.action_global_stickerDetailsFragment
    override val arguments: Bundle get() {
        val result = Bundle()
        // The sticker is required, so if its class fits neither interface, the getter throws
        // UnsupportedOperationException.
        if (Parcelable::class.java.isAssignableFrom(Sticker::class.java)) {
            result.putParcelable("st", this.st as Parcelable)
        } else {
            if (!Serializable::class.java.isAssignableFrom(Sticker::class.java)) {
                throw UnsupportedOperationException(Sticker::class.java.getName() + " must implement Parcelable or Serializable or must be an Enum.")
            }

            result.putSerializable("st", this.st as Serializable)
        }

        // A null array is stored as a null value under "relatedStickers".
        result.putParcelableArray("relatedStickers", this.relatedStickers as Array<Parcelable?>?)
        return result
    }

    fun e(): Int {
        return this.actionId
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        } else if (other !is StickerDetailsDirections) {
            return false
        } else if (this.st != other.st) {
            return false
        } else {
            // Arrays.equals compares element by element, so separate arrays with equal contents
            // match, and so do two null arrays.
            return Arrays.equals(this.relatedStickers, other.relatedStickers)
        }
    }

    override fun hashCode(): Int {
        var result = this.st.hashCode()
        // Arrays.hashCode gives 0 for a null array, so the result is then st.hashCode() times 31.
        result = (31 * result + Arrays.hashCode(this.relatedStickers))
        return result
    }

    override fun toString(): String {
        return "ActionGlobalStickerDetailsFragment(st=" + this.st + ", relatedStickers=" + Arrays.toString(this.relatedStickers) + ")"
    }

}
