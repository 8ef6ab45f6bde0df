/*
 * Diffs Tenor media items by gif URL only: two items count as the same entry, and as unchanged,
 * exactly when those URLs match.
 */
package com.pelridex.stickerapp.tenor.data

import androidx.recyclerview.widget.DiffUtil
import com.pelridex.stickerapp.data.TenorMediaContainer

class FilesDiffCallback : DiffUtil.ItemCallback<TenorMediaContainer>() {
    override fun areItemsTheSame(
        oldItem: TenorMediaContainer,
        newItem: TenorMediaContainer
    ): Boolean {
        return oldItem.gif.url == newItem.gif.url
    }

    override fun areContentsTheSame(
        oldItem: TenorMediaContainer,
        newItem: TenorMediaContainer
    ): Boolean {
        // Matching URLs count as unchanged even if the item's other fields differ, so no rebind
        // happens.
        return oldItem.gif.url == newItem.gif.url
    }

    override fun getChangePayload(
        oldItem: TenorMediaContainer,
        newItem: TenorMediaContainer
    ): Any? {
        return if (oldItem.gif.url != newItem.gif.url) newItem else null
    }
}
