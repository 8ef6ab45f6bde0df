/*
 * Packs the chosen GIF container into the arguments Bundle of a navigation action, so the
 * destination can read it back under the key "st". A new Bundle is built on each read of
 * arguments.
 */
package app.sticker.ui

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.pelridex.stickerapp.R
import com.pelridex.stickerapp.data.TenorMediaContainer
import java.io.Serializable

/** Safe-Args directions of action_tenorFragment_to_tenorSceneFragment: the chosen GIF as "st". */
data class ActionTenorFragmentToTenorSceneFragment(val st: TenorMediaContainer) : NavDirections {
    override val actionId: Int = R.id.action_tenorFragment_to_tenorSceneFragment

    override val arguments: Bundle
        get() {
            val result = Bundle()
            // The check is made on the class, not the instance. Whichever interface
            // TenorMediaContainer implements decides how it is stored. If it implements neither,
            // every read of arguments throws.
            if (Parcelable::class.java.isAssignableFrom(TenorMediaContainer::class.java)) {
                result.putParcelable("st", this.st as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(TenorMediaContainer::class.java)) {
                result.putSerializable("st", this.st as Serializable)
            } else {
                throw UnsupportedOperationException(
                    TenorMediaContainer::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                )
            }
            return result
        }
}
