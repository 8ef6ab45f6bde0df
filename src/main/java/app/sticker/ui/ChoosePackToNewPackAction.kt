/*
 * Bundles a sticker, one sticker URI, an array of URIs and an action value as navigation arguments
 * for the move from the pack chooser to the new-pack screen. The arguments getter picks a Bundle
 * put method per type at runtime, and equals, hashCode and toString all cover the same four
 * values. The arrays are compared by content, so two instances built from equal data count as the
 * same directions.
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
import java.util.Arrays

/**
 * Every argument has a default, so the action can be built with only the values a caller has;
 * action falls back to Actions.ADD_TO.
 */
class ChoosePackToNewPackAction(val stickerUri: Uri? = null, val sticker: Sticker? = null, val action: Actions = Actions.ADD_TO, val stickersUris: Array<Uri>? = null) : NavDirections {
    override val actionId: Int = R.id.action_choosePackFragment_to_newPackFragment

    override val arguments: Bundle
        get() {
            val __result = Bundle()
            // A Sticker that is neither Parcelable nor Serializable gets no "st" key at all, and
            // no exception is raised.
            if (Parcelable::class.java.isAssignableFrom(Sticker::class.java)) {
                __result.putParcelable("st", sticker as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(Sticker::class.java)) {
                __result.putSerializable("st", sticker as Serializable?)
            }
            if (Parcelable::class.java.isAssignableFrom(Uri::class.java)) {
                __result.putParcelable("stickerUri", stickerUri as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(Uri::class.java)) {
                __result.putSerializable("stickerUri", stickerUri as Serializable?)
            }
            // A null array is stored under the key as null rather than left out.
            __result.putParcelableArray("stickersUris", stickersUris)
            if (Parcelable::class.java.isAssignableFrom(Actions::class.java)) {
                // The cast has no null mark because action is non-null.
                __result.putParcelable("action", action as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(Actions::class.java)) {
                __result.putSerializable("action", action as Serializable)
            }
            return __result
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false
        val that = other as ChoosePackToNewPackAction
        // The null-aware comparisons make two null stickers or two null URIs count as equal.
        if (if (sticker != null) sticker != that.sticker else that.sticker != null) return false
        if (if (stickerUri != null) stickerUri != that.stickerUri else that.stickerUri != null) return false
        // Arrays.equals compares the arrays element by element, so two separate arrays holding the
        // same URIs count as equal.
        return if (!Arrays.equals(stickersUris, that.stickersUris)) false else action == that.action
    }

    override fun hashCode(): Int {
        // Null fields and a null array (Arrays.hashCode gives 0) add 0, so with only the defaults
        // the result works out to action.hashCode().
        var result = if (sticker != null) sticker.hashCode() else 0
        result = 31 * result + if (stickerUri != null) stickerUri.hashCode() else 0
        result = 31 * result + Arrays.hashCode(stickersUris)
        result = 31 * result + action.hashCode()
        return result
    }

    override fun toString(): String {
        // The text labels the sticker with its bundle key "st" instead of the property name.
        return "ActionChoosePackFragmentToNewPackFragment(" +
                "st=" + sticker + ", " +
                "stickerUri=" + stickerUri + ", " +
                "stickersUris=" + Arrays.toString(stickersUris) + ", " +
                "action=" + action + ")" }
}
