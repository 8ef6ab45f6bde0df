/*
 * Handles clicks chosen by a kind code: kind 0 is the favourite button of a sticker pack row, and
 * any other kind is a colour swatch in a removable colour list. For kind 0 the holder must be a
 * StickerPackViewHolder and data is the clicked view, used only for its context. For other kinds
 * data is the ColorModel handed to the holder's colour listener.
 */
package app.sticker.ui2

import android.animation.AnimatorInflater
import android.animation.AnimatorSet
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.pelridex.stickerapp.R
import com.pelridex.stickerapp.maker.models.ColorModel
import com.pelridex.stickerapp.util.Actions
import holders.RemoveColorViewHolder

class ItemActionListener(private val kind: Int, private val holder: RecyclerView.ViewHolder, private val data: Any?) :
    View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            // favourite toggle on a sticker pack item
            0 -> {
                val packViewHolder = holder as StickerPackViewHolder
                val fav = data as View
                val actionListener = packViewHolder.actionListener
                // Nothing happens, not even the animation, unless the holder has both an action
                // listener and a bound pack.
                if (actionListener != null) {
                    val stickerPack = packViewHolder.stickerPack
                    if (stickerPack != null) {
                        // The grow animation runs only when the pack is not yet a favourite, and
                        // it targets the like button rather than the clicked view.
                        if (!stickerPack.isFavorite) {
                            val set: AnimatorSet =
                                AnimatorInflater.loadAnimator(
                                    fav.context,
                                    R.animator.scale_add3
                                ) as AnimatorSet
                            set.setTarget(packViewHolder.likeButton)
                            set.start()
                        }
                        actionListener.onItemClick(
                            packViewHolder.bindingAdapterPosition,
                            Actions.FAV
                        )
                    }
                }
            }

            else -> {
                // A holder of another type, or data that is not a ColorModel, fails the cast. A
                // missing colour listener just drops the click.
                val itemHolder = holder as RemoveColorViewHolder
                val colorModel = data as ColorModel
                itemHolder.listener?.onColorSelected(colorModel)
            }
        }

    }
}
