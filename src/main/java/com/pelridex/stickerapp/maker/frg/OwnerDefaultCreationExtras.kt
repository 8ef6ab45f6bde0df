/*
 * Resolves the lazy owner when invoked and returns its default CreationExtras if it has a default
 * factory, otherwise CreationExtras.Empty.
 */
package com.pelridex.stickerapp.maker.frg

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

@PublishedApi
internal class OwnerDefaultCreationExtras(
    private val source: Lazy<ViewModelStoreOwner>
) : Function0<CreationExtras> {
    override fun invoke(): CreationExtras {
        // Reading source.value here, rather than in the constructor, delays resolving the owner
        // until extras are needed.
        val owner = source.value
        return (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
            ?: CreationExtras.Empty
    }
}
