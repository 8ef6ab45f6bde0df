/*
 * Builds the arguments for opening the pack chooser: the single sticker under "st", its uri, the
 * action and any batch of uris. The destination reads each back under the same keys. A new Bundle
 * is built on every read of arguments.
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

/** Safe-Args directions of action_filesFragment_to_choosePackFragment, with the chosen images. */
class ChooseStickerPackFragmentArgs(
    val stickerUri: Uri?,
    val sticker: Sticker?,
    val action: Actions,
    val stickersUris: Array<Uri>?
) : NavDirections {
    override val actionId: Int
        get() = R.id.action_filesFragment_to_choosePackFragment

    override val arguments: Bundle
        get() {
            val result = Bundle()
            // The nullable casts mean a null sticker is stored as a null entry under "st", not
            // skipped. If Sticker implemented neither interface, "st" would be left out silently
            // rather than throwing.
            if (Parcelable::class.java.isAssignableFrom(Sticker::class.java)) {
                result.putParcelable("st", this.sticker as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(Sticker::class.java)) {
                result.putSerializable("st", this.sticker as Serializable?)
            }
            result.putParcelable("stickerUri", this.stickerUri)
            // If Actions implements neither interface, the "action" key is left out of the Bundle.
            if (Parcelable::class.java.isAssignableFrom(Actions::class.java)) {
                result.putParcelable("action", this.action as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(Actions::class.java)) {
                result.putSerializable("action", this.action as Serializable)
            }
            // A null array is stored as a null entry, so the key is always present.
            result.putParcelableArray("stickersUris", this.stickersUris)
            return result
        }
}
