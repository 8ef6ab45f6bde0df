/*
 * Makes any click on a row report SELECT with the row's binding adapter position. The listener is
 * required and stays fixed for the holder's life.
 */
package app.sticker.ui2

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.pelridex.stickerapp.util.Actions
import listeners.OnItemClickListener

class ClickableHolder(itemView: View, onItemClickListener: OnItemClickListener) :
    RecyclerView.ViewHolder(itemView) {
    val clickListener: OnItemClickListener

    init {
        clickListener = onItemClickListener
        itemView.setOnClickListener(View.OnClickListener { v: View? ->
            this.clickListener.onItemClick(bindingAdapterPosition, Actions.SELECT)
        })
    }

    companion object {
        const val TYPE_DEFAULT: Int = 0
    }
}
