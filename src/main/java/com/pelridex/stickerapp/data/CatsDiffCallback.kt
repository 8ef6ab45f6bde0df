/*
 * Tells ListAdapter how PackList rows changed. A row's identity is its id, and its contents are
 * packsCount, newCount and icon; the title is not compared. Any pair that involves a non-PackList
 * is never the same row and never has equal contents. When contents differ, getChangePayload
 * returns the new PackList, which sends CatsAdapter down its payload bind path instead of a full
 * rebind.
 */
package com.pelridex.stickerapp.data

import androidx.recyclerview.widget.DiffUtil

class CatsDiffCallback : DiffUtil.ItemCallback<RecyclerItem>() {
    override fun areContentsTheSame(oldItem: RecyclerItem, newItem: RecyclerItem): Boolean {
        return when (oldItem) {
            is PackList -> {
                when (newItem) {
                    is PackList -> {
                        val oldBannerItem = oldItem.packsCount == newItem.packsCount
                                && oldItem.newCount == newItem.newCount && oldItem.icon == newItem.icon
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
     * Returns newItem when any of the three fields differ and null otherwise. For example, a new
     * icon with the same counts yields newItem.
     */
    override fun getChangePayload(oldItem: RecyclerItem, newItem: RecyclerItem): Any? {
        return when (oldItem) {
            is PackList -> {
                when (newItem) {
                    is PackList -> {
                        val updateLike = oldItem.packsCount == newItem.packsCount
                                && oldItem.newCount == newItem.newCount && oldItem.icon == newItem.icon
                        if (!updateLike) {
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

    /**
     * Matching ids make DiffUtil update the row in place, so a PackList whose counts changed but
     * whose id is the same is rebound rather than removed and reinserted.
     */
    override fun areItemsTheSame(oldItem: RecyclerItem, newItem: RecyclerItem): Boolean {
        return when (oldItem) {
            is PackList -> {
                when (newItem) {
                    is PackList -> {
                        oldItem.id == newItem.id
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

}
