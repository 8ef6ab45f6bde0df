/*
 * Shows a decoration sticker's icon through Glide, tied to the fragment's lifecycle, and passes
 * each tap to the listener with the cell's adapter position.
 */
package holders

import android.view.View
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.pelridex.stickerapp.R
import com.pelridex.stickerapp.maker.models.DecorationSticker
import com.pelridex.stickerapp.util.Actions
import listeners.OnItemClickListener

/**
 * A decoration sticker cell: its image; a tap reports SELECT for its position.
 */
class StickerViewHolder(
    itemView: View,
    private val listener: OnItemClickListener?,
    private val fragment: Fragment
) : RecyclerView.ViewHolder(itemView) {
    private val image: ImageView = itemView.findViewById(R.id.sticker_image)

    init {
        // Hides the favourite button for decoration cells; the safe call skips this when the
        // layout has no such view.
        itemView.findViewById<View>(R.id.addStickerToFav)?.visibility = View.GONE
        itemView.setOnClickListener {
            // The position is read when the tap happens, so it reflects moves made after binding.
            listener?.onItemClick(bindingAdapterPosition, Actions.SELECT)
        }
    }

    fun bind(sticker: DecorationSticker) {
        Glide.with(fragment).load(sticker.iconURL).into(image)
    }
}
