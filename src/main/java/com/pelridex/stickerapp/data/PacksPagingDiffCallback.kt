/*
 * Tells RecyclerView's DiffUtil how to compare StickerPack rows: identity comes from the
 * identifier, and content from four shown fields.
 */
package com.pelridex.stickerapp.data

import androidx.recyclerview.widget.DiffUtil

class PacksPagingDiffCallback  :DiffUtil.ItemCallback<StickerPack>(){
    override fun areContentsTheSame(oldItem: StickerPack, newItem: StickerPack): Boolean {

        return oldItem.isFavorite==newItem.isFavorite
                &&oldItem.stickersCount==newItem.stickersCount
                &&oldItem.isDownloaded==newItem.isDownloaded
                && oldItem.name==newItem.name


    }

    override fun areItemsTheSame(oldItem: StickerPack, newItem: StickerPack): Boolean {
        // A matching identifier keeps the same row, even when other fields changed.
        return oldItem.identifier==newItem.identifier
    }

    override fun getChangePayload(oldItem: StickerPack, newItem: StickerPack): Any? {

        return if(oldItem.isFavorite==newItem.isFavorite
            &&oldItem.stickersCount==newItem.stickersCount
            &&oldItem.isDownloaded==newItem.isDownloaded
            &&oldItem.name==newItem.name){
            null
        }else{
            // If any of the four fields differ, the whole new pack becomes the payload for a
            // partial rebind.
            newItem
        }

    }

}
