package app.sticker.ui2

import android.view.View
import com.pelridex.stickerapp.util.Actions

/** A long press on a local image starts select mode (the host's branch for SHOW). */
class LongClickListener(private val holder: LocalImageHolder) : View.OnLongClickListener {
    override fun onLongClick(v: View): Boolean {
        holder.listener?.onItemClick(holder.bindingAdapterPosition, Actions.SHOW)
        return true
    }
}
