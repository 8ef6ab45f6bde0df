/*
 * Finds the swatch and check views once per cell; bind changes only the check mark, and sets
 * neither the swatch colour nor a click handler.
 */
package holders

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.editor.picker.ColorPickerAdapter
import com.pelridex.stickerapp.R
import com.pelridex.stickerapp.maker.models.ColorModel

/**
 * A colour swatch cell; the check mark shows while its model is selected.
 */
class ColorViewHolder(itemView: View, val listener: ColorPickerAdapter.ColorSelectListener?) :
    RecyclerView.ViewHolder(itemView) {
    val background: View? = itemView.findViewById(R.id.color_picker_view)
    private val checkImage: ImageView? = itemView.findViewById(R.id.check_image)

    fun bind(model: ColorModel) {
        // Each rebind of a recycled cell resets the mark, so no stale check survives from an
        // earlier item.
        checkImage?.visibility = if (model.isSelected) View.VISIBLE else View.GONE
    }
}
