/*
 * Compares EmojiIcon lists for a ListAdapter, treating the emoji string as both the row's identity
 * and its whole content.
 */
package com.pelridex.stickerapp.data

import androidx.recyclerview.widget.DiffUtil

class EmojisTextDiffCallback2 : DiffUtil.ItemCallback<EmojiIcon>() {

    override fun areItemsTheSame(oldItem: EmojiIcon, newItem: EmojiIcon): Boolean {
        return oldItem.emoji == newItem.emoji
    }

    override fun areContentsTheSame(oldItem: EmojiIcon, newItem: EmojiIcon): Boolean {
        return oldItem.emoji == newItem.emoji
    }

    override fun getChangePayload(oldItem: EmojiIcon, newItem: EmojiIcon): Any? {

        // A row whose emoji differs counts as a different row, so it is replaced rather than
        // updated in place.
        return if (oldItem.emoji != newItem.emoji) {

            newItem
        } else {
            null
        }
    }
}
