/*
 * Lists DecorationSticker items in one view type. Each item is bound through a StickerViewHolder
 * that receives the shared click listener and the host fragment. Payload binds and full binds do
 * the same work and call bind with the current item.
 */
package app.editor.picker

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.pelridex.stickerapp.R
import com.pelridex.stickerapp.maker.models.DecorationSticker
import holders.StickerViewHolder
import listeners.OnItemClickListener

class DecorationListAdapter(frg: Fragment) :
    ListAdapter<DecorationSticker, RecyclerView.ViewHolder>(DecorationDiffCallback()) {
    /**
     * Lateinit and read in onCreateViewHolder, so it must be assigned before the first holder is
     * created.
     */
    lateinit var onItemClickListener: OnItemClickListener
    val fragment: Fragment = frg

    /**
     * Made public so code outside the adapter can look up the sticker at a position.
     */
    public override fun getItem(position: Int): DecorationSticker {
        return super.getItem(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.sticker_item, parent, false)
        return StickerViewHolder(view, onItemClickListener, fragment)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        holder as StickerViewHolder
        holder.bind(item)
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position)
        } else {
            // Ignores NO_POSITION instead of passing it to getItem.
            if (position == RecyclerView.NO_POSITION) {
                return
            }
            val item = getItem(position)
            (holder as StickerViewHolder).bind(item)
        }
    }
}
