/*
 * Carries the arguments for the sticker details screen: a required sticker under the key "st" and
 * an optional StickerPass array under "relatedStickers". fromBundle throws
 * IllegalArgumentException when "st" is absent or holds null, so every caller must supply it,
 * while a missing array becomes null. Equality and hashing treat the array by content.
 */
package app.sticker.ui

import android.os.Bundle
import android.os.Parcelable
import com.pelridex.stickerapp.data.Sticker
import com.pelridex.stickerapp.data.StickerPass
import java.io.Serializable
import androidx.navigation.NavArgs

class StickerDetailsArgs(
    val sticker: Sticker,
    val relatedStickers: Array<StickerPass>? = null
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): StickerDetailsArgs {
            val st: Sticker?
            bundle.setClassLoader(StickerDetailsArgs::class.java.classLoader)
            if (bundle.containsKey("st")) {
                if (Parcelable::class.java.isAssignableFrom(Sticker::class.java) || Serializable::class.java.isAssignableFrom(
                        Sticker::class.java
                    )
                ) {
                    st = bundle.get("st") as Sticker?
                } else {
                    throw UnsupportedOperationException(
                        Sticker::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
                // A present key holding null is rejected just like a missing key.
                if (st == null) {
                    throw IllegalArgumentException("Argument \"st\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"st\" is missing and does not have an android:defaultValue")
            }
            var relatedStickers: Array<StickerPass>?
            if (bundle.containsKey("relatedStickers")) {
                // Each element is cast to StickerPass, so any other element type throws
                // ClassCastException; a stored null array stays null.
                val list = bundle.getParcelableArray("relatedStickers")?.toList()
                val transformedList = list?.map { it as StickerPass }
                relatedStickers = transformedList?.toTypedArray()
            } else {
                relatedStickers = null
            }
            return StickerDetailsArgs(st, relatedStickers)
        }
    }

    override fun hashCode(): Int {
        var result = sticker.hashCode()
        // A null array contributes 0, so a sticker hashing to 5 with no related stickers gives 31
        // * 5 = 155.
        result = 31 * result + (relatedStickers?.contentHashCode() ?: 0)
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is StickerDetailsArgs) return false

        if (sticker != other.sticker) return false
        // contentEquals counts two null arrays as equal and otherwise compares elements pairwise.
        if (!relatedStickers.contentEquals(other.relatedStickers)) return false

        return true
    }

    override fun toString(): String {
        val relatedStr = relatedStickers.contentToString()
        return "StickerDetailsFragmentArgs(st=$sticker, relatedStickers=$relatedStr)"
    }
}
