/*
 * Shows FolderInfo folders as PackViewHolder rows, each with its name, image count and up to four
 * Fresco thumbnails. Lists arrive through ListAdapter's submitList and are diffed by
 * FoldersDiffCallback, after which RecyclerView calls onCreateViewHolder and then onBindViewHolder
 * for each position. setOnItemClick must run before the first row is created, and a change to
 * showAdd applies only to rows bound after it.
 */
package com.pelridex.stickerapp.data

import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.view.SimpleDraweeView
import com.facebook.imagepipeline.common.ResizeOptions
import com.facebook.imagepipeline.request.ImageRequest
import com.facebook.imagepipeline.request.ImageRequestBuilder
import com.pelridex.stickerapp.R
import app.sticker.ui2.PackViewHolder
import listeners.OnItemClickListener
import album.FolderInfo

class FolderAdapter : ListAdapter<FolderInfo, RecyclerView.ViewHolder>(FoldersDiffCallback()) {
    /**
     * Read on each bind; INVISIBLE rather than GONE keeps the overlay's layout space.
     */
    var showAdd = false

    public override fun getItem(position: Int): FolderInfo {
        return super.getItem(position)
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        val folderItem = getItem(position)
        val pvh = holder as PackViewHolder
        val v = if (showAdd) View.VISIBLE else View.INVISIBLE
        pvh.addOverlay.visibility = v
        val imageViews = listOf(
            pvh.image1,
            pvh.image2,
            pvh.image3,
            pvh.image4,
            pvh.image5
        )

        // Recycled rows may carry slots hidden by an earlier failed load, so every slot is reset
        // to visible first.
        imageViews.forEach { it?.visibility = View.VISIBLE }
        // The fifth slot is hidden, so at most four previews show even though the loop below still
        // loads into it.
        pvh.image5.visibility = View.GONE
        pvh.badge.visibility = View.GONE
        pvh.badgeContainer.visibility = View.GONE
        pvh.badgeContainer.visibility = View.GONE
        pvh.badgeContainer.visibility = View.GONE
        val title = folderItem.name
        pvh.titleView.setText(title)

        val resources = pvh.itemView.resources
        // For example, a folder with 12 images passes 12 to count_stickers.
        val countStr = resources.getString(R.string.count_stickers, folderItem.images.size)
        pvh.countView.setText(countStr)

        // Load a thumbnail into each preview slot that has an image
        for (i in imageViews.indices) {
            val imageView: SimpleDraweeView? = imageViews[i]

            if (imageView != null) {


                // Clears the previous folder's image, so a folder with 2 images leaves slots 3 and
                // 4 empty.
                imageView.setImageRequest(null as ImageRequest?)

                try {

                    if (i < folderItem.images.size) {
                        val imageUri = folderItem.images[i].uri

                        val request = ImageRequestBuilder.newBuilderWithSource(
                            Uri.parse(imageUri)
                        )
                            .setProgressiveRenderingEnabled(true)
                        // Truncated to whole pixels: 120.7 decodes the image down to 120 by 120,
                        // while 0 or less turns resizing off.
                        val assershote = pvh.imageSize.toInt()
                        request.setResizeOptions(
                            if (assershote <= 0) null else ResizeOptions(
                                assershote,
                                assershote
                            )
                        )
                        val imageRequest = request.build()

                        val controller =
                            Fresco.newDraweeControllerBuilder()
                                .setImageRequest(imageRequest)
                                .setOldController(imageView.getController())
                                .build()

                        imageView.setController(controller)

                    }

                } catch (e: OutOfMemoryError) {
                    // An out-of-memory error only requests garbage collection; the slot keeps its
                    // cleared request and stays visible.
                    System.gc()
                } catch (e: Exception) {
                    // Any other exception hides just this slot and the loop moves on to the next
                    // one.
                    imageView.visibility = View.GONE
                    e.printStackTrace()
                }

            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.images_dir_list_item,parent, false)
         return PackViewHolder(
            view,onItemClickListener
        )
    }

    /**
     * Reading it in onCreateViewHolder before setOnItemClick has run throws
     * UninitializedPropertyAccessException.
     */
    lateinit var onItemClickListener: OnItemClickListener
    fun setOnItemClick(ponItemClickListener: OnItemClickListener) {
        this.onItemClickListener = ponItemClickListener
    }
}
