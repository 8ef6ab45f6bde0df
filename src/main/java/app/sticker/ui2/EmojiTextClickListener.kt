package app.sticker.ui2

import android.view.View
import com.pelridex.stickerapp.util.Actions

/** A tap on an emoji selects it. */
class EmojiTextClickListener(private val holder: EmojiTextViewHolder) : View.OnClickListener {
    override fun onClick(v: View) {
        holder.listener?.onItemClick(holder.bindingAdapterPosition, Actions.SELECT)
    }
}
