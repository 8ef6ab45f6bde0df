/*
 * Shows a mixed list of drawing options (image, color and blur entries) in a RecyclerView, picking
 * a row type, layout and view holder from each item's class. Items arrive through ListAdapter and
 * are diffed by DrawItemDiffCallback. When that callback returns a payload, the three-argument
 * onBindViewHolder only calls the holder's bind, so the icon is not set again. The click listener
 * is handed to each holder when it is created, so it must be assigned before the list is shown.
 */
package app.editor.picker

import android.net.Uri
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.editor.picker.holders.BlurViewHolder
import app.editor.picker.holders.ColorViewHolder
import app.editor.picker.holders.ImageViewHolder
import listeners.OnItemClickListener
import com.pelridex.stickerapp.R
import com.pelridex.stickerapp.data.RecyclerItem
import com.pelridex.stickerapp.maker.models.DrawBlurModel
import com.pelridex.stickerapp.maker.models.DrawColorModel
import com.pelridex.stickerapp.maker.models.DrawImageModel

class DrawItemAdapter : ListAdapter<RecyclerItem, RecyclerView.ViewHolder>(DrawItemDiffCallback()) {

    /**
     * Passed into every holder built in onCreateViewHolder; reading it before assignment throws
     * UninitializedPropertyAccessException.
     */
    lateinit var onItemClickListener: OnItemClickListener

    /**
     * Row type codes returned by getItemViewType and matched again in onCreateViewHolder and
     * onBindViewHolder.
     */
    private val IMAGE = 1
    private val COLOR = 2
    private val BLUR = 3


    /**
     * Maps an item to a row type by its class; an item of any other class gets 3, the same code as
     * BLUR.
     */
    override fun getItemViewType(position: Int): Int {
        val currentItem = getItem(position)
        return when {
            currentItem is DrawImageModel -> IMAGE
            currentItem is DrawColorModel -> COLOR
            currentItem is DrawBlurModel -> BLUR
            else -> 3
        }
    }

    /**
     * Full bind: stores the model on the holder, sets the icon from a URI built from the model,
     * then lets the holder's bind apply the rest. Image items use the asset scheme with iconUri as
     * path; color and blur items use the res scheme with icon as path.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val currentItem: RecyclerItem = getItem(position)

        when (getItemViewType(position)) {
            IMAGE -> {
                val holder: ImageViewHolder = holder as ImageViewHolder
                holder.model = currentItem as DrawImageModel
                val uri = Uri.Builder().scheme("asset")
                    .path(holder.model.iconUri.toString()).build()
                holder.imageView.setImageURI(uri)
                holder.bind(currentItem)
            }
            COLOR -> {
                val holder: ColorViewHolder = holder as ColorViewHolder
                holder.model = currentItem as DrawColorModel
                val uri = Uri.Builder().scheme("res")
                    .path(holder.model.icon.toString()).build()
                holder.imageView.setImageURI(uri)
                holder.bind(currentItem)
            }
            BLUR -> {
                val holder: BlurViewHolder = holder as BlurViewHolder
                holder.model = currentItem as DrawBlurModel
                val uri = Uri.Builder().scheme("res")
                    .path(holder.model.icon.toString()).build()
                holder.imageView.setImageURI(uri)
                holder.bind(currentItem)
            }
        }

    }

    /**
     * Inflates the layout for the row type, with blur rows reusing draw_row_color. getItemViewType
     * only yields 1 to 3, so holder is set for every type this adapter produces, and the !! only
     * throws for another viewType.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        var holder: RecyclerView.ViewHolder? = null
        when (viewType) {
            IMAGE -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.draw_row_image, parent, false)
                holder = ImageViewHolder(view, onItemClickListener)
            }

            COLOR -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.draw_row_color, parent, false)
                holder = ColorViewHolder(view, onItemClickListener)
            }

            BLUR -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.draw_row_color, parent, false)
                holder = BlurViewHolder(view, onItemClickListener)
            }
        }

        return holder!!
    }

    /**
     * Made public so code outside the adapter can read the item at a position.
     */
    public override fun getItem(position: Int): RecyclerItem {
        return super.getItem(position)
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // Payloads come from DrawItemDiffCallback.getChangePayload. With none, the full bind runs;
        // otherwise only bind is called with the current item, leaving the icon already shown in
        // place.
        if (payloads.isEmpty()) onBindViewHolder(holder, position)
        else {
            // NO_POSITION has no item behind it, so the partial bind stops here.
            if (position == RecyclerView.NO_POSITION) return
            val currentItem: RecyclerItem? = getItem(position)
            when (currentItem) {
                is DrawImageModel -> {
                    (holder as ImageViewHolder).bind(currentItem)
                }
                is DrawColorModel -> {
                    (holder as ColorViewHolder).bind(currentItem)
                }
                is DrawBlurModel -> {
                    (holder as BlurViewHolder).bind(currentItem)
                }
            }
        }
    }

}
