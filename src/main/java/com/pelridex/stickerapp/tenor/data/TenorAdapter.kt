/*
 * Binds paged Tenor media items to a RecyclerView. Each row inflates tenor_image into a
 * TenorGifViewHolder, which gets the click listener and the fragment f, and then the item to load
 * on bind. setOnItemClick must run before the first row is created, because onCreateViewHolder
 * reads the listener.
 */
package com.pelridex.stickerapp.tenor.data

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import com.pelridex.stickerapp.R
import com.pelridex.stickerapp.data.TenorMediaContainer
import app.sticker.ui2.TenorGifViewHolder
import listeners.OnItemClickListener

class TenorAdapter(diffCallback: DiffUtil.ItemCallback<TenorMediaContainer>, var f: Fragment) : PagingDataAdapter<TenorMediaContainer, TenorGifViewHolder>(
    diffCallback) {
    /**
     * Uses the paging adapter's getItem, which also tells the pager that this position was reached
     * and so can start loading the next page.
     */
    fun getListItem(position: Int): TenorMediaContainer? {
        return getItem(position)
    }

    /**
     * Reading this before setOnItemClick has run throws UninitializedPropertyAccessException.
     */
    lateinit var onItemClickListener: OnItemClickListener

    fun setOnItemClick(ponItemClickListener: OnItemClickListener) {
        onItemClickListener = ponItemClickListener
    }

    override fun onBindViewHolder(holder: TenorGifViewHolder, position: Int) {
        val item = getItem(position) as TenorMediaContainer
        holder.loadGif(item)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TenorGifViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.tenor_image, parent, false)
        return TenorGifViewHolder(view, onItemClickListener, f)
    }

}
