/*
 * Supplies the fragment's arguments when invoked and throws IllegalStateException if they are null
 * at that moment.
 */
package com.pelridex.stickerapp.maker.frg

import android.os.Bundle
import androidx.fragment.app.Fragment

@PublishedApi
internal class FragmentArgumentsProvider(private val fragment: Fragment) : Function0<Bundle> {
    override fun invoke(): Bundle = fragment.arguments
        ?: throw IllegalStateException("Fragment $fragment has null arguments")
}
