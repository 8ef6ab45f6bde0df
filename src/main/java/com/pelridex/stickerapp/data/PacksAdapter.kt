/*
 * Binds StickerPack items to rows whose layout depends on the adapter's listType rather than on
 * the item. WHATSAPP gives type 3, MY_PACKS gives type 2 and any other value gives type 1, while
 * an item that is not a StickerPack gets 0. onCreateViewHolder inflates a layout and holder for
 * each type and hands each holder the click listener and the fragment. The bind overloads cast
 * back by the same number, and StatusMessageDiffCallback does the diffing.
 */
package com.pelridex.stickerapp.data

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.pelridex.stickerapp.R
import app.sticker.ui2.PackHolder
import app.sticker.ui2.ShadowPackHolder
import app.sticker.ui2.StickerPackViewHolder
import listeners.OnItemClickListener
import app.stickers.ListType

// that holds the list-item layout per item
class PacksAdapter(packsFragment: Fragment) :
    ListAdapter<RecyclerItem, RecyclerView.ViewHolder>(
        StatusMessageDiffCallback()
    ) {

    /**
     * Because it is lateinit, it must be assigned before the first row is created, and reading it
     * earlier throws.
     */
    lateinit var onItemClickListener: OnItemClickListener
    var f: Fragment = packsFragment
    /**
     * This decides the type of every pack row, so changing it changes what getItemViewType reports
     * for rows already on screen.
     */
    var listType: ListType = ListType.CAT

    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)
        return if (item is StickerPack) {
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

        val data: RecyclerItem = getItem(i)
        // With payloads, type 1 rows refresh and type 2 rows update their pack in place, while
        // type 3 rows stay as they were bound.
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
        when (viewType) {
            1 -> {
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
        // Only types 1 to 3 get a holder. Any other viewType leaves holder null, and the assertion
        // throws.
        return holder!!
    }

    /**
     * Makes ListAdapter's protected getItem public.
     */
    public override fun getItem(position: Int): RecyclerItem {
        return super.getItem(position)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, i: Int) {
        val data: RecyclerItem = getItem(i)
        // A full bind passes listType along with the pack to whichever holder the type picked.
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
