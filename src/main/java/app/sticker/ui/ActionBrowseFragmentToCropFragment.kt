/*
 * Navigation directions from the browse screen to the crop screen. They carry an image Uri and an
 * optional pack, with the action always fixed to NEW_FROM_HOME, and pack all three into a Bundle
 * under the keys "imageUri", "action" and "pack".
 */
package app.sticker.ui

import android.net.Uri
import android.os.Bundle
import androidx.navigation.NavDirections
import com.pelridex.stickerapp.R
import com.pelridex.stickerapp.data.StickerPack
import com.pelridex.stickerapp.util.Actions

data class ActionBrowseFragmentToCropFragment(val imageUri: Uri, val pack: StickerPack?) : NavDirections {
    /**
     * Not a constructor parameter, so the data-class equals and copy ignore it; it is constant, so
     * including it in hashCode still gives equal instances equal hashes.
     */
    val action: Actions = Actions.NEW_FROM_HOME

    override val actionId: Int = R.id.action_browseFragment_to_cropFragment

    /**
     * A fresh Bundle is built on every read; a null pack is stored as a null Serializable.
     */
    override val arguments: Bundle
        get() {
            val result = Bundle()
            result.putParcelable("imageUri", this.imageUri)
            result.putSerializable("action", this.action)
            result.putSerializable("pack", this.pack)
            return result
        }

    override fun hashCode(): Int {
        var result = imageUri.hashCode()
        result = result * 31 + action.hashCode()
        result = result * 31 + (pack?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String =
        "ActionBrowseFragmentToCropFragment(imageUri=$imageUri, action=$action, pack=$pack)"

}
