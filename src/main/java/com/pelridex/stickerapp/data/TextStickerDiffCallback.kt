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
     * Only iD is compared, so edits to any other field never count as a content change.
     */
    override fun areContentsTheSame(oldItem: TextSticker, newItem: TextSticker): Boolean {
        return oldItem.iD == newItem.iD
    }
}
