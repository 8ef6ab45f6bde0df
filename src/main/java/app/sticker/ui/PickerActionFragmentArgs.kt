/*
 * Rebuilds the arguments of the picker-action screen from a navigation Bundle: a required action,
 * a required picker action and an optional pack. fromBundle reads the keys in the order action,
 * pickerAction, pack. Before each cast it checks that the type can be stored in a Bundle, and it
 * throws on the first required value that is missing or null.
 */
package app.sticker.ui

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.pelridex.stickerapp.data.StickerPack
import com.pelridex.stickerapp.util.Actions
import com.pelridex.stickerapp.util.PickerActions
import java.io.Serializable

data class PickerActionFragmentArgs(
    val action: Actions,
    val pickerAction: PickerActions,
    val pack: StickerPack?
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PickerActionFragmentArgs {
            // Lets the Bundle restore Actions, PickerActions and StickerPack values with this
            // class's loader.
            bundle.classLoader = PickerActionFragmentArgs::class.java.classLoader
            val `__action`: Actions
            // A missing action key fails at once, before pickerAction or pack are looked at.
            if (!bundle.containsKey("action")) {
                throw IllegalArgumentException("Required argument \"action\" is missing and does not have an android:defaultValue")
            } else {
                if (!Parcelable::class.java.isAssignableFrom(Actions::class.java) && !Serializable::class.java.isAssignableFrom(
                        Actions::class.java
                    )
                ) {
                    throw UnsupportedOperationException(
                        Actions::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                    )
                } else {
                    // The cast is to a nullable type, so a key that holds null passes the cast and
                    // is caught by the elvis operator, which gives a different message from the
                    // missing-key case.
                    `__action` = bundle["action"] as Actions?
                        ?: throw IllegalArgumentException("Argument \"action\" is marked as non-null but was passed a null value.")
                    if (!bundle.containsKey("pickerAction")) {
                        throw IllegalArgumentException("Required argument \"pickerAction\" is missing and does not have an android:defaultValue")
                    } else {
                        if (!Parcelable::class.java.isAssignableFrom(PickerActions::class.java) && !Serializable::class.java.isAssignableFrom(
                                PickerActions::class.java
                            )
                        ) {
                            throw UnsupportedOperationException(
                                PickerActions::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                            )
                        } else {
                            // Follows the same rule as action: the key must exist and its value
                            // must not be null.
                            val pickerAction: PickerActions =
                                bundle["pickerAction"] as PickerActions?
                                    ?: throw IllegalArgumentException("Argument \"pickerAction\" is marked as non-null but was passed a null value.")
                            // pack is optional: an absent key gives null instead of throwing, and
                            // a key that holds null also gives null.
                            return if (bundle.containsKey("pack")) {
                                // The type check runs only when the key exists, so a Bundle
                                // without "pack" never reaches this exception.
                                if (!Parcelable::class.java.isAssignableFrom(StickerPack::class.java) && !Serializable::class.java.isAssignableFrom(
                                        StickerPack::class.java
                                    )
                                ) {
                                    throw UnsupportedOperationException(
                                        StickerPack::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                                    )
                                } else {
                                    PickerActionFragmentArgs(
                                        `__action`,
                                        pickerAction,
                                        bundle["pack"] as StickerPack?
                                    )
                                }
                            } else {
                                PickerActionFragmentArgs(
                                    `__action`,
                                    pickerAction,
                                    null
                                )
                            }
                        }
                    }
                }
            }
        }
    }
}
