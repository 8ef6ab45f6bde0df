/*
 * Backs a one-page ViewPager2 showing a BorderColorFragment. The fragment's colorChangeListener
 * gets decorationSource at creation, so decorationSource must be set before the pager builds its
 * page.
 */
package app.editor.picker

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.editor.BorderColorFragment
import listeners.ColorChangeListener

class DecorationFragmentAdapter(fragmentActivity: Fragment) : FragmentStateAdapter(fragmentActivity) {
    var decorationSource: ColorChangeListener? = null

    override fun getItemCount(): Int {
        return 1
    }

    override fun createFragment(position: Int): Fragment {
        val fragment = BorderColorFragment()
        fragment.colorChangeListener = decorationSource
        return fragment
    }
}
