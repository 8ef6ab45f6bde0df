/*
 * Lets DiffUtil match StickerInfo entries by sid alone, for both identity and contents.
 */
package com.pelridex.stickerapp.data

import android.annotation.SuppressLint
import androidx.recyclerview.widget.DiffUtil

import com.pelridex.stickerapp.net.StickerInfo

class StickerInfoDiffCallback : DiffUtil.ItemCallback<StickerInfo>() {

    override fun areItemsTheSame(oldItem: StickerInfo, newItem: StickerInfo) =
        oldItem.sid == newItem.sid

    /**
     * Contents count as equal whenever the ids match, so two entries with the same sid are never
     * redrawn for changes in their other fields.
     */
    @SuppressLint("DiffUtilEquals")
    override fun areContentsTheSame(oldItem: StickerInfo, newItem: StickerInfo) =
        oldItem.sid == newItem.sid

    override fun getChangePayload(oldItem: StickerInfo, newItem: StickerInfo): Any? {
        return if (oldItem.sid != newItem.sid)
            newItem
        else
            null
    }
}
