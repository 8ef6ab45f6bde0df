/*
 * Carries the category and action arguments of the packs destination through a Bundle. toBundle
 * writes both as Serializable under "category" and "action". fromBundle reads them back and throws
 * IllegalArgumentException when either key is missing or holds null.
 */
package com.pelridex.stickerapp.frg

import android.os.Bundle
import androidx.navigation.NavArgs
import com.pelridex.stickerapp.util.Actions
import com.pelridex.stickerapp.util.Categories

/** Safe-Args arguments of the packs destination: which fixed list to show, and why. */
data class PacksFragmentArgs(val category: Categories, val action: Actions) : NavArgs {
    fun toBundle(): Bundle = Bundle().apply {
        putSerializable("category", category)
        putSerializable("action", action)
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PacksFragmentArgs {
            // The class loader is set before reading, so the enum values can be deserialized.
            bundle.setClassLoader(PacksFragmentArgs::class.java.classLoader)
            val category = requireNotNull(bundle.getSerializable("category") as Categories?) {
                "Required argument \"category\" is missing and does not have an android:defaultValue"
            }
            val action = requireNotNull(bundle.getSerializable("action") as Actions?) {
                "Required argument \"action\" is missing and does not have an android:defaultValue"
            }
            return PacksFragmentArgs(category, action)
        }
    }
}
