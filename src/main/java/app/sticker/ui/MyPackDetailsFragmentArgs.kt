/*
 * Holds the navigation arguments for the pack-details screen and rebuilds them from a Bundle.
 * fromBundle requires a non-null "pack" and fills the optional keys with defaults. It rejects an
 * "action" key that is present but holds null.
 */
package app.sticker.ui

import android.os.Bundle
import android.os.Parcelable
import com.pelridex.stickerapp.data.StickerPack
import com.pelridex.stickerapp.util.Actions
import java.io.Serializable
import androidx.navigation.NavArgs

data class MyPackDetailsFragmentArgs(
    val pack: StickerPack,
    val animateFirstItem: Boolean,
    val newItems: Int,
    val action: Actions,
    val addToWA: Boolean
) :
    NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): MyPackDetailsFragmentArgs {
            // The class loader is set before reading so that the stored StickerPack and Actions
            // values can be unmarshalled with this app's classes.
            bundle.classLoader = MyPackDetailsFragmentArgs::class.java.classLoader
            if (!bundle.containsKey("pack")) {
                throw IllegalArgumentException("Required argument \"pack\" is missing and does not have an android:defaultValue")
            }
            // This check runs at runtime on a fixed class; if StickerPack were neither Parcelable
            // nor Serializable, every call would throw here even when the key exists.
            val pack: StickerPack? = if (Parcelable::class.java.isAssignableFrom(StickerPack::class.java) ||
                Serializable::class.java.isAssignableFrom(StickerPack::class.java)
            ) {
                bundle.get("pack") as StickerPack?
            } else {
                throw UnsupportedOperationException(
                    StickerPack::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                )
            }
            if (pack == null) {
                throw IllegalArgumentException("Argument \"pack\" is marked as non-null but was passed a null value.")
            }
            // Absent keys take defaults: animateFirstItem false, newItems 0, addToWA false; for
            // example, a bundle holding only "pack" yields (pack, false, 0, SELECT, false).
            val animateFirstItem: Boolean = if (bundle.containsKey("animateFirstItem")) {
                bundle.getBoolean("animateFirstItem")
            } else {
                false
            }
            val newItems: Int = if (bundle.containsKey("newItems")) {
                bundle.getInt("newItems")
            } else {
                0
            }
            val action: Actions?
            action = if (bundle.containsKey("action")) {
                if (Parcelable::class.java.isAssignableFrom(Actions::class.java) ||
                    Serializable::class.java.isAssignableFrom(Actions::class.java)
                ) {
                    bundle.get("action") as Actions?
                } else {
                    throw UnsupportedOperationException(
                        Actions::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
            } else {
                // A missing "action" key defaults to SELECT, while a key stored with null reaches
                // the throw below.
                Actions.SELECT
            }
            if (action == null) {
                throw IllegalArgumentException("Argument \"action\" is marked as non-null but was passed a null value.")
            }
            val addToWA = if (bundle.containsKey("addToWA")) bundle.getBoolean("addToWA") else false
            return MyPackDetailsFragmentArgs(pack, animateFirstItem, newItems, action, addToWA)
        }
    }
}
