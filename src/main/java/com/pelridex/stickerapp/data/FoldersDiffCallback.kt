/*
 * Compares FolderInfo entries for ListAdapter: an equal bucketId marks the same folder, an equal
 * path marks unchanged content, and for a changed item the new FolderInfo is the payload only when
 * its name differs, else null.
 */
package com.pelridex.stickerapp.data

import androidx.recyclerview.widget.DiffUtil
import album.FolderInfo

class FoldersDiffCallback : DiffUtil.ItemCallback<FolderInfo>() {
    override fun areItemsTheSame(oldItem: FolderInfo, newItem: FolderInfo): Boolean {
        return oldItem.bucketId == newItem.bucketId // same id
    }

    override fun areContentsTheSame(oldItem: FolderInfo, newItem: FolderInfo): Boolean {
        return oldItem.path == newItem.path
    }

    override fun getChangePayload(oldItem: FolderInfo, newItem: FolderInfo): Any? {
        return if (oldItem.name != newItem.name) {
            newItem
        } else {
            null
        }
    }
}
