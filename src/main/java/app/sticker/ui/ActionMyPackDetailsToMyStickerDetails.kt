/*
 * Describes one navigation action, identified by the resource id in actionId, that carries a
 * Sticker under the key "st" and a StickerPack under "pack". Each read of arguments builds a new
 * Bundle and picks putParcelable or putSerializable for each type, while equals and hashCode
 * compare both carried values.
 */
package app.sticker.ui

import android.os.Bundle
import android.os.Parcelable
import com.pelridex.stickerapp.R
import com.pelridex.stickerapp.data.Sticker
import com.pelridex.stickerapp.data.StickerPack
import androidx.navigation.NavDirections
import java.io.Serializable

class ActionMyPackDetailsToMyStickerDetails(
    val sticker: Sticker,
    val pack: StickerPack
) : NavDirections {
    override val actionId: Int
        get() = R.id.action_myPackDetailsFragment_to_myStickerDetailsFragment

    /**
     * Parcelable is tested before Serializable, so a type that implements both is stored as
     * Parcelable. A type that implements neither makes every read of arguments throw
     * UnsupportedOperationException instead of returning a bundle.
     */
    override val arguments: Bundle get() {
        val bundle = Bundle()
        if (Parcelable::class.java.isAssignableFrom(Sticker::class.java)) {
            bundle.putParcelable("st", sticker as Parcelable)
        } else {
            if (!Serializable::class.java.isAssignableFrom(Sticker::class.java)) {
                throw UnsupportedOperationException(
                    Sticker::class.java.name.plus(" must implement Parcelable or Serializable or must be an Enum.")
                )
            }
            bundle.putSerializable("st", sticker as Serializable)
        }
        if (Parcelable::class.java.isAssignableFrom(StickerPack::class.java)) {
            bundle.putParcelable("pack", pack as Parcelable)
        } else {
            if (!Serializable::class.java.isAssignableFrom(StickerPack::class.java)) {
                throw UnsupportedOperationException(
                    StickerPack::class.java.name.plus(" must implement Parcelable or Serializable or must be an Enum.")
                )
            }
            bundle.putSerializable("pack", pack as Serializable)
        }
        return bundle
    }

    /**
     * Two actions are equal only when both the sticker and the pack are equal, which matches the
     * two fields combined in hashCode.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || other !is ActionMyPackDetailsToMyStickerDetails) {
            return false
        }
        if (sticker != other.sticker) return false
        if (pack != other.pack) return false
        return true
    }

    override fun hashCode(): Int {
        var result = sticker.hashCode()
        result = 31 * result + pack.hashCode()
        return result
    }

    override fun toString(): String {
        return "ActionMyPackDetailsFragmentToMyStickerDetailsFragment(st=$sticker, pack=$pack)"
    }


}
