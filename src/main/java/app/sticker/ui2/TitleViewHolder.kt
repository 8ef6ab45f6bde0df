/*
 * Binds a TitleModel's title into the row. The TextView is looked up once when the holder is made
 * and reused on every bind.
 */
package app.sticker.ui2

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.pelridex.stickerapp.R
import com.pelridex.stickerapp.data.TitleModel

/** A section title row in a sticker grid. */
class TitleViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    private val title: TextView = itemView.findViewById(R.id.title_text)

    fun bind(item: TitleModel) {
        title.text = item.title
    }
}
