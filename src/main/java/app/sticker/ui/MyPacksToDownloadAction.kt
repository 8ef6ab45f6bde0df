/*
 * Navigation directions from the pack list to the download screen that carry one required pack.
 * equals and hashCode depend only on that pack.
 */
package app.sticker.ui

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.pelridex.stickerapp.R
import com.pelridex.stickerapp.data.StickerPack
import java.io.Serializable

class MyPacksToDownloadAction(val pack: StickerPack) : NavDirections {
    override val actionId: Int = R.id.action_myPacksFragment_to_downloadMyPackFragment

    override val arguments: Bundle
        get() {
            val __result = Bundle()
            // The pack goes into the bundle as Parcelable when it can. Otherwise it goes in as
            // Serializable, and if it is neither the getter throws.
            if (Parcelable::class.java.isAssignableFrom(StickerPack::class.java)) {
                __result.putParcelable("pack", pack as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(StickerPack::class.java)) {
                __result.putSerializable("pack", pack as Serializable)
            } else {
                throw UnsupportedOperationException(
                    StickerPack::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                )
            }
            return __result
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false
        val that = other as MyPacksToDownloadAction
        // Two directions are equal exactly when their packs are equal.
        return if (pack != that.pack) false else true
    }

    override fun hashCode(): Int {
        // Uses the pack's hash, which keeps it consistent with equals.
        var result = pack.hashCode()
        return result
    }

    override fun toString(): String {
        return "ActionMyPacksFragmentToDownloadMyPackFragment(" +
                "pack=" + pack + ")" }
}
