/*
 * Returns a deferred producer for the host activity's default ViewModel factory; requireActivity
 * runs only when the producer is invoked.
 */
package com.pelridex.stickerapp.maker.frg

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

@PublishedApi
internal fun Fragment.activityViewModelFactoryProducer1(): () -> ViewModelProvider.Factory {
    return { requireActivity().defaultViewModelProviderFactory }
}
