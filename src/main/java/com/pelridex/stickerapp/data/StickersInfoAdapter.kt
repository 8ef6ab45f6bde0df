/*
 * Shows a uniform list of StickerInfo items. Every row uses the sticker_item layout and a
 * StickerHolder, which receives the adapter's click listener, fragment and requestOptions when
 * created, and binds each item together with the current listType. StickerInfoDiffCallback lets
 * ListAdapter work out row changes when a new list is submitted. setMem chooses requestOptions,
 * which only holders created afterwards receive.
 */
package com.pelridex.stickerapp.data

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.request.RequestOptions
import com.pelridex.stickerapp.R
import com.pelridex.stickerapp.net.StickerInfo
import app.sticker.ui2.StickerHolder
import listeners.OnItemClickListener
import app.stickers.ListType

class StickersInfoAdapter(
    frg: Fragment
)
    : ListAdapter<StickerInfo, RecyclerView.ViewHolder>(StickerInfoDiffCallback()
) {
    var f: Fragment = frg
    /**
     * Must be assigned before the first onCreateViewHolder call; otherwise reading it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var onItemClickListener: OnItemClickListener
    var requestOptions: RequestOptions = RequestOptions()
    var listType = ListType.CAT
    /**
     * listType is read at bind time, so a change reaches a row only when that row is next bound.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        (holder as StickerHolder).bindSticker(item,listType)
    }
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val view: View = LayoutInflater.from(parent.context).inflate(R.layout.sticker_item, parent, false)
        val viewHolder = StickerHolder(view, onItemClickListener, f)
        // Set once at creation. setMem later assigns a new RequestOptions object to the adapter,
        // so existing holders keep the options they were given.
        viewHolder.glideOptions = requestOptions
        return viewHolder
    }
    override fun getItem(position: Int): StickerInfo {
        return  super.getItem(position)
    }
    /**
     * Uses the same bands as StickersAdapter.setMem. For example, memClass 5000 gives a multiplier
     * of 8.0; memoryCard is 512*512*4/1048576 = 1.0, which is below 8.0, so default
     * RequestOptions() is chosen.
     */
    fun setMem(memClass: Long) {
        val imageW = 512
        val imageH = 512
        val memClassMult = when {
            memClass <= 1024 -> 2.0
            memClass <= 2548 -> 3.0
            memClass <= 4096 -> 6.0
            memClass <= 6144 -> 8.0
            else -> 12.0
        }
        val memoryCard = imageW * imageH * 4.0 / 1048576
        when {
            memoryCard  < 1.0*memClassMult -> requestOptions = RequestOptions()
            memoryCard  < 2.0*memClassMult -> requestOptions = RequestOptions().override(imageW/2, imageH/2)
            memoryCard  < 4.0*memClassMult -> requestOptions = RequestOptions().override(imageW/4, imageH/4)
            memoryCard  < 6.0*memClassMult -> requestOptions = RequestOptions().override(imageW/6, imageH/6)
            memoryCard  < 8.0*memClassMult -> requestOptions = RequestOptions().override(imageW/8, imageH/8)
            memoryCard  < 10.0*memClassMult -> requestOptions = RequestOptions().override(imageW/10, imageH/10)
            memoryCard  < 12.0*memClassMult -> requestOptions = RequestOptions().override(imageW/12, imageH/12)
            else -> requestOptions = RequestOptions().override(imageW/16, imageH/16)
        }
    }
}
