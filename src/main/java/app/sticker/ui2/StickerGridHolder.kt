/*
 * Holds one cell of a sticker grid: the sticker image, a favourite icon, Glide options with a
 * sticker placeholder, and a BitmapTransform kept for whoever loads the image. ActionClickListener
 * reads the favourite icon and the listener to animate and report FAV, while onItemClicked reports
 * SELECT for this cell's binding position.
 */
package app.sticker.ui2

import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.request.RequestOptions
import com.pelridex.stickerapp.R
import com.pelridex.stickerapp.util.Actions
import imaging.BitmapTransform
import listeners.OnItemClickListener

class StickerGridHolder(itemView: View, listener: OnItemClickListener?, fragment: Fragment) :
    RecyclerView.ViewHolder(itemView) {
    val stickerImage: ImageView
    val requestOptions: BitmapTransform
    val glideOptions: RequestOptions
    val favIcon: ImageView
    val fragment: Fragment
    val listener: OnItemClickListener?

    init {
        this.fragment = fragment
        val placeholderDrawable = ColorDrawable(
            ContextCompat.getColor(
                itemView.context,
                R.color.app_bg_frg
            )
        )
        this.stickerImage = itemView.findViewById<ImageView>(R.id.sticker_image)
        this.favIcon = itemView.findViewById<ImageView>(R.id.addStickerToFav)
        this.requestOptions = BitmapTransform()
        this.glideOptions = RequestOptions().placeholder(R.drawable.sticker_placeholder)

        // The click listener object is built by a class outside this package from this holder and
        // the code 8.
        itemView.setOnClickListener(
            com.applovin.impl.mediation.debugger.ui.callbacks.m_2(
                this,
                8
            )
        )
        this.listener = listener
    }

    /**
     * Does nothing when no listener was given. The position is RecyclerView.NO_POSITION if the
     * item was removed before the click is handled.
     */
    fun onItemClicked() {
        listener?.onItemClick(bindingAdapterPosition, Actions.SELECT)
    }

    companion object {
        const val TYPE_DEFAULT: Int = 0
    }
}
