/*
 * Diffs font lists with identity on font and content on isSelected alone; a selection change
 * returns the new item as payload, which FontItemAdapter uses to refresh only the activated state.
 */
package app.editor.picker

import androidx.recyclerview.widget.DiffUtil
import com.pelridex.stickerapp.maker.models.FontModel

class FontItemDiffCallback: DiffUtil.ItemCallback<FontModel>() {

    override fun areItemsTheSame(oldItem: FontModel, newItem: FontModel): Boolean {
        return oldItem.font == newItem.font
    }

    override fun areContentsTheSame(oldItem: FontModel, newItem: FontModel): Boolean {
        return oldItem.isSelected == newItem.isSelected
    }

    override fun getChangePayload(oldItem: FontModel, newItem: FontModel): Any? {
        return if (oldItem.isSelected != newItem.isSelected) newItem else null
    }
}
