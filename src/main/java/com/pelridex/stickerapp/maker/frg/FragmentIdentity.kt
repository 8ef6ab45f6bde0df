/*
 * A Function0 that always returns the fragment it was constructed with.
 */
package com.pelridex.stickerapp.maker.frg

import androidx.fragment.app.Fragment

@PublishedApi
internal class FragmentIdentity(val fragmentToken: Fragment) : Function0<Fragment> {
    override fun invoke(): Fragment = fragmentToken
}
