/*
 * Navigation action that carries one StickerPack to the edit-pack screen. NavController.navigate
 * uses actionId to pick the destination and arguments to get a Bundle holding the pack under the
 * key "pack", which EditPackFragmentArgs.fromBundle reads back.
 */
package app.sticker.ui

import android.os.Bundle
import android.os.Parcelable
import com.pelridex.stickerapp.R
import com.pelridex.stickerapp.data.StickerPack
import java.io.Serializable
import androidx.navigation.NavDirections

data class ActionMyPackDetailsToEditPack(
    val pack: StickerPack
) : NavDirections {

    override val actionId: Int = R.id.action_myPackDetailsFragment_to_editPackFragment

    override val arguments: Bundle
        get() {
            val result = Bundle()
            // The checks test the declared class, not this pack, so every pack takes the same
            // branch, and StickerPack's own type decides whether it is parcelled or serialized.
            if (Parcelable::class.java.isAssignableFrom(StickerPack::class.java)) {
                result.putParcelable("pack", pack as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(StickerPack::class.java)) {
                result.putSerializable("pack", pack as Serializable)
            } else {
                throw UnsupportedOperationException(StickerPack::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
            return result
        }

    override fun toString(): String = "ActionMyPackDetailsFragmentToEditPackFragment(pack=$pack)"
}
