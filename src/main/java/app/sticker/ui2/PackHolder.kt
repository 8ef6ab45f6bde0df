/*
 * Displays one sticker pack in a list row: its title, a formatted sticker count and a tray icon
 * loaded by Glide through the given fragment. A row click reports SELECT with the binding position
 * to the optional listener. bind stores the pack so callers can read which pack the row shows.
 */
package app.sticker.ui2

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.pelridex.stickerapp.R
import com.pelridex.stickerapp.data.GlideApp
import com.pelridex.stickerapp.data.StickerPack
import com.pelridex.stickerapp.util.Actions
import listeners.OnItemClickListener
import repository.PackRepository
import app.stickers.ListType

class PackHolder(itemView: View, listener: OnItemClickListener?, fragment: Fragment) :
    RecyclerView.ViewHolder(itemView) {
    val rootView: View
    val title: TextView
    val count: TextView
    val trayIcon: ImageView
    var pack: StickerPack? = null
    var lastUpdate: Long = 0

    val listener: OnItemClickListener?
    lateinit var fragment: Fragment

    init {
        val requestOptions = RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)

        this.rootView = itemView
        this.title = itemView.findViewById<TextView>(R.id.sticker_pack_title)
        this.count = itemView.findViewById<TextView>(R.id.packs_count)
        this.trayIcon = itemView.findViewById<ImageView>(R.id.trayIcon)
        this.fragment = fragment
        this.listener = listener


        // Selecting the title lets a marquee scroll long pack names when the layout asks for one.
        title.isSelected = true
        val imageSize =
            itemView.resources.getDimensionPixelSize(R.dimen.sticker_pack_list_item_preview_image_size)
        val cellHeight =
            itemView.resources.getDimensionPixelSize(R.dimen.sticker_pack_list_item_preview_image_size)
        itemView.setOnClickListener {
            listener?.onItemClick(bindingAdapterPosition, Actions.SELECT)
        }
    }

    fun bind(pack: StickerPack, type: ListType) {
        this.pack = pack
        title.text = pack.name
        // stickers_count is a format string, so for a pack with 30 stickers the text is that
        // resource with 30 filled in.
        val counters = itemView.context
            .getString(R.string.stickers_count, pack.stickersCount)
        count.text = counters

        val uri = PackRepository.StickerFileUri.uriFor(pack.identifier, "tray.webp")

        // Disk caching is off, so each bind fetches trayImageUrl again unless Glide's memory cache
        // still holds it. Tying the request to the fragment lets Glide stop it with the fragment's
        // lifecycle.
        GlideApp.with(fragment)
            .load(pack.trayImageUrl)
            .diskCacheStrategy(DiskCacheStrategy.NONE)
            .into(trayIcon)
    }

    companion object {
        const val TYPE_DEFAULT: Int = 0
    }
}
