/*
 * Displays a sticker pack row that a shadow panel covers until the pack is downloaded. bind sets
 * the title, count and panel from a fresh pack and picks the icon. A downloaded pack shows its
 * most recently updated sticker's local file, falling back to the pack's local tray.webp, and any
 * other pack shows the remote trayImageUrl. updatePack applies a newer copy of the same pack by
 * comparing it with the stored one, so bind must run first. Both the row and the shadow panel
 * report SELECT on click.
 */
package app.sticker.ui2

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.pelridex.stickerapp.R
import com.pelridex.stickerapp.data.GlideApp
import com.pelridex.stickerapp.data.Sticker
import com.pelridex.stickerapp.data.StickerPack
import com.pelridex.stickerapp.util.Actions
import listeners.OnItemClickListener
import repository.PackRepository
import app.stickers.ListType

class ShadowPackHolder(itemView: View, listener: OnItemClickListener?, fragment: Fragment) :
    RecyclerView.ViewHolder(itemView) {
    val rootView: View
    val title: TextView
    val count: TextView
    val trayIcon: ImageView
    val shadowPanel: ConstraintLayout
    val listener: OnItemClickListener?
    lateinit var fragment: Fragment

    /**
     * Only bind and updatePack set this, so it holds the last pack shown. It stays null until the
     * first bind.
     */
    var pack: StickerPack? = null
        private set
    var lastUpdate: Long = 0

    init {
        val requestOptions = RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)
        this.rootView = itemView
        this.title = itemView.findViewById<TextView>(R.id.sticker_pack_title)
        this.count = itemView.findViewById<TextView>(R.id.packs_count)
        this.trayIcon = itemView.findViewById<ImageView>(R.id.trayIcon)
        this.shadowPanel = itemView.findViewById(R.id.shadow_panel)

        this.fragment = fragment
        this.listener = listener


        // Selecting the title lets a marquee scroll long pack names when the layout asks for one.
        title.isSelected = true
        val imageSize =
            itemView.resources.getDimensionPixelSize(R.dimen.sticker_pack_list_item_preview_image_size)
        val cellHeight =
            itemView.resources.getDimensionPixelSize(R.dimen.sticker_pack_list_item_preview_image_size)
        // The panel and the row report the same SELECT, so a tap gives the same result whether or
        // not the panel is showing.
        shadowPanel.setOnClickListener {
            listener?.onItemClick(bindingAdapterPosition, Actions.SELECT)
        }
        itemView.setOnClickListener {
            listener?.onItemClick(bindingAdapterPosition, Actions.SELECT)
        }
    }

    fun bind(pack: StickerPack, type: ListType) {
        this.pack = pack


        title.text = pack.name
        val counters = itemView.context
            .getString(R.string.stickers_count, pack.stickersCount)
        count.text = counters

        val downloaded = pack.isDownloaded

        // INVISIBLE hides the panel but keeps its space in the layout.
        if (downloaded)
            shadowPanel.visibility = View.INVISIBLE
        else shadowPanel.visibility = View.VISIBLE


        if (downloaded)
            try {
                // Sorting newest first puts the latest sticker at index 0. With update dates 5, 9
                // and 7 the order becomes 9, 7, 5, and the sticker dated 9 becomes the icon.
                val sorted = pack.stickers.sortedWith(LastUpdateComparator<Any?>())
                if (!sorted.isEmpty()) {
                    GlideApp.with(fragment)
                        .load(
                            PackRepository.StickerFileUri.uriFor(
                                pack.identifier,
                                sorted[0].fileName
                            )
                        )
                        .into(trayIcon)
                } else {
                    // An empty sticker list falls back to the tray file. Both caches are skipped,
                    // so a tray.webp replaced at the same URI shows at once.
                    GlideApp.with(fragment)
                        .load(
                            PackRepository.StickerFileUri.uriFor(
                                pack.identifier,
                                "tray.webp"
                            )
                        )
                        .skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .into(trayIcon)
                }
            } catch (ee: Exception) {
                // Any exception while sorting or starting the request also falls back to the
                // uncached tray file.
                GlideApp.with(fragment)
                    .load(
                        PackRepository.StickerFileUri.uriFor(
                            pack.identifier,
                            "tray.webp"
                        )
                    )
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .into(trayIcon)
            }
        else GlideApp.with(fragment)
            .load(pack.trayImageUrl)
            .into(trayIcon)
    }

    /**
     * Refreshes only what differs between the stored pack and newPack, then stores newPack. The
     * title is always reset. It throws if bind has not run yet, because the stored pack is read
     * with !!.
     */
    fun updatePack(newPack: StickerPack) {
        val downloaded = newPack.isDownloaded

        title.text = newPack.name
        val oldPack = this.pack!!

        if (oldPack.isDownloaded != newPack.isDownloaded) {
            // When a pack becomes downloaded, the panel is hidden and the icon reloads from
            // trayImageUrl with caching off. A pack that turns back to not downloaded only shows
            // the panel again and keeps its current icon.
            if (downloaded) {
                shadowPanel.visibility = View.INVISIBLE
                GlideApp.with(fragment)
                    .load(newPack.trayImageUrl)
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .into(trayIcon)
            } else shadowPanel.visibility = View.VISIBLE
        }


        // The count text is rewritten only when the number changes, for example from 30 to 31. An
        // equal count leaves in place the text that bind set.
        if (oldPack.stickersCount != newPack.stickersCount) {
            val counters = itemView.resources
                .getString(R.string.count_stickers, newPack.stickersCount)

            count.text = counters
        }

        this.pack = newPack
        val whiteL = newPack.isWhiteListed
    }

    // Orders stickers with the most recently updated first.
    class LastUpdateComparator<T> : Comparator<Sticker> {
        /**
         * compareValues ranks null below any value, so swapping the arguments puts any sticker
         * with a null date after the dated ones.
         */
        override fun compare(o1: Sticker, o2: Sticker): Int {
            return compareValues(o2.lastUpdateDate, o1.lastUpdateDate)
        }
    }

    companion object {
        const val TYPE_DEFAULT: Int = 0
    }
}
