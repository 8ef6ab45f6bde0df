/*
 * Turns the navigation argument bundle for the add-text screen back into a typed holder with an
 * optional text style and an integer mode. fromBundle is the only path from a Bundle. It reads the
 * style under "edTextStyle" and the mode under "hhh", and throws IllegalArgumentException when
 * either key is absent. equals and hashCode cover both fields, so two instances read from the same
 * bundle compare equal.
 */
package app.editor

import android.os.Bundle
import android.os.Parcelable
import com.pelridex.stickerapp.maker.models.EditorTextStyle
import java.io.Serializable
import androidx.navigation.NavArgs

/**
 * Parsed form of the bundle built by EditorToAddTextAction.arguments. Both keys must be present.
 */
class AddTextFragmentArgs(
    val editorTextStyle: EditorTextStyle?,
    val mode: Int
) : NavArgs {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Compares exact runtime classes, so an instance of a subclass is never equal to this one.
        if (other == null || other::class != this::class) return false

        other as AddTextFragmentArgs

        if (editorTextStyle != other.editorTextStyle) return false
        if (mode != other.mode) return false

        return true
    }

    override fun hashCode(): Int {
        // Worked example: a null style and mode 2 give 31 * 0 + 2 = 2.
        var result = editorTextStyle?.hashCode() ?: 0
        result = 31 * result + mode
        return result
    }

    override fun toString(): String {
        return "AddTextFragmentArgs(edTextStyle=$editorTextStyle, hhh=$mode)"
    }

    companion object {
        @Suppress("DEPRECATION", "UNCHECKED_CAST")
        @JvmStatic
        fun fromBundle(bundle: Bundle): AddTextFragmentArgs {
            // The class loader is set before any read so the bundle can unmarshal the style with
            // the app's own classes.
            bundle.classLoader = AddTextFragmentArgs::class.java.classLoader
            val __editorTextStyle : EditorTextStyle?
            if (bundle.containsKey("edTextStyle")) {
                // A style type that is neither Parcelable nor Serializable makes parsing throw
                // UnsupportedOperationException even when the key is present.
                if (Parcelable::class.java.isAssignableFrom(EditorTextStyle::class.java) ||
                    Serializable::class.java.isAssignableFrom(EditorTextStyle::class.java)) {
                    __editorTextStyle = bundle.get("edTextStyle") as EditorTextStyle?
                } else {
                    throw UnsupportedOperationException(EditorTextStyle::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"edTextStyle\" is missing and does not have an android:defaultValue")
            }

            if (!bundle.containsKey("hhh")) {
                throw IllegalArgumentException("Required argument \"hhh\" is missing and does not have an android:defaultValue")
            }
            return AddTextFragmentArgs(
                editorTextStyle = __editorTextStyle,
                mode = bundle.getInt("hhh")
            )
        }
    }
}
