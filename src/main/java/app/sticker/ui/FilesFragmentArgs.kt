/*
 * Holds the arguments for the files screen: whether to show the add-directory option, an optional
 * pack and a required action. toBundle writes all three values under fixed keys. fromBundle
 * rebuilds an instance from a Bundle and checks that each key is present in a set order, throwing
 * an exception otherwise.
 */
package app.sticker.ui

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.pelridex.stickerapp.data.StickerPack
import com.pelridex.stickerapp.util.Actions
import java.io.Serializable

data class FilesFragmentArgs(
    val showAddDir: Boolean,
    val pack: StickerPack?,
    val action: Actions
) : NavArgs {
    @SuppressWarnings("deprecation")
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putBoolean("showAddDir", this.showAddDir)
        // A null pack is written as a null entry, so the "pack" key is always present and
        // fromBundle accepts it.
        if (Parcelable::class.java.isAssignableFrom(StickerPack::class.java)) {
            result.putParcelable("pack", this.pack as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(StickerPack::class.java)) {
            result.putSerializable("pack", this.pack as Serializable?)
        } else {
            throw UnsupportedOperationException(StickerPack::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }

        // action is non-null, so this cast has no null case, and a type that is neither Parcelable
        // nor Serializable throws instead of being skipped.
        if (Parcelable::class.java.isAssignableFrom(Actions::class.java)) {
            result.putParcelable("action", this.action as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Actions::class.java)) {
            result.putSerializable("action", this.action as Serializable)
        } else {
            throw UnsupportedOperationException(Actions::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }

        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): FilesFragmentArgs {
            // Uses this class's loader so that StickerPack and Actions values stored in the Bundle
            // can be unmarshalled.
            bundle.setClassLoader(FilesFragmentArgs::class.java.classLoader)
            val pack: StickerPack?
            val action: Actions
            // Keys are checked in the order showAddDir, pack, action, and the first missing key
            // decides the exception; a Bundle that lacks both pack and action reports only pack.
            if (bundle.containsKey("showAddDir")) {
                val showAddDir: Boolean = bundle.getBoolean("showAddDir")
                if (bundle.containsKey("pack")) {
                    if (!Parcelable::class.java.isAssignableFrom(StickerPack::class.java) && !Serializable::class.java.isAssignableFrom(
                            StickerPack::class.java
                        )
                    ) {
                        throw UnsupportedOperationException(StickerPack::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                    }

                    // A key that is present but holds null gives a null pack, which is allowed; a
                    // missing key throws further down instead.
                    pack = bundle.get("pack") as StickerPack?
                    if (bundle.containsKey("action")) {
                        if (!Parcelable::class.java.isAssignableFrom(Actions::class.java) && !Serializable::class.java.isAssignableFrom(
                                Actions::class.java
                            )
                        ) {
                            throw UnsupportedOperationException(Actions::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                        }

                        val actionValue = bundle.get("action") as Actions?
                        if (actionValue == null) {
                            throw IllegalArgumentException("Argument \"action\" is marked as non-null but was passed a null value.")
                        } else {
                            action = actionValue
                            return FilesFragmentArgs(showAddDir, pack, action)
                        }
                    } else {
                        throw IllegalArgumentException("Required argument \"action\" is missing and does not have an android:defaultValue")
                    }
                } else {
                    throw IllegalArgumentException("Required argument \"pack\" is missing and does not have an android:defaultValue")
                }
            } else {
                throw IllegalArgumentException("Required argument \"showAddDir\" is missing and does not have an android:defaultValue")
            }
        }
    }
}
