package app.sticker.ui2

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.pelridex.stickerapp.models.BlankModel

/** An empty spacer row at the end of a sticker grid; it shows nothing. */
class BlankViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    fun bind(item: BlankModel) {
    }
}
