/*
 * Shows one Tenor GIF preview in a list cell and forwards taps on the cell. init builds a
 * cross-fade factory and request options once per holder. loadGif reuses them on every call,
 * loading the container's nanogif url into previewView through Glide scoped to the fragment.
 */
package app.sticker.ui2

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import listeners.OnItemClickListener
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.load.resource.gif.GifDrawableTransformation
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory
import com.pelridex.stickerapp.R
import com.pelridex.stickerapp.data.TenorMediaContainer
import androidx.fragment.app.Fragment

class TenorGifViewHolder(itemView: View, val listener: OnItemClickListener?, val fragment: Fragment) : RecyclerView.ViewHolder(itemView) {
    val fadeFactory: DrawableCrossFadeFactory
    val previewView: ImageView
    val requestOptions: RequestOptions
    var lastBoundId = DEFAULT_VALUE.toLong()
    fun loadGif(container: TenorMediaContainer?) {
        try {
            // A null container or nanogif gives a null model, so Glide clears the view and shows the
            // error drawable.
            Glide.with(fragment).load(container?.nanogif?.url)
                .transition(DrawableTransitionOptions().transition(fadeFactory))
                .apply(requestOptions)
                .into(previewView)
        } catch (e: Exception) {
            // If building the request throws, the error is printed and the cell keeps its previous
            // image.
            e.printStackTrace()
        }
    }

    companion object {
        /**
         * Starting value of lastBoundId, 0.
         */
        const val DEFAULT_VALUE = 0
    }

    init {
        val transformation = CenterCrop()
        // With cross-fade enabled, the old image fades out over 300 ms while the new one fades in,
        // instead of the new one being drawn over it.
        fadeFactory = DrawableCrossFadeFactory.Builder(300).setCrossFadeEnabled(true).build()
        // CenterCrop applies only to decoded GIF drawables through GifDrawableTransformation,
        // because the transform is optional and limited to that class. ALL caches both the source
        // data and the transformed result.
        requestOptions = RequestOptions().optionalTransform(GifDrawable::class.java, GifDrawableTransformation(transformation))
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .error(R.drawable.load_error)
        previewView = itemView.findViewById(R.id.sticker_preview)
        itemView.setOnClickListener(com.applovin.impl.mediation.debugger.ui.a.l_2(this, 13))
    }
}
