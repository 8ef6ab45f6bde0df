/*
 * Shows one sticker from network data in a list cell and reports a tap as SELECT with the binding
 * position. bindSticker hides the favourite icon in the MY_MAIN list. It loads the sticker's
 * resourceUrl through Glide bound to the fragment, using a placeholder, full disk caching and
 * BitmapTransform on animated WebP frames.
 */
package app.sticker.ui2

import android.os.Build
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.integration.webp.decoder.WebpDrawable
import com.bumptech.glide.integration.webp.decoder.WebpDrawableTransformation
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.pelridex.stickerapp.R
import com.pelridex.stickerapp.data.GlideApp
import com.pelridex.stickerapp.net.StickerInfo
import com.pelridex.stickerapp.util.Actions
import imaging.BitmapTransform
import listeners.OnItemClickListener
import app.stickers.ListType

class StickerHolder(itemView: View, listener: OnItemClickListener?, fragment: Fragment) :
    RecyclerView.ViewHolder(itemView) {
    val stickerImage: ImageView
    private val requestOptions: BitmapTransform
    /**
     * This is a var, so callers can swap the options, and bindSticker applies whatever value it
     * holds at bind time.
     */
    var glideOptions: RequestOptions
    val favIcon: ImageView
    val fragment: Fragment
    val listener: OnItemClickListener?

    init {
        this.fragment = fragment
        this.stickerImage = itemView.findViewById<ImageView>(R.id.sticker_image)
        this.favIcon = itemView.findViewById<ImageView>(R.id.addStickerToFav)
        this.requestOptions = BitmapTransform()
        this.glideOptions = RequestOptions().placeholder(R.drawable.sticker_placeholder)
            .diskCacheStrategy(
                DiskCacheStrategy.ALL
            )

        itemView.setOnClickListener {
            listener?.onItemClick(bindingAdapterPosition, Actions.SELECT)
        }
        this.listener = listener
    }

    fun bindSticker(pack: StickerInfo, fromType: ListType) {
        try {

            // Each bind sets the click listener again, replacing the one from init with an
            // equivalent one.
            itemView.setOnClickListener {
                listener?.onItemClick(bindingAdapterPosition, Actions.SELECT)
            }
            // Only MY_MAIN hides the icon. For other list types the icon's visibility is left as
            // it was, including on a recycled holder.
            if (fromType === ListType.MY_MAIN) this.favIcon.visibility = View.INVISIBLE
            val processName = itemView.context.applicationInfo.processName
            val packageName = itemView.context.applicationInfo.packageName

            val dist = Build.VERSION.RELEASE
            val model = Build.MODEL

            val resourceUrl = pack.resourceUrl

            // If the first load fails, the same URL is requested once more as the error request,
            // and load_error shows only if that also fails. An exception while starting the load
            // ends bind without changing the image.
            GlideApp.with(fragment)
                .load(resourceUrl)
                .error(
                    GlideApp.with(fragment).load(resourceUrl).error(R.drawable.load_error)
                )
                .apply(glideOptions)
                .optionalTransform(
                    WebpDrawable::class.java,
                    WebpDrawableTransformation(requestOptions)
                )
                .into(stickerImage)
        } catch (ee: Exception) {
        }
    }

    companion object {
        const val TYPE_DEFAULT: Int = 0
    }
}
