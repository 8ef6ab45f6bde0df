/*
 * Chooses the ViewModel factory for a lazily resolved owner: the owner's default factory if it
 * provides one, otherwise the fragment's own default factory.
 */
package com.pelridex.stickerapp.maker.frg

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

@PublishedApi
internal class OwnerViewModelFactory(
    private val fragment: Fragment,
    private val source: Lazy<ViewModelStoreOwner>
) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        // Resolving the owner here defers it until the factory is actually requested.
        val owner = source.value
        return (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
            ?: fragment.defaultViewModelProviderFactory
    }
}
