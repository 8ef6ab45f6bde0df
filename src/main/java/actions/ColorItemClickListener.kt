package actions

import android.view.View
import com.pelridex.stickerapp.maker.models.ColorModel
import holders.ColorViewHolder

/**
 * A tap on a colour swatch: the holder's listener is told the swatch's colour.
 */
class ColorItemClickListener(
    private val kind: Int,
    private val holder: ColorViewHolder,
    private val model: ColorModel
) : View.OnClickListener {
    override fun onClick(v: View) {
        holder.listener?.onColorSelected(model)
    }
}
