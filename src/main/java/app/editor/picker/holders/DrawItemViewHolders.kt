package app.editor.picker.holders

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.facebook.drawee.view.SimpleDraweeView
import com.pelridex.stickerapp.R
import com.pelridex.stickerapp.maker.models.DrawBlurModel
import com.pelridex.stickerapp.maker.models.DrawColorModel
import com.pelridex.stickerapp.maker.models.DrawImageModel
import app.sticker.ui.ActionClickListener
import app.sticker.ui.ViewClickListener
import com.applovin.impl.a.a.b_2
import listeners.OnItemClickListener

/**
 * Brush chooser cell of an image-stamp pack. Selected shows as activated; a pack not yet
 * downloaded is dimmed, and one downloading is half dimmed. A tap reports SELECT (through the shared click dispatcher).
 */
class ImageViewHolder(itemView: View, val listener: OnItemClickListener?) : RecyclerView.ViewHolder(itemView) {
    lateinit var model: DrawImageModel
    val imageView: SimpleDraweeView = itemView.findViewById(R.id.draw_row_image)

    init {
        itemView.setOnClickListener(b_2(this, 16))
    }

    fun bind(model: DrawImageModel) {
        itemView.isActivated = model.isSelected
        imageView.alpha = when {
            model.isDownloaded -> 1f
            model.isDownloading -> 0.6f
            else -> 0.35f
        }
    }
}

/**
 * Brush chooser cell of the colour line brush. A tap reports SELECT (through the shared click dispatcher).
 */
class ColorViewHolder(itemView: View, val listener: OnItemClickListener?) : RecyclerView.ViewHolder(itemView) {
    lateinit var model: DrawColorModel
    val imageView: SimpleDraweeView = itemView.findViewById(R.id.draw_row_image)

    init {
        itemView.setOnClickListener(ActionClickListener(this, 10))
    }

    fun bind(model: DrawColorModel) {
        itemView.isActivated = model.isSelected
    }
}

/**
 * Brush chooser cell of the neon (blur) brush. A tap reports SELECT (through the shared click dispatcher).
 */
class BlurViewHolder(itemView: View, val listener: OnItemClickListener?) : RecyclerView.ViewHolder(itemView) {
    lateinit var model: DrawBlurModel
    val imageView: SimpleDraweeView = itemView.findViewById(R.id.draw_row_image)

    init {
        itemView.setOnClickListener(ViewClickListener(this, 10))
    }

    fun bind(model: DrawBlurModel) {
        itemView.isActivated = model.isSelected
    }
}
