/*
 * Shows a list that mixes EmojiImage tiles (view type 1) with title rows (type 2, for every other
 * item, which is cast to EmojisTitle). EmojisDiffCallback decides which rows changed. Only image
 * tiles get a click handler, which reports the position together with Actions.SELECT to the
 * listener set through setOnItemClick.
 */
package com.pelridex.stickerapp.data

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.pelridex.stickerapp.R
import com.pelridex.stickerapp.util.Actions
import listeners.OnItemClickListener

class EmojisAdapter : ListAdapter<RecyclerItem, RecyclerView.ViewHolder>(EmojisDiffCallback()) {

    lateinit var onItemClickListener: OnItemClickListener

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        when (getItemViewType(position)) {

            1 -> {
                val image = getItem(position) as EmojiImage
                val shapeHolder = holder as ChipEmojiViewHolder
                shapeHolder.shapeIcom.setImageResource(image.image)
                // A click reports the holder's current adapter position together with Actions.SELECT.
                // The listener must already be set, or the lateinit throws.
                holder.itemView.setOnClickListener { v: View? ->
                    val currentPosition = holder.adapterPosition
                    // The position is read again at click time because the row may have moved
                    // since it was bound. NO_POSITION, which a row being removed can report, is
                    // ignored.
                    if (currentPosition != RecyclerView.NO_POSITION) {
                        onItemClickListener.onItemClick(
                            currentPosition, Actions.SELECT
                        )
                    }
                }
            }

            // Any item that is not an EmojiImage lands here and is cast to EmojisTitle, so another
            // RecyclerItem type would throw ClassCastException.
            2 -> {
                val title = getItem(position) as EmojisTitle
                val holder1 = holder as ChipEmojiTextViewHolder
                holder1.emoji_title.setText(title.title)
            }
        }
    }


    /**
     * Type 1 inflates chip_image_item and type 2 inflates chip_title_item; no other type gets a
     * holder before the !!.
     */
    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        var viewHolder: RecyclerView.ViewHolder? = null
        when (viewType) {

            1 -> {
                val v = LayoutInflater.from(viewGroup.context)
                    .inflate(
                        R.layout.chip_image_item,
                        viewGroup, false
                    )
                viewHolder = ChipEmojiViewHolder(v)
            }
            2 -> {
                val v = LayoutInflater.from(viewGroup.context)
                    .inflate(
                        R.layout.chip_title_item,
                        viewGroup, false
                    )
                viewHolder = ChipEmojiTextViewHolder(v)
            }
        }
        return viewHolder!!
    }

    /**
     * Everything that is not an EmojiImage, titles included, is type 2.
     */
    override fun getItemViewType(position: Int): Int {
        return when (getItem(position)) {
            is EmojiImage -> {
                1
            }
            else -> {
                2
            }
        }
    }

    /**
     * Widened to public so that callers outside the adapter can read items by position.
     */
    public override fun getItem(position: Int): RecyclerItem {
        return super.getItem(position)
    }


    /**
     * Must be called before any image tile is clicked, since the click handler reads the lateinit
     * listener.
     */
    fun setOnItemClick(ponItemClickListener: OnItemClickListener) {
        this.onItemClickListener = ponItemClickListener
    }

    /**
     * Looks up the icon view once when the holder is created, so later binds do not search the
     * view tree.
     */
    inner class ChipEmojiViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        var shapeIcom: ImageView

        init {
            shapeIcom = itemView.findViewById(R.id.emoji_image_icon)
        }
    }

    /**
     * Looks up the title view once when the holder is created.
     */
    inner class ChipEmojiTextViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        var emoji_title: TextView

        init {
            emoji_title = itemView.findViewById(R.id.emoji_title)
        }
    }

}
