/*
 * Describes a navigation step to the pack details destination, carrying a required pack and
 * action, two flags and an item count. The arguments getter builds a new Bundle on every read.
 * Here pack is the required object: it throws if StickerPack fits neither interface. An unsuitable
 * Actions class is skipped silently. equals, hashCode and toString cover the same five fields.
 */
package app.navigation

import android.os.Bundle
import android.os.Parcelable
import com.pelridex.stickerapp.R
import com.pelridex.stickerapp.data.StickerPack
import com.pelridex.stickerapp.util.Actions
import java.io.Serializable
import androidx.navigation.NavDirections

class MyPackDetailsDirections(
    val pack: StickerPack,
    val animateFirstItem: Boolean,
    val newItems: Int,
    val action: Actions,
    val addToWA: Boolean) : NavDirections{
    override val actionId: Int = R.id.action_global_myPackDetailsFragment
    override val arguments: Bundle get() {
        val result = Bundle()
        // Pack is non-null here, so if its class is neither Parcelable nor Serializable,
        // UnsupportedOperationException is thrown.
        if (Parcelable::class.java.isAssignableFrom(StickerPack::class.java)) {
            result.putParcelable("pack", this.pack as Parcelable)
        } else {
            if (!Serializable::class.java.isAssignableFrom(StickerPack::class.java)) {
                throw UnsupportedOperationException(StickerPack::class.java.getName() + " must implement Parcelable or Serializable or must be an Enum.")
            }

            result.putSerializable("pack", this.pack as Serializable)
        }

        // The primitive fields are stored directly, with no class check, so their keys are always
        // present.
        result.putBoolean("animateFirstItem", this.animateFirstItem)
        result.putInt("newItems", this.newItems)
        // Unlike the other directions, an Actions class that fits neither interface leaves
        // "action" out instead of throwing.
        if (Parcelable::class.java.isAssignableFrom(Actions::class.java)) {
            result.putParcelable("action", this.action as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Actions::class.java)) {
            result.putSerializable("action", this.action as Serializable)
        }

        result.putBoolean("addToWA", this.addToWA)
        return result
    }

    /**
     * Returns the same fixed resource id as actionId.
     */
    fun e(): Int {
        return this.actionId
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        } else if (other !is MyPackDetailsDirections) {
            return false
        } else if (this.pack != other.pack) {
            return false
        } else if (this.animateFirstItem != other.animateFirstItem) {
            return false
        } else if (this.newItems != other.newItems) {
            return false
        } else if (this.action != other.action) {
            return false
        } else {
            return this.addToWA == other.addToWA
        }
    }

    /**
     * Booleans count as 1 or 0; with pack hash p, animateFirstItem true, newItems 3, action hash a
     * and addToWA false, the result is (((p*31+1)*31+3)*31+a)*31, and Int overflow wraps.
     */
    override fun hashCode(): Int {
        var result = this.pack.hashCode()
        result = (31 * result + (if (this.animateFirstItem) 1 else 0))
        result = (31 * result + this.newItems)
        result = (31 * result + this.action.hashCode())
        result = (31 * result + (if (this.addToWA) 1 else 0))
        return result
    }

    override fun toString(): String {
        return "ActionGlobalMyPackDetailsFragment(pack=" + this.pack + ", animateFirstItem=" + this.animateFirstItem + ", newItems=" + this.newItems + ", action=" + this.action + ", addToWA=" + this.addToWA + ")"
    }

}
