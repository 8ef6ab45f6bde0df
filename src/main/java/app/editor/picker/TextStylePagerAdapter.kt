package app.editor.picker

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.editor.TextColorFragment
import com.pelridex.stickerapp.maker.frg.EditorFontsFragment

/**
 * The editor's text style pages: fonts and styles, then colours.
 */
class TextStylePagerAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {

    override fun getItemCount(): Int = 2

    override fun createFragment(position: Int): Fragment =
        if (position == 0) EditorFontsFragment() else TextColorFragment()
}
