/*
 * Navigation directions from the new-pack screen to the add-sticker-to-pack screen, built under
 * action id action_newPackFragment_to_addStickerToPackFragment. The arguments getter builds a
 * fresh Bundle on each read, storing the pack under "pack", the sticker under "st", the action
 * under "action", the single URI under "stickerUri" and the URI array under "stickersUris". For
 * each value a runtime type check picks putParcelable or putSerializable.
 */
package app.sticker.ui

import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import com.pelridex.stickerapp.R
import com.pelridex.stickerapp.data.Sticker
import com.pelridex.stickerapp.data.StickerPack
import com.pelridex.stickerapp.util.Actions
import java.io.Serializable
import androidx.navigation.NavDirections

data class NewPackToAddStickerAction(
    val action: Actions,
    val pack: StickerPack?,
    val sticker: Sticker?,
    val stickerUri: Uri?,
    val stickersUris: Array<Uri>?
) : NavDirections {
            override val arguments: Bundle get() {
                val result = Bundle()
                // Parcelable is tested before Serializable, so a type implementing both is stored
                // as Parcelable; if StickerPack implements neither, "pack" is left out of the
                // Bundle without an error.
                if (Parcelable::class.java.isAssignableFrom(StickerPack::class.java)) {
                    result.putParcelable("pack", this.pack as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(StickerPack::class.java)) {
                    result.putSerializable("pack", this.pack as Serializable?)
                }

                if (Parcelable::class.java.isAssignableFrom(Sticker::class.java)) {
                    result.putParcelable("st", this.sticker as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(Sticker::class.java)) {
                    result.putSerializable("st", this.sticker as Serializable?)
                }

                // The action is the only argument that throws UnsupportedOperationException when
                // its type is neither Parcelable nor Serializable; it is non-null, so the casts
                // here are non-null.
                if (Parcelable::class.java.isAssignableFrom(Actions::class.java)) {
                    result.putParcelable("action", this.action as Parcelable)
                } else {
                    if (!Serializable::class.java.isAssignableFrom(Actions::class.java)) {
                        throw UnsupportedOperationException(
                            "${Actions::class.java.name} must implement Parcelable or Serializable or must be an Enum."
                        )
                    }

                    result.putSerializable("action", this.action as Serializable)
                }

                // android.net.Uri implements Parcelable, so the first branch is taken and a null
                // stickerUri is stored as a null entry.
                if (Parcelable::class.java.isAssignableFrom(Uri::class.java)) {
                    result.putParcelable("stickerUri", this.stickerUri)
                } else if (Serializable::class.java.isAssignableFrom(Uri::class.java)) {
                    result.putSerializable("stickerUri", this.stickerUri as Serializable?)
                }

                // The array is stored as-is; a null stickersUris puts a null value under
                // "stickersUris".
                result.putParcelableArray(
                    "stickersUris",
                    stickersUris as Array<out Parcelable?>?
                )
                return result
            }

        override val actionId = R.id.action_newPackFragment_to_addStickerToPackFragment

    override fun toString(): String {
        return "ActionNewPackFragmentToAddStickerToPackFragment(action=$action, pack=$pack, st=$sticker, stickerUri=$stickerUri, stickersUris=${stickersUris?.contentToString()})"
    }
}
