/*
 * Shows a mixed list of RecyclerItem rows in a RecyclerView. getItemViewType maps each item to a
 * code: 2 for a title, 3 for a blank, 4 for the add-sticker button, and 1 for any other sticker.
 * onCreateViewHolder inflates the matching layout and holder, and onBindViewHolder fills it;
 * sticker rows get their image from Glide and a favorite heart. The payload overload only
 * refreshes the heart, or rebinds titles and blanks. onItemClickListener must be set before
 * holders are created, and setMem picks a RequestOptions size from a memory figure.
 */
package com.pelridex.stickerapp.data

import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.coroutines.ClickDispatcher
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.pelridex.stickerapp.R
import com.bumptech.glide.integration.webp.decoder.WebpDrawable
import com.bumptech.glide.integration.webp.decoder.WebpDrawableTransformation
import com.pelridex.stickerapp.models.BlankModel
import app.sticker.ui2.ActionClickListener
import app.sticker.ui2.BlankViewHolder
import app.sticker.ui2.ClickableHolder
import app.sticker.ui2.StickerGridHolder
import app.sticker.ui2.TitleViewHolder
import listeners.OnItemClickListener
import app.stickers.ListType

class StickersAdapter(
    frg: Fragment
)
    : ListAdapter<RecyclerItem, RecyclerView.ViewHolder>(StickerDiffCallback()
) {
    /**
     * The fragment passed to each StickerGridHolder at creation.
     */
    var f: Fragment = frg
    /**
     * Must be assigned before the first sticker or add-sticker holder is created; otherwise
     * reading it throws UninitializedPropertyAccessException.
     */
    lateinit var onItemClickListener: OnItemClickListener
    /**
     * Starts as default options and is replaced by setMem.
     */
    var requestOptions: RequestOptions = RequestOptions()
    /**
     * Read on every full bind; MY_MAIN hides the favorite icon.
     */
    var listType = ListType.CAT
    /**
     * Checks the item's class each time. Only a Sticker with id 0 and isAddSticker set becomes the
     * add button (4). A Sticker with id 0 but without the flag is still 1, and any item that is
     * none of the three classes gets 0.
     */
    override fun getItemViewType(position: Int): Int {
        return when {
            getItem(position) is TitleModel -> 2
            getItem(position) is BlankModel -> 3
            getItem(position) is Sticker ->
                if ((getItem(position) as Sticker).id == 0 && (getItem(
                        position
                    ) as Sticker).isAddSticker) 4 else 1
            else -> 0
        }
    }
    /**
     * An empty payload list falls through to the full bind. With payloads, only light parts are
     * redone: sticker rows get a new heart click handler and icon without reloading the image, and
     * title and blank rows are rebound. Add-sticker rows have no branch, so partial updates leave
     * them as they are.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position)
        } else {
            // -1 equals RecyclerView.NO_POSITION; returning early keeps getItem from being called
            // with it.
            if (position == -1) return// Do nothing
            val item = getItem(position)
            when (getItemViewType(position)) {
                /*                . Setting up the favorite stickers*/
                1 -> {
                                // Here the heart gets ActionClickListener with 0, whereas the full
                                // bind attaches ClickDispatcher with 2. isFavorite picks the
                                // filled heart, otherwise the outline.
                                val viewHolder = holder as StickerGridHolder
                                val sticker = item as Sticker
                                val favIcon = viewHolder.favIcon
                                try {
                                    favIcon.setOnClickListener(ActionClickListener(0, viewHolder,sticker))
                                    if (sticker.isFavorite)
                                        favIcon.setImageResource(R.drawable.heart)
                                    else favIcon.setImageResource(R.drawable.cards_heart_outline)
                                }catch (e: Exception){
                                }
                            }
                2 -> {
                    val viewHolder = holder as TitleViewHolder
                    viewHolder.bind(item as TitleModel)
                }
                3 -> {
                    val viewHolder = holder as BlankViewHolder
                    viewHolder.bind(item as BlankModel)
                }
            }
        }
    }
    /**
     * Inflates with the parent but with attachToRoot false, so layout params come from the
     * RecyclerView while the RecyclerView itself does the attaching.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {

        var viewHolder: RecyclerView.ViewHolder? = null
        when (viewType) {
            1 -> {
                val view: View =
                    LayoutInflater.from(parent.context).inflate(R.layout.sticker_item, parent, false)
                // Only sticker holders receive the fragment; the add-sticker holder gets just the
                // click listener.
                viewHolder = StickerGridHolder(view, onItemClickListener, f)
            }
            2 -> {
                val view: View =
                    LayoutInflater.from(parent.context).inflate(R.layout.title_item, parent, false)
                viewHolder = TitleViewHolder(view)
            }
            3 -> {
                val view: View =
                    LayoutInflater.from(parent.context).inflate(R.layout.blank_view, parent, false)
                viewHolder = BlankViewHolder(view)
            }
            4 -> {
                val view: View =
                    LayoutInflater.from(parent.context).inflate(R.layout.add_sticker, parent, false)
                viewHolder = ClickableHolder(view,onItemClickListener)
            }
        }
        // The holder is still null for any code other than 1 to 4, and !! then throws
        // NullPointerException.
        return viewHolder!!
    }
    /**
     * Widened to public so code outside the adapter can read items by position, since ListAdapter
     * declares getItem as protected.
     */
    public override fun getItem(position: Int): RecyclerItem {
        return super.getItem(position)

    }

    /**
     * The full bind. A sticker row gets its click handler, heart and image, plus an optional
     * entrance animation; title and blank rows delegate to their holder's bind.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        when (getItemViewType(position)) {
            1 -> { val viewHolder = holder as StickerGridHolder
                val sticker = item as Sticker
                try {
                    // A tap anywhere on the row goes to the holder's onItemClicked.
                    viewHolder.itemView.setOnClickListener { viewHolder.onItemClicked() }
                    /*                . Setting up the favorite stickers*/
                    val favIcon = viewHolder.favIcon
                    // INVISIBLE keeps the icon's space in the layout, and its click handler is
                    // still set below.
                    if (listType == ListType.MY_MAIN) favIcon.visibility = View.INVISIBLE
                    favIcon.setOnClickListener(ClickDispatcher(2, sticker,viewHolder))
                    if (sticker.isFavorite)
                        favIcon.setImageResource(R.drawable.heart)
                    else favIcon.setImageResource(R.drawable.cards_heart_outline)
                    /* ----Setting up sticker image and gif ---*/
                    val processName = viewHolder.itemView.context.applicationInfo.processName
                    val packageName = viewHolder.itemView.context.applicationInfo.packageName
                    val version = Build.VERSION.RELEASE
                    val deviceName = Build.MODEL
                    // The primary request and its error request both use fileUri. The fallback
                    // goes through plain Glide and ends at R.drawable.load_error if that load also
                    // fails.
                    val pathUri = sticker.fileUri
                    val wSticker = sticker.fileUri
                    // The holder's requestOptions serve only as the WebP transformation, while
                    // glideOptions are applied to both requests. Loads are tied to the holder's
                    // fragment lifecycle.
                    val circleCrop = viewHolder.requestOptions
                    val itemView = viewHolder.stickerImage
                    val glideOptions = viewHolder.glideOptions
                    val context = viewHolder.fragment
                    if (sticker.animated) {
                        // optionalTransform applies the WebP transformation only when the result
                        // is a WebpDrawable, so each animation frame is transformed. For other
                        // resource types the load goes ahead instead of failing.
                        GlideApp.with(context).load(pathUri)
                            .error(Glide.with(context).load(wSticker)
                                .apply(glideOptions)
                                .optionalTransform(
                                    WebpDrawable::class.java,
                                    WebpDrawableTransformation(circleCrop))
                                .error(R.drawable.load_error))
                            .apply(glideOptions)
                            .optionalTransform(
                                WebpDrawable::class.java,
                                WebpDrawableTransformation(circleCrop))
                            .into(itemView)
                    } else {
                        val previewUri = sticker.fileUri.replace("/s/", "/p/")
                        // This is the same request chain as the animated branch, built first and
                        // then started.
                        val requestBuilder = GlideApp.with(context).load(pathUri)
                            .error(Glide.with(context).load(wSticker)
                                .apply(glideOptions)
                                .optionalTransform(
                                    WebpDrawable::class.java,
                                    WebpDrawableTransformation(circleCrop))
                                .error(R.drawable.load_error))
                            .apply(glideOptions).optionalTransform(
                                WebpDrawable::class.java,
                                WebpDrawableTransformation(circleCrop))
                        val isHostedSticker = sticker.fileUri.contains(viewHolder.itemView.context.getString(R.string.host2))
                        requestBuilder.into(itemView)
                    }
                } catch (e: Exception) {
                }
                /* ----Sticker image and gif is up ---*/
                if (sticker.showWithAnimation) {
                    // Plays the scale animation once. Because the flag is cleared right after,
                    // rebinding the same Sticker object later does not replay it.
                    val previewAnimation = AnimationUtils.loadAnimation(viewHolder.itemView.context, R.anim.smooth_scale)
                    viewHolder.itemView.startAnimation(previewAnimation);sticker.showWithAnimation = false } }
            2 -> {
                val viewHolder = holder as TitleViewHolder
                viewHolder.bind(item as TitleModel)
            }
            3 -> {
                val viewHolder = holder as BlankViewHolder
                viewHolder.bind(item as BlankModel)
            }
        }
    } //.5 ------Finish ---onBindViewHolder
    /**
     * Stores the options in requestOptions. For example, memClass 512 gives a multiplier of 2.0
     * and memoryCard 1.0; since 1.0 < 2.0 the first band is chosen, which is plain
     * RequestOptions().
     */
    fun setMem(memClass: Long) {
        val imageW = 512
        val imageH = 512
        // Bands are checked in order, so the first matching bound wins. For example, 3000 passes
        // 1024 and 2548 and stops at 4096, giving 6.0.
        val memClassMult = when {
            memClass <= 1024 -> 2.0
            memClass <= 2548 -> 3.0
            memClass <= 4096 -> 6.0
            memClass <= 6144 -> 8.0
            else -> 12.0
        }
        // The fixed 512x512 size times 4, divided by 1048576: 1048576 / 1048576 = 1.0.
        val memoryCard = imageW * imageH * 4.0 / 1048576
        // Picks the first band whose threshold, scaled by memClassMult, exceeds memoryCard. Later
        // bands shrink both sides of the override by the band's divisor; for example, the /4 band
        // requests 128x128.
        when {
            memoryCard < 1.0 * memClassMult -> requestOptions = RequestOptions()
            memoryCard < 2.0 * memClassMult -> requestOptions =
                RequestOptions().override(imageW / 2, imageH / 2)
            memoryCard < 4.0 * memClassMult -> requestOptions =
                RequestOptions().override(imageW / 4, imageH / 4)
            memoryCard < 6.0 * memClassMult -> requestOptions =
                RequestOptions().override(imageW / 6, imageH / 6)
            memoryCard < 8.0 * memClassMult -> requestOptions =
                RequestOptions().override(imageW / 8, imageH / 8)
            memoryCard < 10.0 * memClassMult -> requestOptions =
                RequestOptions().override(imageW / 10, imageH / 10)
            memoryCard < 12.0 * memClassMult -> requestOptions =
                RequestOptions().override(imageW / 12, imageH / 12)
            else -> requestOptions = RequestOptions().override(imageW / 16, imageH / 16)
        }
    }
}
