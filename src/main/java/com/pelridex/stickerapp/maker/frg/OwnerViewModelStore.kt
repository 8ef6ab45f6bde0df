/*
 * Returns the ViewModelStore of a lazily resolved owner, resolving that owner only when invoked.
 */
package com.pelridex.stickerapp.maker.frg

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

@PublishedApi
internal class OwnerViewModelStore(
    private val source: Lazy<ViewModelStoreOwner>
) : Function0<ViewModelStore> {
    override fun invoke() = source.value.viewModelStore
}
