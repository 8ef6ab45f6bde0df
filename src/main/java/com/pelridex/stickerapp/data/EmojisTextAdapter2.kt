/*
 * Does the same job as EmojisTextAdapter for EmojiIcon items. It binds each item's emoji string
 * into an EmojiIconViewHolder and attaches an EmojiIconClickListener, and EmojisTextDiffCallback2
 * compares submitted lists. All rows share view type 1 and the emoji_item layout. setOnItemClick
 * has to run before any holder is created, since the listener is passed into each holder's
 * constructor.
 */
package com.pelridex.stickerapp.data

import android.view.ViewGroup
import androidx.fragment.app.e1_2
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.sticker.ui2.EmojiIconClickListener
import app.sticker.ui2.EmojiIconViewHolder
import com.pelridex.stickerapp.R
import listeners.OnItemClickListener

class EmojisTextAdapter2 : ListAdapter<EmojiIcon, RecyclerView.ViewHolder>(EmojisTextDiffCallback2()) {

    /**
     * lateinit, so onCreateViewHolder throws if setOnItemClick has not been called first.
     */
    lateinit var onItemClickListener: OnItemClickListener

    /**
     * Only this one type is ever returned, so every row is created and bound by the type 1
     * branches below.
     */
    override fun getItemViewType(position: Int): Int {
        return 1
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val itemViewType = getItemViewType(position)

        if(itemViewType==1) {
            val viewHolder = holder as EmojiIconViewHolder
            val item = getItem(position)

            viewHolder.textView.setText(item.emoji)
            viewHolder.itemView.setOnClickListener(EmojiIconClickListener(viewHolder))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            1 -> {
                val view = e1_2.d(parent, R.layout.emoji_item, parent, false)
                EmojiIconViewHolder(view, onItemClickListener)
            }
            else -> {
                null
            }
        }!!
    }

    fun setOnItemClick(ponItemClickListener: OnItemClickListener) {
        onItemClickListener = ponItemClickListener
    }

    public override fun getItem(position: Int): EmojiIcon {
        return super.getItem(position)
    }
}
