package app.sticker.ui2

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.coroutines.ClickDispatcher
import com.facebook.drawee.view.SimpleDraweeView
import com.pelridex.stickerapp.R
import com.pelridex.stickerapp.util.Actions
import listeners.OnItemClickListener

/**
 * A gallery folder row: its name, image count and first five images. A tap on the row opens the
 * folder (SELECT); a tap on the add overlay makes a pack of it (ADD_TO_WHATS).
 */
class PackViewHolder(itemView: View, val listener: OnItemClickListener?) : RecyclerView.ViewHolder(itemView) {
    val titleView: TextView = itemView.findViewById<TextView>(R.id.folder_name)!!
    val countView: TextView = itemView.findViewById<TextView>(R.id.folder_count)!!
    val image1: SimpleDraweeView? = itemView.findViewById<SimpleDraweeView>(R.id.image1)
    val image2: SimpleDraweeView? = itemView.findViewById<SimpleDraweeView>(R.id.image2)
    val image3: SimpleDraweeView? = itemView.findViewById<SimpleDraweeView>(R.id.image3)
    val image4: SimpleDraweeView? = itemView.findViewById<SimpleDraweeView>(R.id.image4)
    val image5: SimpleDraweeView = itemView.findViewById<SimpleDraweeView>(R.id.image5)!!
    val addOverlay: View = itemView.findViewById<View>(R.id.add_overlay)!!
    val badge: View = itemView.findViewById<View>(R.id.badge)!!
    val badgeContainer: View = itemView.findViewById<View>(R.id.badge_container)!!
    /** Side of the thumbnails, in pixels, that the images are decoded to. */
    val imageSize: Float = itemView.resources.getDimension(R.dimen.sticker_pack_list_item_preview_image_size)
    var lastClickTime = 0L

    init {
        itemView.setOnClickListener { listener?.onItemClick(bindingAdapterPosition, Actions.SELECT) }
        addOverlay.setOnClickListener(ClickDispatcher(1, this, listener))
    }

    companion object {
        const val VIEW_TYPE = 0
    }
}
