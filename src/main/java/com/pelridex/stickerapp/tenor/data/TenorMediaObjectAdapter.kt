/*
 * Shows a whole submitted list of Tenor media items, diffed by FilesDiffCallback. Each row is
 * inflated from tenor_image22 into a TenorGifViewHolder that gets the fragment f and the click
 * listener. setOnItemClick must be called before the first row is created.
 */
package com.pelridex.stickerapp.tenor.data

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.pelridex.stickerapp.R
import com.pelridex.stickerapp.data.TenorMediaContainer
import app.sticker.ui2.TenorGifViewHolder
import listeners.OnItemClickListener

class TenorMediaObjectAdapter(var f: Fragment) : ListAdapter<TenorMediaContainer, RecyclerView.ViewHolder>(
    FilesDiffCallback()) {
    lateinit var onItemClickListener: OnItemClickListener
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val media_url = getItem(position)
        // The cast holds because onCreateViewHolder only ever creates TenorGifViewHolder
        // instances.
        val image: TenorGifViewHolder = holder as TenorGifViewHolder
        image.loadGif(media_url)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view: View =
            LayoutInflater.from(parent.context).inflate(R.layout.tenor_image22, parent, false)
        return TenorGifViewHolder(view, onItemClickListener, f)
    }

    fun setOnItemClick(ponItemClickListener: OnItemClickListener) {
        onItemClickListener = ponItemClickListener
    }

    /**
     * Made public so callers outside the adapter can read the item shown at a position.
     */
    public override fun getItem(position: Int): TenorMediaContainer {
        return super.getItem(position)
    }
}
