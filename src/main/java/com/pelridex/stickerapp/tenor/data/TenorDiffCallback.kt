/*
 * Diffs Tenor media items: matching gif URLs make two items the same entry, and then full equals
 * decides whether it is unchanged, so any other field change under the same URL rebinds the row.
 */
package com.pelridex.stickerapp.tenor.data

import androidx.recyclerview.widget.DiffUtil
import com.pelridex.stickerapp.data.TenorMediaContainer

class TenorDiffCallback : DiffUtil.ItemCallback<TenorMediaContainer>() {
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
        return oldItem == newItem
    }
}
