/*
 * Handles clicks for two kinds of list items, chosen by the kind code given at construction. Kind
 * 0 treats data as a Sticker and holder as a StickerGridHolder: it plays a grow animation on the
 * favourite icon when the sticker is not yet a favourite, then reports FAV through the holder's
 * listener. Any other kind treats data as an optional OnItemClickListener and reports SELECT for
 * the holder's position.
 */
package app.sticker.ui2

import android.animation.AnimatorInflater
import android.animation.AnimatorSet
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.pelridex.stickerapp.R
import com.pelridex.stickerapp.data.Sticker
import com.pelridex.stickerapp.util.Actions
import listeners.OnItemClickListener

class ActionClickListener(
    private val kind: Int,
    private val holder: RecyclerView.ViewHolder,
    private val data: Any?,
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (kind) {
            // favourite toggle on a sticker grid item
            0 -> {
                val sticker = data as Sticker
                val stickerGridHolder = holder as StickerGridHolder
                // The animation plays only when adding a favourite, judged by the sticker's state
                // at click time, before the listener is told.
                if (!sticker.isFavorite) {
                    val set: AnimatorSet =
                        AnimatorInflater.loadAnimator(
                            stickerGridHolder.itemView.context,
                            R.animator.scale_add3
                        ) as AnimatorSet
                    set.setTarget(stickerGridHolder.favIcon)
                    set.start()
                }
                // For kind 0 the grid holder must have a listener, because a null one throws here.
                stickerGridHolder.listener!!.onItemClick(
                    stickerGridHolder.bindingAdapterPosition,
                    Actions.FAV
                )
            }

            else -> {
                // Here data must be an OnItemClickListener or null. Null skips the report, and any
                // other type fails the cast.
                val listClickListener = data as OnItemClickListener?
                val selectableHolder = holder
                if (listClickListener != null) {
                    listClickListener.onItemClick(
                        selectableHolder.adapterPosition,
                        Actions.SELECT
                    )
                }
            }
        }
    }
}
