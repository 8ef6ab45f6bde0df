/*
 * Lists every CropImageView.CropShape value as a row and tracks one selected position, which
 * starts at the first shape. Binding draws selectedIcon at the start of the selected row only. A
 * tap moves the selection, redraws the old and new rows, and then reports the tapped shape to the
 * listener. The listener and selectedIcon are set from outside and read at tap and bind time, so a
 * new icon shows only on rows bound afterwards.
 */
package shapes

import android.content.Context
import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.widget.TextViewCompat
import androidx.recyclerview.widget.RecyclerView
import com.pelridex.stickerapp.R
import com.theartofdev.edmodo.cropper.CropImageView

/**
 * The crop shapes to choose from, by name. The chosen one shows selectedIcon; a tap selects a
 * shape and tells the listener.
 */
class ShapeAdapter(context: Context, private val textColor: Int, private val iconColor: Int) :
    RecyclerView.Adapter<ShapeAdapter.ShapeHolder>() {

    fun interface OnShapeSelectedListener {
        fun onShapeSelected(shape: CropImageView.CropShape)
    }

    var listener: OnShapeSelectedListener? = null

    @JvmField
    var selectedIcon: Int = 0

    private val inflater = LayoutInflater.from(context)
    /**
     * Rows follow the enum's declaration order, and adapter positions index straight into this
     * array.
     */
    private val shapes = CropImageView.CropShape.values()
    private var selected = 0

    class ShapeHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val name: TextView = itemView.findViewById(R.id.shape_name)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ShapeHolder =
        ShapeHolder(inflater.inflate(R.layout.shape_item, parent, false))

    override fun onBindViewHolder(holder: ShapeHolder, position: Int) {
        val shape = shapes[position]
        // Turns an enum name such as OVAL into "Oval".
        holder.name.text = shape.name.lowercase().replaceFirstChar { it.uppercase() }
        holder.name.setTextColor(textColor)
        // A selectedIcon of 0 leaves the start drawable empty, even on the selected row.
        holder.name.setCompoundDrawablesRelativeWithIntrinsicBounds(
            if (position == selected && selectedIcon != 0) selectedIcon else 0, 0, 0, 0
        )
        TextViewCompat.setCompoundDrawableTintList(holder.name, ColorStateList.valueOf(iconColor))
        holder.itemView.setOnClickListener {
            val previous = selected
            // The position is read when the tap happens rather than when the row is bound, so it
            // stays right after rows shift.
            selected = holder.bindingAdapterPosition
            notifyItemChanged(previous)
            notifyItemChanged(selected)
            listener?.onShapeSelected(shape)
        }
    }

    override fun getItemCount(): Int = shapes.size
}
