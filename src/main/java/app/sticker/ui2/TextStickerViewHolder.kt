/*
 * Holds the views of one text sticker cell: a drawee preview, a pro badge, an editor text view and
 * the item background. It looks these views up once when the holder is created and keeps a
 * TextSticker and a lastBoundId field that callers can read and replace.
 */
package app.sticker.ui2

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import listeners.OnItemClickListener
import util.ScreenUtils
import com.facebook.drawee.view.SimpleDraweeView
import com.pelridex.stickerapp.R
import com.pelridex.stickerapp.data.TextSticker
import com.pelridex.stickerapp.maker.views.EditorTextView

class TextStickerViewHolder(itemView: View, val listener: OnItemClickListener?) : RecyclerView.ViewHolder(itemView) {
    val previewView: SimpleDraweeView = itemView.findViewById(R.id.text_sticker_preview)
    val proIcon: View = itemView.findViewById(R.id.pro_icon)
    val editorTextView: EditorTextView = itemView.findViewById(R.id.text_sticker_textview)
    val itemBackground: ConstraintLayout = itemView.findViewById(R.id.item_bg)
    var lastBoundId = DEFAULT_VALUE.toLong()
    /**
     * Starts as a new TextSticker, so reads of this field never see null.
     */
    var textSticker = TextSticker()

    init {
        // Width of one icon in a stickers row; the result is not used
        val iconSize = ScreenUtils.getScreenWidth() / itemView.resources.getInteger(R.integer.stickers_row_icons)
    }

    companion object {
        /**
         * Starting value of lastBoundId, 0.
         */
        const val DEFAULT_VALUE = 0
    }
}
