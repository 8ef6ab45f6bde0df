/*
 * Describes the navigation step from the editor to the pack-choosing screen. It carries an
 * optional sticker URI, an optional sticker, an Actions value that defaults to ADD_TO, and an
 * optional array of URIs. Every parameter has a default, so any subset can be passed. Each read of
 * arguments builds a fresh Bundle under the keys "st", "stickerUri", "action" and "stickersUris".
 */
package app.editor

import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import com.pelridex.stickerapp.R
import com.pelridex.stickerapp.data.Sticker
import com.pelridex.stickerapp.util.Actions
import java.io.Serializable
import androidx.navigation.NavDirections

class EditorToChoosePackAction(
    val stickerUri: Uri? = null,
    val sticker: Sticker? = null,
    val action: Actions=Actions.ADD_TO,
    val stickersUris: Array<Uri>?=null
) : NavDirections {
    override val actionId: Int get() {
        return R.id.action_editorFragment_to_choosePackFragment
    }

    @Suppress("UNCHECKED_CAST")
    @get:SuppressWarnings("CheckResult")
    override val arguments: Bundle get() {
        val __result = Bundle()
        // Unlike the add-text action, a type that is neither Parcelable nor Serializable is
        // skipped without error and its key is left out of the bundle.
        if (Parcelable::class.java.isAssignableFrom(Sticker::class.java)) {
            __result.putParcelable("st", this.sticker as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(Sticker::class.java)) {
            __result.putSerializable("st", this.sticker as Serializable?)
        }
        if (Parcelable::class.java.isAssignableFrom(Uri::class.java)) {
            __result.putParcelable("stickerUri", this.stickerUri as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(Uri::class.java)) {
            __result.putSerializable("stickerUri", this.stickerUri as Serializable?)
        }
        if (Parcelable::class.java.isAssignableFrom(Actions::class.java)) {
            // The action always has a value, since it defaults to ADD_TO, so the cast has no null
            // case.
            __result.putParcelable("action", this.action as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Actions::class.java)) {
            __result.putSerializable("action", this.action as Serializable)
        }
        // The array is written even when null, so the key is present either way.
        __result.putParcelableArray("stickersUris", this.stickersUris)
        return __result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || other !is EditorToChoosePackAction) {
            return false
        }
        if (sticker != other.sticker) {
            return false
        }
        if (stickerUri != other.stickerUri) {
            return false
        }
        if (action != other.action) {
            return false
        }
        // Arrays are compared by content, so two actions holding separate arrays of equal URIs are
        // equal. contentHashCode in hashCode keeps the hash consistent with this.
        if (!java.util.Arrays.equals(stickersUris, other.stickersUris)) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        var result = sticker?.hashCode() ?: 0
        result = 31 * result + (stickerUri?.hashCode() ?: 0)
        result = 31 * result + (action.hashCode())
        result = 31 * result + (stickersUris?.contentHashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ActionEditorFragmentToChoosePackFragment(" +
                "st=" + sticker +
                ", stickerUri=" + stickerUri +
                ", action=" + action +
                ", stickersUris=" + stickersUris?.contentToString() +
                ")"
    }
}
