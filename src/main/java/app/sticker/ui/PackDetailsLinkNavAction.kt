/*
 * Navigation directions from the pack-details-link screen to the pack-details screen, carrying one
 * pack. Each read of arguments builds a new bundle with the pack under "pack", or throws
 * UnsupportedOperationException when StickerPack is neither Parcelable nor Serializable.
 */
package app.sticker.ui

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.pelridex.stickerapp.R
import com.pelridex.stickerapp.data.StickerPack
import java.io.Serializable

data class PackDetailsLinkNavAction(val pack: StickerPack) : NavDirections {
    override val actionId: Int = R.id.action_packDetailsLinkFragment_to_packDetailsFragment

    override val arguments: Bundle
        get() {
            val bundle = Bundle()
            // Parcelable is checked first, so a class implementing both interfaces is stored as
            // Parcelable.
            if (Parcelable::class.java.isAssignableFrom(StickerPack::class.java)) {
                bundle.putParcelable("pack", this.pack as Parcelable)
            } else {
                if (!Serializable::class.java.isAssignableFrom(StickerPack::class.java)) {
                    throw UnsupportedOperationException(StickerPack::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                bundle.putSerializable("pack", this.pack as Serializable)
            }
            return bundle
        }

    override fun toString(): String {
        return "ActionPackDetailsLinkFragmentToPackDetailsFragment(pack=$pack)"
    }
}
