package com.pelridex.stickerapp.data

import androidx.recyclerview.widget.DiffUtil
import model.FolderItem

/**
 * Rows match by id and differ only by path. When a matching row's name changes, the new item is
 * passed as the payload.
 */
class FoldersDiffCallback : DiffUtil.ItemCallback<FolderItem>() {
    override fun areItemsTheSame(oldItem: FolderItem, newItem: FolderItem): Boolean {
        return oldItem.id === newItem.id // same id
    }

    override fun areContentsTheSame(oldItem: FolderItem, newItem: FolderItem): Boolean {
        return oldItem.path == newItem.path
    }

    override fun getChangePayload(oldItem: FolderItem, newItem: FolderItem): Any? {
        return if (oldItem.name != newItem.name) {
            newItem
        } else {
            null
        }
    }
}
