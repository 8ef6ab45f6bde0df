/*
 * Shows paged StickerPack data from the Paging library, using the same listType-driven row types
 * as PacksAdapter. getItem may return null for a placeholder, and getItemViewType turns that into
 * type 0. onCreateViewHolder gives type 0 the type 1 layout, and neither bind overload has a
 * branch for 0. PacksPagingDiffCallback compares the items, and the click listener is taken from
 * the fragment passed in.
 */
package com.pelridex.stickerapp.data

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.pelridex.stickerapp.R
import app.sticker.ui2.PackHolder
import app.sticker.ui2.ShadowPackHolder
import app.sticker.ui2.StickerPackViewHolder
import listeners.OnItemClickListener
import app.stickers.ListType
import androidx.paging.PagingDataAdapter

// that holds the list-item layout per item
class PacksPagingAdapter(packsFragment: Fragment) :
    PagingDataAdapter<StickerPack, RecyclerView.ViewHolder>(
        PacksPagingDiffCallback()
    ) {

    /**
     * The cast runs during construction, so a fragment that does not implement OnItemClickListener
     * makes the constructor throw ClassCastException.
     */
    var onItemClickListener: OnItemClickListener = packsFragment as OnItemClickListener
    var f: Fragment = packsFragment
    /**
     * Every getItemViewType call reads this. For example, with MY_PACKS every loaded pack is type
     * 2 and gets a ShadowPackHolder.
     */
    var listType: ListType = ListType.CAT

    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)
        return if (item != null) {
            when (listType) {
                ListType.WHATSAPP -> 3
                ListType.MY_PACKS -> 2
                else -> 1
            }
        } else 0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, i: Int, payloads: MutableList<Any>) {
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, i)
            return
        }
        // Skips RecyclerView.NO_POSITION (-1).
        if (i == -1) return

        val data: StickerPack? = getListItem(i)
        // A partial bind refreshes type 1 rows and updates type 2 rows, while type 3 rows and
        // placeholder rows stay unchanged.
        when (getItemViewType(i)) {
            1 -> {
                val vh1: StickerPackViewHolder = holder as StickerPackViewHolder
                vh1.refresh(data as StickerPack)
            }

            2 -> {
                val s: ShadowPackHolder = holder as ShadowPackHolder
                s.updatePack(data as StickerPack)
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // create a new view
        var holder: RecyclerView.ViewHolder? = null
        // A null item (type 0) gets an unbound type-1 row until it loads.
        when (viewType) {
            0, 1 -> {
                val layoutInflater = LayoutInflater.from(parent.context)
                    .inflate(R.layout.sticker_packs_list_item3, parent, false)
                holder = StickerPackViewHolder(layoutInflater, onItemClickListener, f)
            }
            2 -> {
                val layoutInflater = LayoutInflater.from(parent.context)
                    .inflate(R.layout.sticker_my_packs_list_item, parent, false)
                holder = ShadowPackHolder(layoutInflater, onItemClickListener, f)
            }
            3 -> {
                val layoutInflater = LayoutInflater.from(parent.context)
                    .inflate(R.layout.sticker_my_packs_choose_list_item, parent, false)
                holder = PackHolder(layoutInflater, onItemClickListener, f)
            }
        }
        // A viewType outside 0 to 3 leaves holder null, and the assertion throws.
        return holder!!
    }

    /**
     * PagingDataAdapter keeps getItem protected, so this public wrapper exposes it. It returns
     * null for a position whose item has not loaded yet.
     */
    fun getListItem(position: Int): StickerPack? {
        return getItem(position)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, i: Int) {
        val data: StickerPack? = getListItem(i)
        // The casts to StickerPack only run for types 1 to 3, and getItemViewType returns those
        // only for a non-null item.
        when (getItemViewType(i)) {
            1 -> {
                val vh1: StickerPackViewHolder = holder as StickerPackViewHolder
                vh1.bind(data as StickerPack, listType)
            }

            2 -> {
                val s: ShadowPackHolder = holder as ShadowPackHolder
                s.bind(data as StickerPack, listType)
            }

            3 -> {
                val r: PackHolder = holder as PackHolder
                r.bind(data as StickerPack, listType)
            }
        }
    }

}
