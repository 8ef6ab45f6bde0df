/*
 * Holds the views of one category row: a name text, a pack-count text and an icon, plus the bound
 * PackList and the fragment given at creation. A click on the whole row reports SELECT with the
 * row's binding adapter position to whatever listener is set at that moment, so the listener may
 * be assigned after construction.
 */
package app.sticker.ui2

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.pelridex.stickerapp.R
import com.pelridex.stickerapp.data.PackList
import com.pelridex.stickerapp.util.Actions
import listeners.OnItemClickListener

class CategoryHolder(itemView: View, fragment: Fragment) : RecyclerView.ViewHolder(itemView) {
    val catText: TextView
    val catPacks: TextView
    val catIcon: ImageView
    var pack: PackList? = null
    var listener: OnItemClickListener? = null
    val fragment: Fragment

    init {
        this.fragment = fragment
        this.catText = itemView.findViewById<TextView>(R.id.cat_text)
        this.catPacks = itemView.findViewById<TextView>(R.id.cat_packs)
        this.catIcon = itemView.findViewById<ImageView>(R.id.cat_icon)

        // Selecting the text view lets a marquee ellipsize scroll long category names when the
        // layout asks for one.
        catText.isSelected = true
        // The listener is read on each click rather than captured, so while it is null a click
        // does nothing.
        itemView.setOnClickListener(View.OnClickListener { v: View? ->
            listener?.onItemClick(bindingAdapterPosition, Actions.SELECT)
        })
    }

    companion object {
        const val TYPE_DEFAULT: Int = 0
    }
}
