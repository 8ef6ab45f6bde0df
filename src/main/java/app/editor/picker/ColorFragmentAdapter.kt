/*
 * Backs a one-page ViewPager2 whose page is a BackgroundFragment. colorSource is copied into that
 * fragment when it is created, so it must be set before the pager builds the page.
 */
package app.editor.picker

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.editor.BackgroundFragment
import listeners.ColorChangeListener

class ColorFragmentAdapter(fragmentActivity: Fragment) : FragmentStateAdapter(fragmentActivity) {
    var colorSource: ColorChangeListener? = null

    override fun getItemCount(): Int {
        return 1
    }

    override fun createFragment(position: Int): Fragment {
        val fragment = BackgroundFragment()
        fragment.colorListener = colorSource
        return fragment
    }
}
