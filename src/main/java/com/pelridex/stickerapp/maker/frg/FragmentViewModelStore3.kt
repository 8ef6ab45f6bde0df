/*
 * Lazily supplies the host activity's default CreationExtras; requireActivity runs when invoked.
 */
package com.pelridex.stickerapp.maker.frg

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

@PublishedApi
internal fun Fragment.activityCreationExtrasProducer3(): () -> CreationExtras {
    return { requireActivity().defaultViewModelCreationExtras }
}
