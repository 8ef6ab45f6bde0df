/*
 * Binds a list of RecyclerItem values to RecyclerView rows, picking each row's layout from the
 * item's runtime class. getItemViewType turns the item into a number, and onCreateViewHolder
 * inflates the layout and holder for that number. Both onBindViewHolder overloads cast the holder
 * and the item back by the same number, so all three must stay in step. ListAdapter holds the
 * list, and PackStickersDiffCallback compares its items.
 */
package com.pelridex.stickerapp.data

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.pelridex.stickerapp.R
import com.pelridex.stickerapp.net.StickerInfo
import app.sticker.ui2.BlankViewHolder
import app.sticker.ui2.ClickableHolder
import app.sticker.ui2.StickerHolder
import app.sticker.ui2.TitleViewHolder
import listeners.OnItemClickListener
import app.stickers.ListType
import com.bumptech.glide.request.RequestOptions
import com.pelridex.stickerapp.models.BlankModel

// that holds the list-item layout per item
class PackStickersAdapter(frg: Fragment) :

    ListAdapter<RecyclerItem, RecyclerView.ViewHolder>(PackStickersDiffCallback()) {

    /**
     * Sticker and clickable holders receive this when they are created. Because it is lateinit,
     * reading it before it is assigned throws, so it must be set before the adapter creates its
     * first type 1 or type 4 row.
     */
    lateinit var onItemClickListener: OnItemClickListener

    var f: Fragment = frg
    var requestOptions: RequestOptions = RequestOptions()
    /**
     * Each full bind of a sticker row reads this, so a change only reaches rows bound after it.
     */
    var listType: ListType = ListType.CAT

    override fun getItemViewType(position: Int): Int {
        val data = getItem(position)
        return when (data) {
            is StickerInfo -> 1
            is TitleModel -> 2
            is BlankModel -> 3
            else -> 0
        }
    }

    // Scales images down further the less memory the device has
    fun setMem(totalMem: Long) {
        var baseMem = 12.0
        // The thresholds are checked from the smallest up, and the first bound that totalMem does
        // not exceed sets baseMem. Anything above 6144 keeps 12.0.
        if (totalMem <= 1024) {
            baseMem = 2.0
        } else if (totalMem <= 2548) {
            baseMem = 3.0
        } else if (totalMem <= 4096) {
            baseMem = 6.0
        } else if (totalMem <= 6144) {
            baseMem = 8.0
        }
        val imageW = 512
        val imageH = 512
        // 512 * 512 * 4 divided by 1024 * 1024 gives 1.0. With a totalMem of 3000, baseMem is 6.0,
        // so the first branch keeps a plain RequestOptions with no size override.
        val approxSize = imageW * imageH * 4.0 / (1024 * 1024.0)
        requestOptions = if (approxSize < baseMem) {
            RequestOptions()
        } else if (approxSize < 2 * baseMem) {
            RequestOptions().override(imageW / 2, imageH / 2)
        } else if (approxSize < 4 * baseMem) {
            RequestOptions().override(imageW / 4, imageH / 4)
        } else if (approxSize < 6 * baseMem) {
            RequestOptions().override(imageW / 6, imageH / 6)
        } else if (approxSize < 8 * baseMem) {
            RequestOptions().override(imageW / 8, imageH / 8)
        } else if (approxSize < 10 * baseMem) {
            RequestOptions().override(imageW / 10, imageH / 10)
        } else if (approxSize < 12 * baseMem) {
            RequestOptions().override(imageW / 12, imageH / 12)
        } else RequestOptions().override(imageW / 16, imageH / 16)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        // An empty payload list means a full rebind, so this hands off to the two-argument
        // overload.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position)
            return
        }
        // Skips RecyclerView.NO_POSITION, which is -1.
        if (position == -1) return

        val data: RecyclerItem = getItem(position)
        // A partial bind only redoes title and blank rows, and a sticker row keeps its current
        // binding.
        when (getItemViewType(position)) {
            2 -> {
                val vh: TitleViewHolder = holder as TitleViewHolder
                vh.bind(data as TitleModel)
            }

            3 -> {
                val vh: BlankViewHolder = holder as BlankViewHolder
                vh.bind(data as BlankModel)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        var holder: RecyclerView.ViewHolder? = null
        when (viewType) {
            1 -> {
                val layoutInflater = LayoutInflater.from(parent.context)
                    .inflate(R.layout.sticker_item, parent, false)
                holder = StickerHolder(layoutInflater, onItemClickListener, f)
            }

            2 -> {
                val layoutInflater = LayoutInflater.from(parent.context)
                    .inflate(R.layout.title_item, parent, false)
                holder = TitleViewHolder(layoutInflater)
            }

            3 -> {
                val layoutInflater = LayoutInflater.from(parent.context)
                    .inflate(R.layout.blank_view, parent, false)
                holder = BlankViewHolder(layoutInflater)
            }

            4 -> {
                val layoutInflater = LayoutInflater.from(parent.context)
                    .inflate(R.layout.add_sticker, parent, false)
                holder = ClickableHolder(layoutInflater, onItemClickListener)
            }
        }
        // viewType must be from 1 to 4. Any other value leaves holder null, and the assertion
        // throws.
        return holder!!
    }

    /**
     * ListAdapter keeps getItem protected, and this override makes it public so code outside the
     * adapter can read an item by position.
     */
    public override fun getItem(position: Int): RecyclerItem {
        return super.getItem(position)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val data: RecyclerItem = getItem(position)
        when (getItemViewType(position)) {
            1 -> {
                val vh: StickerHolder = holder as StickerHolder
                vh.bindSticker(data as StickerInfo, listType)
            }

            2 -> {
                val vh: TitleViewHolder = holder as TitleViewHolder
                vh.bind(data as TitleModel)
            }

            3 -> {
                val vh: BlankViewHolder = holder as BlankViewHolder
                vh.bind(data as BlankModel)
            }
        }
    }

}
