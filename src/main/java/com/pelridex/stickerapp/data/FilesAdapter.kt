/*
 * Shows LocalImageModel items in a RecyclerView: a camera tile, plain images and images with a
 * close overlay, with the layout chosen per item. getItemViewType picks the layout,
 * onCreateViewHolder inflates it into a LocalImageHolder that receives the click listener, and
 * onBindViewHolder loads the picture through Glide. When a submitted list changes only selection,
 * FilesDiffCallback sends the new item as a payload, and the payload overload rebinds just the
 * selection instead of reloading the image. setOnItemClick must be called before the first holder
 * is created.
 */
package com.pelridex.stickerapp.data

import android.view.View
import android.view.ViewGroup
import android.view.LayoutInflater
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.sticker.ui2.LocalImageHolder
import com.bumptech.glide.Glide
import com.pelridex.stickerapp.R
import listeners.OnItemClickListener

class FilesAdapter : ListAdapter<LocalImageModel, RecyclerView.ViewHolder>(FilesDiffCallback()) {

    /**
     * lateinit, and every holder built in onCreateViewHolder reads it, so it must be set through
     * setOnItemClick first.
     */
    lateinit var onItemClickListener: OnItemClickListener

    // 3: camera tile, 2: image with close overlay, 1: plain image
    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)
        if (item is LocalImageModel) {

            // The camera flag is tested first, so an item with both isCamera and isShowClose set
            // gets type 3.
            if (item.isCamera)
                return 3
            if (item.isShowClose)
                return 2
            return 1
        }
        return 0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        val itemViewType = getItemViewType(position)

        // Type 3, the camera tile, gets no binding here, so its take_image layout shows just as
        // inflated.
        if(itemViewType==1 || itemViewType==2) {
            val imageHolder = holder as LocalImageHolder
            // Any exception from binding or from starting the load is printed and swallowed, so
            // one bad item does not stop the rest of the list from binding.
            try {
                imageHolder.bindSelection(item)
                // If the uri fails to load, the load_error drawable is shown; the holder's own
                // requestOptions are applied before centerCrop.
                Glide.with(imageHolder.itemView)
                    .load(item.uri)
                    .error(R.drawable.load_error)
                    .apply(imageHolder.requestOptions).centerCrop()
                    .into(imageHolder.preview)
            } catch (e: Exception) {
               e.printStackTrace()
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            1 -> {
                LocalImageHolder(LayoutInflater.from(parent.context).inflate(R.layout.local_image, parent, false), onItemClickListener)
            }
            2 -> {
                LocalImageHolder(LayoutInflater.from(parent.context).inflate(R.layout.local_image_selected, parent, false), onItemClickListener)
            }
            3 -> {
                LocalImageHolder(LayoutInflater.from(parent.context).inflate(R.layout.take_image, parent, false), onItemClickListener)
            }
            else -> {
                null
            }
        }!!
    }

    fun setOnItemClick(ponItemClickListener: OnItemClickListener) {
        onItemClickListener = ponItemClickListener
    }

    /**
     * Widened to public so callers outside the adapter can read the item at a position.
     */
    public override fun getItem(position: Int): LocalImageModel {
        return super.getItem(position)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        // When there is no payload, as with a fresh bind or a change DiffUtil gives no payload
        // for, the full bind with the Glide load runs.
        if (payloads.isEmpty()) {

            onBindViewHolder(holder, position)

        } else {
            // Only the first payload is read; when several changes are merged into one bind, the
            // later ones are ignored.
            val payload = payloads[0]

            // A Boolean payload toggles the selection overlay
            if (payload is Boolean) {
                val imageHolder = holder as LocalImageHolder
                if(payload) {
                    // Only rows whose layout contains fff are touched, and checkBox is then looked
                    // up in the same layout, so both views switch together.
                    if (imageHolder.itemView.findViewById<View?>(R.id.fff) != null) {
                        imageHolder.itemView.findViewById<View>(R.id.fff)!!
                            .setVisibility(View.VISIBLE)
                        imageHolder.itemView.findViewById<View>(R.id.checkBox)!!
                            .setVisibility(View.VISIBLE)
                    }
                }else{
                    // INVISIBLE rather than GONE keeps the overlay's space, so the row does not
                    // change size when selection is cleared.
                    if (imageHolder.itemView.findViewById<View?>(R.id.fff) != null) {
                        imageHolder.itemView.findViewById<View>(R.id.fff)!!
                            .setVisibility(View.INVISIBLE)
                        imageHolder.itemView.findViewById<View>(R.id.checkBox)!!
                            .setVisibility(View.INVISIBLE)
                    }
                }
            }
            else if (payload is LocalImageModel){
                // This is the payload FilesDiffCallback.getChangePayload sends when isSelected
                // differs, so only the selection is rebound and Glide is not called again.
                val imageHolder = holder as LocalImageHolder
                imageHolder.bindSelection(payload)
            }
        }
    }
}
