/*
 * Handles a click in the emoji text list of the cats screen by fetching the clicked item from the
 * fragment's emojisTextAdapter and navigating to the search-by-emoji destination with that item in
 * a Bundle under the key "emoji". The adapter is read on every click, so it must be set on the
 * fragment before any click arrives, or the `!!` throws. The item goes into the Bundle as
 * Parcelable or as Serializable, depending on which interface EmojiTextModel implements.
 */
package app.sticker.ui

import app.parcel.ParcelHelper
import org.apache.commons.text.StringEscapeUtils
import com.pelridex.stickerapp.R
import com.pelridex.stickerapp.data.EmojiTextModel
import com.pelridex.stickerapp.frg.CatsFragment
import com.pelridex.stickerapp.util.Actions
import listeners.OnItemClickListener
import android.os.Bundle
import android.os.Parcelable
import java.io.IOException
import java.io.Serializable
import java.io.StringWriter

// Opens the search by emoji screen for the clicked emoji
class EmojiSelectListener(
    private val fragment: CatsFragment
) : OnItemClickListener {
    override fun onItemClick(actions: Int, selected: Actions?) {
        // The `actions` argument is used as the adapter position, whatever its name suggests.
        val item = fragment.emojisTextAdapter!!.getItem(actions)
        item.emojiValue
        val emoji = item.emojiValue
        val translator = StringEscapeUtils.ESCAPE_JAVA
        // Runs the emoji value through the escaping translator; the result is not used
        if (emoji != null) {
            try {
                val writer = StringWriter(emoji.length * 2)
                val length = emoji.length
                var index = 0
                while (index < length) {
                    val consumed = translator.translate(emoji, index, writer)
                    if (consumed == 0) {
                        val highChar = emoji[index]
                        writer.write(highChar.code)
                        index++
                        if (Character.isHighSurrogate(highChar) && index < length) {
                            val lowChar = emoji[index]
                            if (Character.isLowSurrogate(lowChar)) {
                                writer.write(lowChar.code)
                                index++
                            }
                        }
                        continue
                    }
                    for (step in 0 until consumed) {
                        index += Character.charCount(Character.codePointAt(emoji, index))
                    }
                }
                writer.toString()
            } catch (e: IOException) {
                throw RuntimeException(e)
            }
        }

        val nav = ParcelHelper.findNavController(fragment)
        val args = Bundle()
        // The check runs on the class, not the instance, so every click takes the same branch, and
        // the cast below always agrees with it.
        if (Parcelable::class.java.isAssignableFrom(EmojiTextModel::class.java)) {
            args.putParcelable("emoji", item as Parcelable)
        } else {
            // If EmojiTextModel implements neither interface, the exception is thrown before
            // navigate, so no screen change happens.
            if (!Serializable::class.java.isAssignableFrom(EmojiTextModel::class.java)) {
                throw UnsupportedOperationException(
                    EmojiTextModel::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                )
            }
            args.putSerializable("emoji", item as Serializable)
        }
        // Passing null NavOptions leaves the transition options to whatever the navigation graph
        // defines for this global action.
        nav.navigate(R.id.action_global_searchByEmojiFragment, args, null)
    }
}
