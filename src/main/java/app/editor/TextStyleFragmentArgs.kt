/*
 * Holds the navigation arguments for a text style screen: a nullable EditorTextStyle and an Int
 * named hhh. fromBundle reads both keys, throws IllegalArgumentException if either key is absent,
 * and otherwise builds the data class from their values.
 */
package app.editor

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.pelridex.stickerapp.maker.models.EditorTextStyle
import java.io.Serializable

data class TextStyleFragmentArgs(
    val edTextStyle: EditorTextStyle?,
    val hhh: Int
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): TextStyleFragmentArgs {
            // Sets the class loader before any values are read, so that the stored style object
            // can be rebuilt with this app's classes.
            bundle.setClassLoader(TextStyleFragmentArgs::class.java.classLoader)
            val __edTextStyle: EditorTextStyle?
            if (bundle.containsKey("edTextStyle")) {
                // Runtime guard: the style type must be Parcelable or Serializable to be stored in
                // a Bundle, otherwise UnsupportedOperationException is thrown.
                if (!Parcelable::class.java.isAssignableFrom(EditorTextStyle::class.java) && !Serializable::class.java.isAssignableFrom(
                        EditorTextStyle::class.java
                    )
                ) {
                    throw UnsupportedOperationException(EditorTextStyle::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }

                // The key may be present with a null value, which gives a null edTextStyle instead
                // of an error.
                __edTextStyle = bundle.get("edTextStyle") as EditorTextStyle?
            } else {
                throw IllegalArgumentException("Required argument \"edTextStyle\" is missing and does not have an android:defaultValue")
            }

            // Key presence is checked first because getInt returns 0 for a missing key, which
            // could not be told apart from a stored 0.
            return if (bundle.containsKey("hhh")) {
                val __hhh: Int = bundle.getInt("hhh")
                TextStyleFragmentArgs(__edTextStyle, __hhh)
            } else {
                throw IllegalArgumentException("Required argument \"hhh\" is missing and does not have an android:defaultValue")
            }
        }
    }
}
