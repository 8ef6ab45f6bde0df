/*
 * Casts the supplied object to ViewModelStoreOwner on each call; an object of any other type
 * throws ClassCastException.
 */
package com.pelridex.stickerapp.maker.frg

import androidx.lifecycle.ViewModelStoreOwner

@PublishedApi
internal class ViewModelStoreCast(
    private val source: () -> Any
) : Function0<ViewModelStoreOwner> {
    override fun invoke() = source() as ViewModelStoreOwner
}
