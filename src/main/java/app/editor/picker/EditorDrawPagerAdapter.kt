/*
 * Hosts a single ViewPager2 page, an EditorDrawFragment whose drawHelper is the editorListener
 * held here; each fragment takes the value at creation, so the listener must be set first.
 */
package app.editor.picker

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import util.EditorDrawListener
import com.pelridex.stickerapp.maker.frg.EditorDrawFragment

class EditorDrawPagerAdapter (fragmentActivity: Fragment):
    FragmentStateAdapter(fragmentActivity) {
    var editorListener: EditorDrawListener? = null

    override fun createFragment(position: Int): Fragment {
        val fragment = EditorDrawFragment()
        fragment.drawHelper = editorListener
        return fragment
    }


    override fun getItemCount(): Int {
        // Fixed at one page, so createFragment is only asked for position 0.
        return 1
    }


}
