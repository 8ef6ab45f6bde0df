package holders

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.editor.picker.ColorPickerAdapter
import com.pelridex.stickerapp.R

/**
 * The "no colour" cell at the end of a colour grid.
 */
class RemoveColorViewHolder(itemView: View, val listener: ColorPickerAdapter.ColorSelectListener?) :
    RecyclerView.ViewHolder(itemView) {
    val background: View? = itemView.findViewById(R.id.color_picker_view)
    val icon: ImageView? = itemView.findViewById(R.id.check_image)
}
