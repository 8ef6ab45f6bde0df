/*
 * Navigation action from the trending screen to sticker details. It carries a sticker and an
 * optional array of related stickers. Navigation reads actionId and the arguments Bundle when the
 * action is performed.
 */
package app.sticker.ui

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.pelridex.stickerapp.R
import com.pelridex.stickerapp.data.Sticker
import com.pelridex.stickerapp.data.StickerPass
import java.io.Serializable
import java.util.Arrays

data class ActionTrendingFragmentToStickerDetailsArgs(
    val sticker: Sticker,
    val relatedStickers: Array<StickerPass>?
) : NavDirections {
    override val actionId: Int =
        R.id.action_trendingFragment_to_stickerDetailsFragment

    override val arguments: Bundle
        get() {
            val result = Bundle()
            // Parcelable is tried before Serializable, so a Sticker that implements both is stored
            // with putParcelable. One that implements neither throws here, when the Bundle is
            // built rather than when the action is created.
            if (Parcelable::class.java.isAssignableFrom(Sticker::class.java)) {
                result.putParcelable("st", this.sticker as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(Sticker::class.java)) {
                result.putSerializable("st", this.sticker as Serializable)
            } else {
                throw UnsupportedOperationException(
                    Sticker::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum."
                )
            }

            // A null related-stickers array is stored as a null value under the key rather than
            // left out.
            result.putParcelableArray("relatedStickers", this.relatedStickers as Array<Parcelable>?)
            return result
        }

    override fun toString(): String =
        "ActionTrendingFragmentToStickerDetailsFragment(st=$sticker, relatedStickers=${Arrays.toString(relatedStickers)})"
}
