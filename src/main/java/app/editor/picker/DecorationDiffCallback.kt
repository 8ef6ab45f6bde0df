/*
 * Diffs DecorationSticker entries by iconURL for both identity and contents. Two stickers with the
 * same URL are treated as the same, unchanged item.
 */
package app.editor.picker

import androidx.recyclerview.widget.DiffUtil
import com.pelridex.stickerapp.maker.models.DecorationSticker

class DecorationDiffCallback : DiffUtil.ItemCallback<DecorationSticker>() {
    override fun areContentsTheSame(oldItem: DecorationSticker, newItem: DecorationSticker): Boolean {
        return oldItem.iconURL == newItem.iconURL
    }

    override fun areItemsTheSame(oldItem: DecorationSticker, newItem: DecorationSticker): Boolean {
        return oldItem.iconURL == newItem.iconURL
    }

    /**
     * Returns null for equal URLs, so any change that is dispatched causes a full rebind.
     */
    override fun getChangePayload(oldItem: DecorationSticker, newItem: DecorationSticker): Any? {
        return if (oldItem.iconURL == newItem.iconURL) {
            null
        } else {
            newItem
        }
    }
}
