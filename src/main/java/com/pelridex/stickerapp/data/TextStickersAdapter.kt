/*
 * Shows text stickers in a RecyclerView and uses TextStickerDiffCallback to work out what changed
 * when the list is updated. An item whose iD is "0" gets the add_text_sticker_item layout, and
 * every other item gets text_sticker_item. Both kinds are wrapped in a TextStickerViewHolder that
 * receives the shared click listener. When a row is bound, locked stickers show the pro icon, and
 * regular items load demoUri through Fresco and paint bgColor behind it. setOnItemClick must be
 * called before the first view holder is created.
 */
package com.pelridex.stickerapp.data

import android.graphics.Color
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.imagepipeline.request.ImageRequestBuilder

import app.sticker.ui2.TextStickerViewHolder

import com.pelridex.stickerapp.R

import listeners.OnItemClickListener

class TextStickersAdapter :
    ListAdapter<TextSticker, RecyclerView.ViewHolder>(TextStickerDiffCallback()) {

    /**
     * Handed to every holder when it is created, so reading it before setOnItemClick has run
     * throws UninitializedPropertyAccessException.
     */
    lateinit var onItemClickListener: OnItemClickListener

    companion object {
        const val TYPE_TITLE = 1
        const val TYPE_ITEM = 2
    }

    /**
     * Only the iD decides the type: for example, ids "0" and "12" give types 1 and 2.
     */
    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)
        return if (item.iD == "0") TYPE_TITLE else TYPE_ITEM
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        var viewHolder: RecyclerView.ViewHolder? = null
        val inflater = LayoutInflater.from(parent.context)
        when (viewType) {
            TYPE_TITLE -> {
                val view: View =
                    inflater.inflate(R.layout.add_text_sticker_item, parent, false)

                viewHolder = TextStickerViewHolder(view, onItemClickListener)
            }
            TYPE_ITEM -> {
                val view: View =
                    inflater.inflate(R.layout.text_sticker_item, parent, false)

                viewHolder = TextStickerViewHolder(view, onItemClickListener)
            }
        }
        // Only TYPE_TITLE and TYPE_ITEM assign a holder, so any other view type leaves null here
        // and the !! throws NullPointerException.
        return viewHolder!!
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)

        val textStickerViewHolder = holder as TextStickerViewHolder

        val stickerImageView = textStickerViewHolder.previewView

        // Any exception during binding, such as a null or unparsable bgColor, is printed, and the
        // row keeps whatever it showed before the failing step.
        try {

            textStickerViewHolder.textSticker = item

            if (textStickerViewHolder.textSticker.isLocked) {
                textStickerViewHolder.proIcon.visibility = View.VISIBLE
            } else
                textStickerViewHolder.proIcon.visibility = View.GONE

            textStickerViewHolder.itemView.setOnClickListener(com.applovin.impl.mediation.debugger.ui.callbacks.m_2(textStickerViewHolder, 9))

            // The "add" entry has no preview image or background colour
            if (textStickerViewHolder.textSticker.iD != "0") {

                val request = ImageRequestBuilder
                    .newBuilderWithSource(Uri.parse(textStickerViewHolder.textSticker.demoUri))
                    .build()

                // Passing the old controller lets Fresco reuse it when a recycled row is given a
                // new image.
                val controller = Fresco.newDraweeControllerBuilder()
                    .setImageRequest(request)
                    .setOldController(stickerImageView.controller)
                    .build()

                stickerImageView.controller = controller

                textStickerViewHolder.itemBackground.setBackgroundColor(
                    Color.parseColor(textStickerViewHolder.textSticker.bgColor!!)
                )

            }

        } catch (_error: Exception) {
            _error.printStackTrace()
        }

    }

    fun setOnItemClick(ponItemClickListener: OnItemClickListener) {
        onItemClickListener = ponItemClickListener
    }

    /**
     * Made public so code outside the adapter can read the sticker at a position.
     */
    public override fun getItem(position: Int): TextSticker {
        return super.getItem(position)
    }


}
