/*
 * Diffs emoji lists by comparing EmojiImage items by image resource id, for both identity and
 * contents. Two tiles showing the same image therefore count as the same row. A title row, or any
 * pair with a non-EmojiImage, is never the same row, so every list update removes and reinserts
 * title rows.
 */
package com.pelridex.stickerapp.data

import androidx.recyclerview.widget.DiffUtil

class EmojisDiffCallback : DiffUtil.ItemCallback<RecyclerItem>() {

    /**
     * Identity is the resource id itself, so an image tile that moves to a new position is treated
     * as a move and not as a new row.
     */
    override fun areItemsTheSame(oldItem: RecyclerItem, newItem: RecyclerItem): Boolean {
        return when (oldItem) {
            is EmojiImage -> {
                when (newItem) {
                    is EmojiImage -> {
                        oldItem.image == newItem.image

                    }
                    else -> {
                        false
                    }
                }
            }
            else -> {
                false
            }
        }
    }

    override fun areContentsTheSame(oldItem: RecyclerItem, newItem: RecyclerItem): Boolean {
        return when (oldItem) {
            is EmojiImage -> {
                when (newItem) {
                    is EmojiImage -> {
                        val oldBannerItem = oldItem.image == newItem.image
                        oldBannerItem
                    }
                    else -> {
                        false
                    }
                }
            }
            else -> {
                false
            }
        }
    }

    /**
     * Returns newItem only when the two image ids differ, and null otherwise.
     */
    override fun getChangePayload(oldItem: RecyclerItem, newItem: RecyclerItem): Any? {
        return when (oldItem) {
            is EmojiImage -> {
                when (newItem) {
                    is EmojiImage -> {
                        val updateLike = oldItem.image != newItem.image
                        if (updateLike) {
                            newItem
                        } else null
                    }
                    else -> {
                        null
                    }
                }
            }
            else -> {
                null
            }
        }
    }

}
