/*
 * Binds one sticker pack into a list row: title, sticker count, a favorite heart, and up to four
 * preview images loaded with Glide. The constructor looks up every child view once and wires the
 * click handlers. The share and row handlers read stickerPack and bindingAdapterPosition at click
 * time, so they do nothing until a pack has been stored. bind stores the pack and redraws the
 * whole row, and refresh expects bind to have run already and updates only the count, the heart
 * and the new icon in place. Glide requests are made through the fragment passed in, so loads
 * follow that fragment's lifecycle.
 */
package app.sticker.ui2

import android.content.res.ColorStateList
import android.graphics.Color
import android.net.Uri
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import listeners.OnItemClickListener
import app.stickers.ListType
import com.bumptech.glide.integration.webp.decoder.WebpDrawable
import com.bumptech.glide.integration.webp.decoder.WebpDrawableTransformation
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.FitCenter
import com.bumptech.glide.request.RequestOptions
import com.google.android.material.button.MaterialButton
import com.pelridex.stickerapp.R
import com.pelridex.stickerapp.data.GlideApp
import com.pelridex.stickerapp.data.StickerPack
import com.pelridex.stickerapp.util.Actions

class StickerPackViewHolder(itemView: View, val actionListener: OnItemClickListener?, frg: Fragment) : RecyclerView.ViewHolder(itemView) {
    /**
     * Request options that set the sticker placeholder drawable, applied to every preview request
     * in bind and shown until the image arrives.
     */
    val maxRetryCount: RequestOptions = RequestOptions().placeholder(R.drawable.sticker_placeholder)
    /**
     * Wrapped in WebpDrawableTransformation in bind, so decoded WebP drawables are fit-centered as
     * well as plain bitmaps.
     */
    val transformation: FitCenter = FitCenter()
    val view: View = itemView
    val titleView: TextView = itemView.findViewById<View>(R.id.sticker_pack_title) as TextView
    val publisherView: TextView = itemView.findViewById<View>(R.id.sticker_pack_publisher) as TextView
    val fileSizeView: TextView = itemView.findViewById<View>(R.id.sticker_pack_filesize) as TextView
    val viewCountView: TextView = itemView.findViewById<View>(R.id.sticker_pack_views) as TextView
    val addButton: MaterialButton = itemView.findViewById<View>(R.id.add_to_whatsapp_button3) as MaterialButton
    val likeButton: ImageView = itemView.findViewById<View>(R.id.likePack) as ImageView
    val shareButton: ImageView = itemView.findViewById<View>(R.id.sharePack) as ImageView
    /**
     * Assigned from frg in init, so it is always set before bind or Glide use it.
     */
    lateinit var fragment: Fragment
    val msgContainer: TextView = itemView.findViewById<View>(R.id.new_message_tag) as TextView
    val blankView: View = itemView.findViewById(R.id.blank_view)
    val hBlankView: View = itemView.findViewById(R.id.h_blank_view)
    val previewImage1: ImageView = itemView.findViewById<View>(R.id.sticker_preview1) as ImageView
    val previewImage2: ImageView = itemView.findViewById<View>(R.id.sticker_preview2) as ImageView
    val previewImage3: ImageView = itemView.findViewById<View>(R.id.sticker_preview3) as ImageView
    val previewImage4: ImageView = itemView.findViewById<View>(R.id.sticker_preview4) as ImageView
    private val animatePreviewImage: ImageView = itemView.findViewById<View>(R.id.animate_icon) as ImageView
    /**
     * Both sizes read the same dimension resource in init, so the preview size is square.
     */
    private val imageViewWidth: Int
    private val imageViewHeight: Int
    var stickerPack: StickerPack? = null
    var lastBoundId: Long = DEFAULT_VALUE.toLong()

    init {
        fragment = frg
        // Selecting the title lets a TextView with marquee ellipsizing scroll a long pack name.
        titleView.isSelected = true
        val res = itemView.resources
        imageViewWidth = res.getDimensionPixelSize(R.dimen.sticker_pack_list_item_preview_image_size)
        imageViewHeight = res.getDimensionPixelSize(R.dimen.sticker_pack_list_item_preview_image_size)
        likeButton.setOnClickListener(ItemActionListener(0, this, itemView))
        // The position is read when the tap happens rather than captured at bind, so it still
        // matches after items move. A null stickerPack means no pack has been stored yet, and the
        // callback is skipped.
        shareButton.setOnClickListener { if (stickerPack != null) actionListener?.onItemClick(bindingAdapterPosition, Actions.SHARE) }
        addButton.setOnClickListener(com.applovin.impl.a.a.b.a.d_2(this, 14))
        itemView.setOnClickListener { if (stickerPack != null) actionListener?.onItemClick(bindingAdapterPosition, Actions.SELECT) }
    }

    /**
     * If name or identifier is null it returns before touching anything, so the row and
     * stickerPack keep whatever an earlier bind left. Otherwise it stores the pack and resets each
     * view it uses, because the holder is recycled across different packs.
     */
    fun bind(pack: StickerPack, listType: ListType) {
        if (pack.name == null) {
            bindingAdapterPosition
            return
        }
        if (pack.identifier == null) {
            pack.name
            bindingAdapterPosition
            return
        }
        stickerPack = pack
        pack.isWhiteListed == true
        // Comparing to true sends a null isFavorite to the outlined heart. That branch copies the
        // share button's tint, which removes a red tint left by a favorited pack bound earlier.
        if (stickerPack!!.isFavorite == true) {
            likeButton.setImageResource(R.drawable.heart)
            likeButton.imageTintList = ColorStateList.valueOf(Color.RED)
        } else {
            likeButton.setImageResource(R.drawable.twotone_favorite)
            likeButton.imageTintList = shareButton.imageTintList
        }
        // If the layout has no downloads_icon, findViewById returns null and the call throws. The
        // catch keeps bind going.
        try {
            viewCountView.visibility = View.GONE
            itemView.findViewById<View>(R.id.downloads_icon).visibility = View.GONE
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // This is the same view msgContainer already holds, found again by id.
        val message_tag = itemView.findViewById<View>(R.id.new_message_tag)
        message_tag.visibility = View.GONE
        // publisherView shows the sticker count through the count_stickers format string, not a
        // publisher name.
        publisherView.text =
            itemView.resources.getString(R.string.count_stickers, pack.stickersCount)
        // Only the row at position 0 animates, and only for a pack whose identifier starts with p_
        // and whose isNew is exactly true (null counts as false).
        if (bindingAdapterPosition == 0 && pack.identifier.startsWith("p_") && pack.isNew == true) {
            itemView.startAnimation(AnimationUtils.loadAnimation(itemView.context, R.anim.smooth_scale))
        }
        blankView.visibility = View.GONE
        hBlankView.visibility = View.GONE
        titleView.text = pack.name
        // Slot i always shows previewImages[i]. For example, with two preview images, slots 0 and
        // 1 load and slots 2 and 3 are cleared.
        val list = arrayOf(previewImage1, previewImage2, previewImage3, previewImage4)
        for (i in 0..3) {
            val image = list[i]
            if (image != null) {
                try {
                    // Visibility is reset first because an exception on an earlier bind of this
                    // recycled slot may have set it to GONE.
                    image.visibility = View.VISIBLE
                    // Slots beyond the pack's preview count get no image
                    val imageUri =
                        if (pack.previewImages.isNotEmpty() && pack.previewImages.size > i) {
                            // Entries starting with http are used as they are. Any other entry is
                            // appended to resourceUrl exactly as written, with no separator added
                            // between the two strings.
                            val fullPreviewImageUri =
                                if (pack.previewImages[i].startsWith("http")) {
                                    Uri.parse(
                                        pack.previewImages[i]
                                    )
                                } else {
                                    Uri.parse(pack.resourceUrl + pack.previewImages[i])
                                }
                            fullPreviewImageUri
                        } else {
                            null
                        }
                    if (imageUri != null) {
                        if (pack.isAnimated) {
                            // The error fallback is a second request for the same uri, which
                            // itself falls back to load_error, so a failed load is tried once more
                            // before the error drawable shows. DATA keeps the downloaded source
                            // bytes in the disk cache.
                            GlideApp.with(fragment).load(imageUri)
                                .error(GlideApp.with(fragment).load(imageUri)
                                    .error(R.drawable.load_error))
                                .diskCacheStrategy(DiskCacheStrategy.DATA)
                                .apply(maxRetryCount)
                                .optionalTransform(WebpDrawable::class.java,
                                    WebpDrawableTransformation(transformation))
                                .into(image)
                        } else {
                            GlideApp.with(fragment).load(imageUri)
                                .error(GlideApp.with(fragment).load(imageUri)
                                    .error(R.drawable.load_error))
                                .diskCacheStrategy(DiskCacheStrategy.DATA)
                                .apply(maxRetryCount)
                                .optionalTransform(WebpDrawable::class.java,
                                    WebpDrawableTransformation(transformation))
                                .into(image)
                        }
                    } else {
                        // Clearing cancels a request still running from the pack previously bound
                        // to this holder, so a late result cannot land in a slot that should be
                        // empty.
                        GlideApp.with(fragment).clear(image)
                        image.setImageDrawable(null)
                    }
                } catch (e: OutOfMemoryError) {
                    // An OutOfMemoryError only prompts a garbage collection, and the slot keeps
                    // its current visibility and image.
                    System.gc()
                } catch (e: Exception) {
                    // Any other failure hides just this slot, and the loop goes on to the next
                    // one.
                    image.visibility = View.GONE
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Updates a bound row without reloading previews. stickerPack must already be non-null from a
     * successful bind, or the !! throws. The count text is compared against the old pack before it
     * is replaced and is rewritten only when the count changed.
     */
    fun refresh(item: StickerPack) {
        if (stickerPack!!.stickersCount != item.stickersCount) {
            publisherView.text =
                itemView.resources.getString(R.string.count_stickers, item.stickersCount)
        }
        stickerPack = item
        item.isWhiteListed == true
        if (stickerPack!!.isFavorite == true) {
            likeButton.setImageResource(R.drawable.heart)
            likeButton.imageTintList = ColorStateList.valueOf(Color.RED)
        } else {
            likeButton.setImageResource(R.drawable.twotone_favorite)
            likeButton.imageTintList = shareButton.imageTintList
        }
        try {
            viewCountView.visibility = View.GONE
            itemView.findViewById<View>(R.id.downloads_icon).visibility = View.GONE
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // The icon is set only when present. INVISIBLE keeps its space in the layout, so the row
        // does not shift when isNew changes.
        if (itemView.findViewById<View>(R.id.new_icon) != null) itemView.findViewById<View>(R.id.new_icon).visibility =
            if (item.isNew == true) View.VISIBLE else View.INVISIBLE
    }

    companion object {
        /**
         * Starting value of lastBoundId, 0.
         */
        const val DEFAULT_VALUE = 0
    }
}
