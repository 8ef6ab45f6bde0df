/*
 * Produces the host activity's ViewModelStore on demand, calling requireActivity at invocation
 * time.
 */
package com.pelridex.stickerapp.maker.frg

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

@PublishedApi
internal fun Fragment.activityViewModelStoreProducer3(): () -> ViewModelStore {
    return { requireActivity().viewModelStore }
}
