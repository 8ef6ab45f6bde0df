/*
 * Holds the list id and title passed to the packs screen and rebuilds them from a navigation
 * Bundle, defaulting each to "1".
 */
package app.sticker.ui

import android.os.Bundle
import androidx.navigation.NavArgs

data class PacksFragmentArgs(
        val listId: String = "1",
        val listTitle: String = "1"
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PacksFragmentArgs {
            // Sets the class loader before any key is read, so the Bundle unparcels with this
            // class's loader.
            bundle.setClassLoader(PacksFragmentArgs::class.java.classLoader)
            val __listId : String
            // An absent key falls back to "1", but a key present with a null value is rejected
            // with IllegalArgumentException; listTitle follows the same rule.
            if (bundle.containsKey("listId")) {
                __listId = bundle.getString("listId") ?: throw IllegalArgumentException("Argument \"listId\" is marked as non-null but was passed a null value.")
            } else {
                __listId = "1"
            }
            val __listTitle : String
            if (bundle.containsKey("listTitle")) {
                __listTitle = bundle.getString("listTitle") ?: throw IllegalArgumentException("Argument \"listTitle\" is marked as non-null but was passed a null value.")
            } else {
                __listTitle = "1"
            }
            return PacksFragmentArgs(__listId, __listTitle)
        }
    }
}
