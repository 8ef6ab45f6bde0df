/*
 * Holds the navigation arguments of the sticker picker: a required Actions value and an optional
 * StickerPack. fromBundle reads them from a Bundle under the keys "action" and "pack", and
 * toBundle writes them under the same keys, so a round trip needs both to keep these names.
 * Storage is chosen at runtime: Parcelable when the type implements it, otherwise Serializable.
 */
package app.sticker.ui

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.pelridex.stickerapp.data.StickerPack
import com.pelridex.stickerapp.util.Actions
import java.io.Serializable

data class NewStickerPickerFragmentArgs(
    val action: Actions,
    val pack: StickerPack? = null
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): NewStickerPickerFragmentArgs {
            // Gives the bundle this class's loader so the app's own Parcelable classes can be
            // rebuilt when read.
            bundle.setClassLoader(NewStickerPickerFragmentArgs::class.java.classLoader)
            val pack: StickerPack?
            if(bundle.containsKey("action")) {
                val parcelable = Parcelable::class.java
                val serializable = Serializable::class.java
                // The type is checked before reading; an enum passes because every enum is
                // Serializable.
                if(!parcelable.isAssignableFrom(Actions::class.java) && !serializable.isAssignableFrom(
                        Actions::class.java
                    )
                ) {
                    throw UnsupportedOperationException(Actions::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A key that is present but holds null is rejected, since action cannot be null.
                val action = bundle.get("action") as Actions?
                if(action == null) {
                    throw IllegalArgumentException("Argument \"action\" is marked as non-null but was passed a null value.")
                }
                if(bundle.containsKey("pack")) {
                    if(!parcelable.isAssignableFrom(StickerPack::class.java) && !serializable.isAssignableFrom(
                            StickerPack::class.java
                        )
                    ) {
                        throw UnsupportedOperationException(StickerPack::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                    }
                    // Both an absent "pack" key and a stored null give a null pack.
                    pack = bundle.get("pack") as StickerPack?
                } else {
                    pack = null
                }
                return NewStickerPickerFragmentArgs(action, pack)
            }
            // Reached only when the "action" key is absent.
            throw IllegalArgumentException("Required argument \"action\" is missing and does not have an android:defaultValue")
        }
    }

    fun toBundle(): Bundle {
        val bundle = Bundle()
        val parcelable = Parcelable::class.java
        if(parcelable.isAssignableFrom(Actions::class.java)) {
            bundle.putParcelable("action", action as Parcelable)
        } else {
            if(!Serializable::class.java.isAssignableFrom(Actions::class.java)) {
                throw UnsupportedOperationException(Actions::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
            bundle.putSerializable("action", action as Serializable)
        }
        // When StickerPack is neither Parcelable nor Serializable nothing is written for "pack",
        // and fromBundle then reads the pack as null.
        if(Parcelable::class.java.isAssignableFrom(StickerPack::class.java)) {
            bundle.putParcelable("pack", pack as Parcelable?)
        } else if(Serializable::class.java.isAssignableFrom(StickerPack::class.java)) {
            bundle.putSerializable("pack", pack as Serializable?)
        }
        return bundle
    }
}
