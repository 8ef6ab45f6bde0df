/*
 * Rebuilds PacksPagingFragmentArgs from a Bundle, where listId and listTitle each default to the
 * string "1" when their key is absent. A key that is present but maps to null, or to a non-String
 * value (getString returns null for a wrong type), throws IllegalArgumentException instead of
 * falling back to the default.
 */
package app.sticker.ui

import android.os.Bundle
import androidx.navigation.NavArgs

data class PacksPagingFragmentArgs(
    val listId: String = "1",
    val listTitle: String = "1"
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PacksPagingFragmentArgs {
            bundle.setClassLoader(PacksPagingFragmentArgs::class.java.classLoader)
            val __listId : String?
            if (bundle.containsKey("listId")) {
                __listId = bundle.getString("listId")
                if (__listId == null) {
                    throw IllegalArgumentException("Argument \"listId\" is marked as non-null but was passed a null value.")
                }
            } else {
                // An absent key takes the same "1" as the constructor default, so fromBundle of an
                // empty Bundle equals PacksPagingFragmentArgs().
                __listId = "1"
            }
            val __listTitle : String?
            if (bundle.containsKey("listTitle")) {
                __listTitle = bundle.getString("listTitle")
                if (__listTitle == null) {
                    throw IllegalArgumentException("Argument \"listTitle\" is marked as non-null but was passed a null value.")
                }
            } else {
                __listTitle = "1"
            }
            return PacksPagingFragmentArgs(__listId, __listTitle)
        }
    }
}
