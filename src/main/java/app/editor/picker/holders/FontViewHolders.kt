package app.editor.picker.holders

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.editor.picker.FontPickerAdapter
import com.pelridex.stickerapp.R
import com.pelridex.stickerapp.maker.models.FontModel

/**
 * A font list row: the font's name written in the font.
 */
class FontViewHolder(itemView: View, val listener: FontPickerAdapter.FontSelectListener?) :
    RecyclerView.ViewHolder(itemView) {
    val textView: TextView = itemView.findViewById(R.id.font_name)
}

/**
 * A tap on a font row: the holder's listener is told the font.
 */
class FontItemClickListener(private val holder: FontViewHolder, private val font: FontModel) :
    View.OnClickListener {
    override fun onClick(v: View) {
        holder.listener?.onFontSelected(font)
    }
}
