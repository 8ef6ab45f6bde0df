package app.editor

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * Arguments of the text style screen: "position", the top offset and height of the panel in
 * pixels.
 */
data class EditorTextStyleArgs(val position: Int) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): EditorTextStyleArgs {
            bundle.classLoader = EditorTextStyleArgs::class.java.classLoader
            if (!bundle.containsKey("position")) {
                throw IllegalArgumentException("Required argument \"position\" is missing and does not have an android:defaultValue")
            }
            return EditorTextStyleArgs(bundle.getInt("position"))
        }
    }
}
