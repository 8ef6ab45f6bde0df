/*
 * Tells DiffUtil how to update a list of RecyclerItems, comparing only Sticker entries; any pair
 * involving another item type never matches.
 */
package com.pelridex.stickerapp.data

import android.annotation.SuppressLint
import androidx.recyclerview.widget.DiffUtil

class StickerDiffCallback : DiffUtil.ItemCallback<RecyclerItem>() {

    /**
     * A sticker is identified by file name together with pack id, so stickers with the same file
     * name in different packs stay distinct.
     */
    override fun areItemsTheSame(oldItem: RecyclerItem, newItem: RecyclerItem) =
        oldItem is Sticker && newItem is Sticker &&
                oldItem.fileName == newItem.fileName && oldItem.packId == newItem.packId

    @SuppressLint("DiffUtilEquals")
    override fun areContentsTheSame(oldItem: RecyclerItem, newItem: RecyclerItem) =
        oldItem is Sticker && newItem is Sticker && oldItem.isFavorite == newItem.isFavorite

    /**
     * Only a favorite toggle produces a payload, which is the new sticker itself; every other case
     * returns null.
     */
    override fun getChangePayload(oldItem: RecyclerItem, newItem: RecyclerItem): Any? {
        return if (oldItem is Sticker && newItem is Sticker && oldItem.isFavorite != newItem.isFavorite)
            newItem
        else
            null
    }
}
