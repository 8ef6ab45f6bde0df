package app.sticker.ui2

import android.view.View
import com.pelridex.stickerapp.util.Actions

/** A long press on a local image selects it, the same as a tap. */
class LongClickListener(private val holder: LocalImageHolder) : View.OnLongClickListener {
    override fun onLongClick(v: View): Boolean {
        holder.listener?.onItemClick(holder.bindingAdapterPosition, Actions.SELECT)
        return true
    }
}
