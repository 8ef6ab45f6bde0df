/*
 * Tells ListAdapter how to compare RecyclerItem lists. Only two StickerInfo items can match, by
 * fileName for identity and by sid for contents. When sid differs, the new item itself becomes the
 * payload for the partial bind.
 */
package com.pelridex.stickerapp.data

import androidx.recyclerview.widget.DiffUtil
import com.pelridex.stickerapp.net.StickerInfo

class PackStickersDiffCallback : DiffUtil.ItemCallback<RecyclerItem>() {
    override fun areItemsTheSame(oldItem: RecyclerItem, newItem: RecyclerItem): Boolean {
        return oldItem is StickerInfo && newItem is StickerInfo && oldItem.fileName == newItem.fileName
    }

    override fun areContentsTheSame(oldItem: RecyclerItem, newItem: RecyclerItem): Boolean {
        return oldItem is StickerInfo && newItem is StickerInfo && oldItem.sid == newItem.sid
    }

    override fun getChangePayload(oldItem: RecyclerItem, newItem: RecyclerItem): Any? {
        return if (oldItem is StickerInfo && newItem is StickerInfo && oldItem.sid != newItem.sid) {
            newItem
        } else null
    }
}
