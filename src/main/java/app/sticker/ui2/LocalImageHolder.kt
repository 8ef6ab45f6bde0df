/*
 * Shows one local image in a picker grid or selection strip and turns touches into listener
 * actions. A tap reports SELECT, a tap on the optional delete icon reports DELETE, and a long
 * press goes to LongClickListener with this holder. Glide request options are built once per
 * holder: they cache all disk data, run BitmapTransform on animated WebP frames and show an error
 * drawable on failure. bindSelection shows or hides the selection overlay from the model's
 * counter.
 */
package app.sticker.ui2

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.integration.webp.decoder.WebpDrawable
import com.bumptech.glide.integration.webp.decoder.WebpDrawableTransformation
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.pelridex.stickerapp.R
import com.pelridex.stickerapp.data.LocalImageModel
import com.pelridex.stickerapp.util.Actions
import imaging.BitmapTransform
import listeners.OnItemClickListener
import java.util.Random

class LocalImageHolder(itemView: View, listener: OnItemClickListener?) :
    RecyclerView.ViewHolder(itemView) {
    val preview: ImageView
    val listener: OnItemClickListener?
    val requestOptions: RequestOptions
    var lastClick: Long = 0

    init {
        val requestOptions = RequestOptions()
        // optionalTransform applies the WebP transformation only when Glide decodes a
        // WebpDrawable, and other resources load without it instead of failing.
        this.requestOptions = requestOptions.diskCacheStrategy(DiskCacheStrategy.ALL)
            .optionalTransform(
                WebpDrawable::class.java,
                WebpDrawableTransformation(BitmapTransform())
            )
            .error(R.drawable.load_error)

        this.preview = itemView.findViewById<ImageView>(R.id.sticker_preview)
        val imageSize =
            itemView.resources.getDimensionPixelSize(R.dimen.sticker_pack_details_image_size2)
        val counter = itemView.findViewById<TextView?>(R.id.image_counter)
        // The delete icon exists only in some layouts, so its click is wired only when it is
        // found. It reports DELETE, which the selected strip's listener handles.
        if (itemView.findViewById<View?>(R.id.delete_icon) != null)
            itemView.findViewById<View>(R.id.delete_icon)
                .setOnClickListener {
                    listener?.onItemClick(bindingAdapterPosition, Actions.DELETE)
                }
        itemView.setOnClickListener {
            listener?.onItemClick(bindingAdapterPosition, Actions.SELECT)
        }
        itemView.setOnLongClickListener(LongClickListener(this))
        // The field is set last, but the click lambdas capture the constructor parameter, so they
        // do not depend on this order.
        this.listener = listener
    }

    /**
     * Shows the overlay and check box when selectedCounter is above zero and hides them at zero or
     * below. INVISIBLE is used so the cell keeps its size. Layouts without the overlay view are
     * left untouched, and an exception during the lookup is printed and swallowed so binding goes
     * on.
     */
    fun bindSelection(localImageModel: LocalImageModel) {
        try {
            if (localImageModel.selectedCounter > 0) {
                if (itemView.findViewById<View?>(R.id.fff) != null) {
                    itemView.findViewById<View>(R.id.fff).visibility = View.VISIBLE
                    itemView.findViewById<View>(R.id.checkBox).visibility = View.VISIBLE
                }
            } else {
                if (itemView.findViewById<View?>(R.id.fff) != null) {
                    itemView.findViewById<View>(R.id.fff).visibility = View.INVISIBLE
                    itemView.findViewById<View>(R.id.checkBox).visibility = View.INVISIBLE
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    companion object {
        const val TYPE_DEFAULT: Int = 0
        val r: Random = Random()
    }
}
