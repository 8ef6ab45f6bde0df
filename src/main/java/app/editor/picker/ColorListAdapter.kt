/*
 * Shows ColorModel swatches plus a remove entry, and a transparent first color marks the remove
 * entry. A full bind paints each swatch as a rounded gradient and sets its click listener. When
 * ColorDiffCallback reports only a selection change, the payload path just calls bind and keeps
 * the existing drawables and listeners.
 */
package app.editor.picker

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.RectShape
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.pelridex.stickerapp.R
import com.pelridex.stickerapp.maker.models.ColorModel
import app.editor.picker.ColorPickerAdapter.ColorSelectListener
import holders.ColorViewHolder
import holders.RemoveColorViewHolder
import app.sticker.ui2.ItemActionListener
import actions.ColorItemClickListener

class ColorListAdapter : ListAdapter<ColorModel, RecyclerView.ViewHolder>(ColorDiffCallback()) {
    /**
     * Lateinit and read in onCreateViewHolder, so it must be assigned before the RecyclerView
     * creates its first holder, or that read throws.
     */
    lateinit var onColorPickerClickListener: ColorSelectListener
    override fun getItem(position: Int): ColorModel {
        return super.getItem(position)
    }

    /**
     * A model whose first color is Color.TRANSPARENT is the footer, for example [TRANSPARENT, x]
     * gives TYPE_FOOTER. Any other first color gives TYPE_ITEM.
     */
    override fun getItemViewType(position: Int): Int {
        val model = super.getItem(position)
        return if (model.colors[0] == Color.TRANSPARENT) {
            TYPE_FOOTER
        } else {
            TYPE_ITEM
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val holder = when (viewType) {
            TYPE_ITEM -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.color_item_list, parent, false)
                ColorViewHolder(view, onColorPickerClickListener)
            }
            TYPE_FOOTER -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.remove_color_item_list, parent, false)
                RemoveColorViewHolder(view, onColorPickerClickListener)
            }
            else -> null
        }
        // getItemViewType only returns TYPE_ITEM or TYPE_FOOTER, so the null branch is not reached
        // for this adapter's own view types.
        return holder!!
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val model = super.getItem(position)
        when (getItemViewType(position)) {
            TYPE_ITEM -> {
                holder as ColorViewHolder
                holder.background?.visibility = View.VISIBLE
                val colors = model
                val gradientDrawable = GradientDrawable(
                    colors.orientation,
                    colors.colors
                )
                // GradientDrawable radius and stroke width are in pixels, so they do not scale
                // with screen density.
                gradientDrawable.cornerRadius = 6.0F
                // A swatch that starts with white gets a 2-pixel black outline so its edge shows.
                if (model.colors[0] == Color.WHITE) {
                    gradientDrawable.setStroke(2, Color.BLACK)
                }
                holder.background?.background = gradientDrawable

                holder.bind(model)

                // Only full binds set the click listener, so it stays attached across
                // selection-only payload binds.
                holder.itemView.setOnClickListener(ColorItemClickListener(1, holder, model))
            }
            TYPE_FOOTER -> {
                holder as RemoveColorViewHolder
                holder.background?.visibility = View.VISIBLE
                holder.icon?.imageTintList = ColorStateList.valueOf(
                    ContextCompat.getColor(
                        holder.itemView.context,
                        R.color.black
                    )
                )
                holder.icon?.setImageResource(R.drawable.block_helper)
                holder.icon?.visibility = View.VISIBLE

                // The remove tile stacks a black outline over a white filled rectangle, in that
                // layer order.
                val background: ShapeDrawable = ShapeDrawable(RectShape())
                background.paint.style = Paint.Style.FILL
                background.paint.color = Color.WHITE

                val border: ShapeDrawable = ShapeDrawable(RectShape())
                border.paint.style = Paint.Style.STROKE
                border.paint.color = Color.BLACK
                val layerDrawable = LayerDrawable(arrayOf(background, border))
                holder.background?.background = layerDrawable
                holder.itemView.setOnClickListener(
                    ItemActionListener(
                        1,
                        holder,
                        model
                    )
                )
            }
        }
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // An empty list means a full bind. A non-empty list comes from getChangePayload, which
        // only sends a payload when isSelected changed.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position)
        } else {
            if (position == RecyclerView.NO_POSITION) {
                return
            }
            val model = super.getItem(position)
            when (getItemViewType(position)) {
                TYPE_ITEM -> {
                    holder as ColorViewHolder
                    // Refreshes only the selection state and keeps the gradient and listener from
                    // the last full bind.
                    holder.bind(model)
                }
                TYPE_FOOTER -> {
                    // A payload bind changes nothing on the footer.
                    holder as RemoveColorViewHolder
                }
            }
        }
    }

    private companion object {
        const val TYPE_ITEM = 1
        const val TYPE_FOOTER = 2
    }
}
