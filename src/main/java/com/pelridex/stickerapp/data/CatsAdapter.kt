/*
 * Shows category rows in a RecyclerView list that CatsDiffCallback diffs: a PackList item gets
 * view type 1 and a CategoryHolder, and anything else gets type 0. onCreateViewHolder builds a
 * holder only for type 1. A full bind stores the item on the holder and fills the title, pack
 * count and icon. A payload bind compares that stored item with the current one and redraws only
 * the count and icon. onItemClickListener must be assigned before the first holder is created.
 */
package com.pelridex.stickerapp.data

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.pelridex.stickerapp.R
import app.sticker.ui2.CategoryHolder
import listeners.OnItemClickListener
import app.stickers.ListType

class CatsAdapter(packsFragment: Fragment) :
    ListAdapter<RecyclerItem, RecyclerView.ViewHolder>(
        CatsDiffCallback()
    ) {
    /**
     * Passed to each CategoryHolder when it is created.
     */
    var f: Fragment = packsFragment

    var listType = ListType.CAT

    /**
     * Copied into every new holder's listener in onCreateViewHolder, so it has to be set before
     * the list first shows rows; reading an unset lateinit throws.
     */
    lateinit var onItemClickListener: OnItemClickListener

    /**
     * The item is stored on the holder as pack so that later payload binds can compare against
     * what is currently shown. The count text comes from the packs_count string with packsCount as
     * its argument.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val recyclerItem = getItem(position)

        if (getItemViewType(position) == 1) {
            val boarderHolder = holder as CategoryHolder

            val catItem = recyclerItem as PackList
            boarderHolder.pack = catItem
            boarderHolder.catText.setText(catItem.title)
            boarderHolder.catPacks.setText(
                boarderHolder.itemView.context.getString(
                    R.string.packs_count,
                    catItem.packsCount
                )
            )

            GlideApp.with(boarderHolder.fragment).load(boarderHolder.pack!!.icon)
                .into(boarderHolder.catIcon)
        }
    }

    /**
     * An empty payload list means a full rebind. Otherwise the item is reread with getItem rather
     * than taken from the payload, and only the count and icon are refreshed; the title is left as
     * it was.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: List<Any>) {

        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position)
        } else {
            if (position == -1) return
            val recyclerItem = getItem(position)
            if (getItemViewType(position) == 1) {
                val boarderHolder = holder as CategoryHolder
                val updateCatRequest = recyclerItem as PackList

                // The comparison is against the holder's stored pack, not the payload. For
                // example, packsCount going from 4 to 5 with the same icon still reloads the icon
                // and rewrites the count text with 5.
                if (boarderHolder.pack!!.newCount != updateCatRequest.newCount || boarderHolder.pack!!.packsCount != updateCatRequest.packsCount
                    || boarderHolder.pack!!.icon != updateCatRequest.icon
                ) {
                    boarderHolder.pack = updateCatRequest as PackList

                    boarderHolder.catPacks.setText(
                        boarderHolder.itemView.context.getString(
                            R.string.packs_count,
                            updateCatRequest.packsCount
                        )
                    )

                    GlideApp.with(boarderHolder.fragment).load(boarderHolder.pack!!.icon)
                        .into(boarderHolder.catIcon)
                } else {
                    // Even when nothing shown has changed, the holder keeps the newest item so
                    // that the next comparison starts from it.
                    boarderHolder.pack = updateCatRequest
                }
            }
        }

    }

    /**
     * Only view type 1 inflates cat_item_view; for any other type viewHolder stays null when it
     * reaches the !!.
     */
    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        var viewHolder: RecyclerView.ViewHolder? = null
        when (viewType) {
            1 -> {
                val v = LayoutInflater.from(viewGroup.context)
                    .inflate(
                        R.layout.cat_item_view,
                        viewGroup, false
                    )
                viewHolder = CategoryHolder(v, f)
                (viewHolder as CategoryHolder).listener = onItemClickListener
            }
        }
        return viewHolder!!
    }

    /**
     * PackList maps to 1 and every other RecyclerItem maps to 0.
     */
    override fun getItemViewType(position: Int): Int {

        return when (getItem(position)) {
            is PackList -> {
                1
            }
            else -> {
                0
            }
        }
    }

    /**
     * Widened to public so that callers outside the adapter can read items by position.
     */
    public override fun getItem(position: Int): RecyclerItem {
        return super.getItem(position)
    }

}
