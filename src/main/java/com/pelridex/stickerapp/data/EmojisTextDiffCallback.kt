/*
 * Tells a ListAdapter how to compare EmojiTextModel lists, using emojiValue alone both for row
 * identity and for row contents.
 */
package com.pelridex.stickerapp.data

import androidx.recyclerview.widget.DiffUtil

class EmojisTextDiffCallback : DiffUtil.ItemCallback<EmojiTextModel>() {

    override fun areItemsTheSame(oldItem: EmojiTextModel, newItem: EmojiTextModel): Boolean {
        return oldItem.emojiValue == newItem.emojiValue
    }

    override fun areContentsTheSame(oldItem: EmojiTextModel, newItem: EmojiTextModel): Boolean {
        return oldItem.emojiValue == newItem.emojiValue
    }

    override fun getChangePayload(oldItem: EmojiTextModel, newItem: EmojiTextModel): Any? {

        // Because identity is the value itself, a changed emojiValue shows up as one row removed
        // and another inserted, not as a change.
        return if (oldItem.emojiValue != newItem.emojiValue) {

            newItem
        } else {
            null
        }
    }
}
