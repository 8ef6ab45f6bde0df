/*
 * Holds one emoji cell's TextView and the listener that EmojiTextClickListener reports taps to.
 */
package app.sticker.ui2

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.pelridex.stickerapp.R
import listeners.OnItemClickListener

/** One emoji in the emoji row. */
class EmojiTextViewHolder(itemView: View, val listener: OnItemClickListener?) : RecyclerView.ViewHolder(itemView) {
    val textView: TextView = itemView.findViewById(R.id.emoji_text)
}
