/*
 * Carries the single required navigation argument, an EmojiTextModel under the key "emoji", and
 * recreates it from a Bundle; fromBundle throws rather than building an object without an emoji.
 */
package app.sticker.ui

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.pelridex.stickerapp.data.EmojiTextModel

data class SearchByEmojiFragmentArgs(
    val emoji: EmojiTextModel
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SearchByEmojiFragmentArgs {
            // Setting the class loader first lets the bundle resolve the EmojiTextModel class when
            // get unparcels it.
            bundle.setClassLoader(SearchByEmojiFragmentArgs::class.java.classLoader)
            val __emoji : EmojiTextModel?
            if (bundle.containsKey("emoji")) {
                // The outcome depends only on the EmojiTextModel type, so in a given build this
                // branch either always reads the value or always throws.
                if (Parcelable::class.java.isAssignableFrom(EmojiTextModel::class.java) ||
                        java.io.Serializable::class.java.isAssignableFrom(EmojiTextModel::class.java)) {
                    __emoji = bundle.get("emoji") as EmojiTextModel?
                } else {
                    throw UnsupportedOperationException(EmojiTextModel::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // An "emoji" key mapped to null fails the same way as an absent key, since the
                // property is non-null.
                if (__emoji == null) {
                    throw IllegalArgumentException("Argument \"emoji\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"emoji\" is missing and does not have an android:defaultValue")
            }
            return SearchByEmojiFragmentArgs(__emoji)
        }
    }
}
