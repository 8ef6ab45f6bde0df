/*
 * Lists font choices in a RecyclerView, each row showing sample text in its own typeface and
 * marked activated when selected. Lists go through ListAdapter and are diffed by
 * FontItemDiffCallback. Its payload routes selection changes to a bind that only updates the
 * activated state. onFontPickerClickListener must be set before rows are created, since every
 * FontViewHolder receives it.
 */
package app.editor.picker

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.editor.picker.holders.FontItemClickListener
import app.editor.picker.holders.FontViewHolder
import com.pelridex.stickerapp.R
import com.pelridex.stickerapp.maker.models.FontModel

class FontItemAdapter: ListAdapter<FontModel, RecyclerView.ViewHolder> (FontItemDiffCallback()) {


    lateinit var onFontPickerClickListener : FontPickerAdapter.FontSelectListener

    override fun getItem(position: Int): FontModel {
        return super.getItem(position)
    }


    /**
     * Full bind: loads the typeface from the model's fontStyle and sets the text from its string
     * resource. It also shows isSelected through isActivated and attaches a FontItemClickListener
     * holding this holder and item.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val currentItem: FontModel = getItem(position)

        holder as FontViewHolder
        val font: Typeface = currentItem.fontStyle.getFont(holder.itemView.context)
            holder.textView.typeface = font
            holder.textView.text = holder.itemView.context.getString(currentItem.fontStyle.fontText)
            holder.itemView.isActivated = currentItem.isSelected
            holder.itemView.setOnClickListener(
                FontItemClickListener(holder, currentItem)
            )
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val context = parent.context
        val view = LayoutInflater.from(context).inflate(R.layout.font_item, parent, false)
        return FontViewHolder(view, onFontPickerClickListener)
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // With a payload, only the activated state is refreshed; the typeface, text and click
        // listener from the last full bind stay.
        if (payloads.isEmpty()) onBindViewHolder(holder, position)
        else {
            // NO_POSITION has no item behind it, so nothing is updated.
            if (position == RecyclerView.NO_POSITION) return
            val currentItem: FontModel = getItem(position)

            val itemHolder: FontViewHolder = holder as FontViewHolder
            itemHolder.itemView.isActivated = currentItem.isSelected
        }
    }

}
