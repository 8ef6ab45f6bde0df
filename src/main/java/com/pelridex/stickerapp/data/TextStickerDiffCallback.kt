package com.pelridex.stickerapp.data

import androidx.recyclerview.widget.DiffUtil

class TextStickerDiffCallback : DiffUtil.ItemCallback<TextSticker>() {

    override fun areItemsTheSame(oldItem: TextSticker, newItem: TextSticker): Boolean {
        return oldItem.iD == newItem.iD
    }

    override fun getChangePayload(oldItem: TextSticker, newItem: TextSticker): Any? {
        return if(oldItem.iD != newItem.iD) newItem else null
    }


    /**
     * The fields a row shows are compared, so a changed lock, download state, image or colour
     * counts as a content change.
     */
    override fun areContentsTheSame(oldItem: TextSticker, newItem: TextSticker): Boolean {
        return oldItem.iD == newItem.iD && oldItem.isLocked == newItem.isLocked &&
                oldItem.isDownloaded == newItem.isDownloaded && oldItem.demoUri == newItem.demoUri &&
                oldItem.bgColor == newItem.bgColor
    }
}
