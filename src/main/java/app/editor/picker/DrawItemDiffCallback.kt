/*
 * Tells ListAdapter how to diff the drawing list shown by DrawItemAdapter. Image items are matched
 * by packId and color items by icon. When a matched pair has changed, the new item is returned as
 * a payload so the adapter re-binds it without a full bind.
 */
package app.editor.picker

import androidx.recyclerview.widget.DiffUtil
import com.pelridex.stickerapp.data.RecyclerItem
import com.pelridex.stickerapp.maker.models.DrawColorModel
import com.pelridex.stickerapp.maker.models.DrawImageModel

class DrawItemDiffCallback: DiffUtil.ItemCallback<RecyclerItem>() {

    /**
     * Only two image items or two color items can count as the same item; any other pair, blur
     * items included, is treated as different.
     */
    override fun areItemsTheSame(oldItem: RecyclerItem, newItem: RecyclerItem): Boolean {
        return if ((oldItem is DrawImageModel) && (newItem is DrawImageModel))
            oldItem.packId == newItem.packId
        else
            oldItem is DrawColorModel && newItem is DrawColorModel && oldItem.icon == newItem.icon
    }

    /**
     * Content is compared on state flags only: selection, downloaded and downloading for images,
     * and selection for colors. For example, an image whose isDownloading goes from true to false
     * counts as changed.
     */
    override fun areContentsTheSame(oldItem: RecyclerItem, newItem: RecyclerItem): Boolean {
        return if ((oldItem is DrawImageModel) && (newItem is DrawImageModel)) {
            oldItem.isSelected == newItem.isSelected &&
                    oldItem.isDownloaded == newItem.isDownloaded &&
                    oldItem.isDownloading == newItem.isDownloading
        } else
            return if ((oldItem is DrawColorModel) && (newItem is DrawColorModel))
                oldItem.isSelected == newItem.isSelected
            else
                false
    }

    /**
     * Returns the new item when one of the compared flags differs, which sends the adapter down
     * its partial bind path; null means a full rebind.
     */
    override fun getChangePayload(oldItem: RecyclerItem, newItem: RecyclerItem): Any? {
        return if ((oldItem is DrawImageModel) && (newItem is DrawImageModel)) {
            return if (oldItem.isSelected != newItem.isSelected || oldItem.isDownloaded != newItem.isDownloaded ||
                oldItem.isDownloading != newItem.isDownloading) newItem else null
        } else{
            return if ((oldItem is DrawColorModel) && (newItem is DrawColorModel)) {
                if (oldItem.isSelected != newItem.isSelected) newItem else null
            }
            else
                null

        }
    }
}
