/*
 * Navigation directions from the sticker-details screen to the new-pack screen. Every property has
 * a default, so a call with no arguments yields null sticker and URIs with action ADD_TO. The
 * arguments getter builds a new Bundle on each read, under the keys "st", "stickerUri",
 * "stickersUris" and "action".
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

data class StickerDetailsToNewPackAction(
    val sticker: Sticker? = null,
    val stickerUri: Uri? = null,
    val stickersUris: Array<Uri>? = null,
    val action: Actions = Actions.ADD_TO
) : NavDirections {

            override val arguments: Bundle get() {
                val result = Bundle()
                // Parcelable is checked first, so a Sticker implementing both interfaces is stored
                // as Parcelable; with neither, "st" is omitted.
                if (Parcelable::class.java.isAssignableFrom(Sticker::class.java)) {
                    result.putParcelable("st", this.sticker as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(Sticker::class.java)) {
                    result.putSerializable("st", this.sticker as Serializable?)
                }

                if (Parcelable::class.java.isAssignableFrom(Uri::class.java)) {
                    // Uri implements Parcelable, so this branch runs and a null stickerUri becomes
                    // a null entry.
                    result.putParcelable("stickerUri", this.stickerUri)
                } else if (Serializable::class.java.isAssignableFrom(Uri::class.java)) {
                    result.putSerializable("stickerUri", this.stickerUri as Serializable?)
                }

                // A null URI array is stored as a null value under "stickersUris".
                result.putParcelableArray(
                    "stickersUris",
                    stickersUris as Array<out Parcelable?>?
                )
                // If Actions were neither Parcelable nor Serializable, "action" would simply be
                // left out of the Bundle without any error.
                if (Parcelable::class.java.isAssignableFrom(Actions::class.java)) {
                    result.putParcelable("action", this.action as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(Actions::class.java)) {
                    result.putSerializable("action", this.action as Serializable)
                }

                return result
            }

        /**
         * The navigation component uses this id to pick the destination for these arguments.
         */
        override val actionId = R.id.action_stickerDetailsFragment_to_newPackFragment

        /**
         * contentToString lists the array's URIs rather than its identity.
         */
        override fun toString(): String {
            return "ActionStickerDetailsFragmentToNewPackFragment(st=$sticker, stickerUri=$stickerUri, stickersUris=${stickersUris?.contentToString()}, action=$action)"
        }
    }
