/*
 * DiffUtil callback that lets an adapter animate changes to a list of RecyclerItem rows by
 * matching StickerPack entries on their identifier. Rows of any other type never match, so
 * DiffUtil treats them as removed and inserted again. Contents compare only the favorite flag,
 * sticker count, download state and name, and a change in any of these passes the new pack as a
 * payload for partial rebinding.
 */
package com.pelridex.stickerapp.data

import androidx.recyclerview.widget.DiffUtil

class StatusMessageDiffCallback : DiffUtil.ItemCallback<RecyclerItem>() {
    override fun areItemsTheSame(oldItem: RecyclerItem, newItem: RecyclerItem): Boolean {
        val same = (
                if(oldItem is StickerPack && newItem is StickerPack){oldItem.identifier == newItem.identifier}else{false}
                )

        return same;
    }

    override fun areContentsTheSame(oldItem: RecyclerItem, newItem: RecyclerItem): Boolean {
        val same = (
                if(oldItem is StickerPack && newItem is StickerPack){
                    oldItem.isFavorite == newItem.isFavorite
                            && oldItem.stickersCount == newItem.stickersCount
                            && oldItem.isDownloaded == newItem.isDownloaded
                           && oldItem.name == newItem.name
                }else{false}
                )

        return same;
    }

    override fun getChangePayload(
        oldItem: RecyclerItem, newItem: RecyclerItem
    ): Any? {
        return if(oldItem is StickerPack && newItem is StickerPack
            && (oldItem.isFavorite != newItem.isFavorite
                    || oldItem.stickersCount != newItem.stickersCount
                    || oldItem.isDownloaded != newItem.isDownloaded
                    || oldItem.name != newItem.name
                    )
        ){
            // The binder receives the whole new pack in its payload list and can refresh only the
            // views that changed.
            newItem
        }else {
            // default behavior
            null
        }

    }
}
