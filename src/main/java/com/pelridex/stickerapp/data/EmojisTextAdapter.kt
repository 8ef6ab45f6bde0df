/*
 * Shows a list of EmojiTextModel values as text rows in a RecyclerView, and EmojisTextDiffCallback
 * decides which rows changed when a new list is submitted. Every row uses one view type.
 * onCreateViewHolder inflates emoji_item into an EmojiTextViewHolder, and onBindViewHolder writes
 * emojiValue into its text view and attaches an EmojiTextClickListener. setOnItemClick must run
 * before the first holder is created, because each holder receives the listener when it is built.
 */
package com.pelridex.stickerapp.data

import android.view.ViewGroup
import android.view.LayoutInflater
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.sticker.ui2.EmojiTextClickListener
import app.sticker.ui2.EmojiTextViewHolder
import com.pelridex.stickerapp.R
import listeners.OnItemClickListener

class EmojisTextAdapter : ListAdapter<EmojiTextModel, RecyclerView.ViewHolder>(EmojisTextDiffCallback()) {

    /**
     * Set through setOnItemClick; being lateinit, reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var onItemClickListener: OnItemClickListener

    /**
     * With a constant type of 1, every position is bound by the single branch in onBindViewHolder.
     */
    override fun getItemViewType(position: Int): Int {
        return 1
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val itemViewType = getItemViewType(position)

        if(itemViewType==1) {
            val viewHolder = holder as EmojiTextViewHolder
            val item = getItem(position)

            viewHolder.textView.setText(item.emojiValue)
            viewHolder.itemView.setOnClickListener(EmojiTextClickListener(viewHolder))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            1 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.emoji_item, parent, false)
                EmojiTextViewHolder(view, onItemClickListener)
            }
            else -> {
                null
            }
        }!!
    }

    fun setOnItemClick(ponItemClickListener: OnItemClickListener) {
        onItemClickListener = ponItemClickListener
    }

    public override fun getItem(position: Int): EmojiTextModel {
        return super.getItem(position)
    }
}
