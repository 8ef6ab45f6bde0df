/*
 * Tells ListAdapter how to diff ColorModel entries. Identity comes from the colors and colorType,
 * and contents from isSelected alone. A change in selection sends the new item as a payload, so
 * the holder gets a partial rebind.
 */
package app.editor.picker

import androidx.recyclerview.widget.DiffUtil
import com.pelridex.stickerapp.maker.models.ColorModel

class ColorDiffCallback : DiffUtil.ItemCallback<ColorModel>() {
    override fun areContentsTheSame(oldItem: ColorModel, newItem: ColorModel): Boolean {
        return oldItem.isSelected == newItem.isSelected
    }

    override fun areItemsTheSame(oldItem: ColorModel, newItem: ColorModel): Boolean {
        // Sizes are compared first. When the sizes match, both lists need at least two colors,
        // because indexes 0 and 1 are read.
        return oldItem.colors.size == newItem.colors.size &&
            oldItem.colors[0] == newItem.colors[0] &&
            oldItem.colors[1] == newItem.colors[1] &&
            oldItem.colorType == newItem.colorType
    }

    override fun getChangePayload(oldItem: ColorModel, newItem: ColorModel): Any? {
        return if (oldItem.isSelected == newItem.isSelected) {
            null
        } else {
            newItem
        }
    }
}
