/*
 * Feeds a ViewPager2 with one page per StickersCollection, choosing the fragment type from the
 * collection's packageID. getItemCount reads the size of collections, and each fragment copies a
 * listener when it is built. So collections and both listeners must be assigned before pages are
 * created.
 */
package app.editor.picker

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.editor.StickersListFragment
import listeners.OnPackClickListener
import app.sticker.listeners.OnStickerClickListener
import app.sticker.ui.EmojisFragment
import com.pelridex.stickerapp.maker.frg.EditorFragment
import com.pelridex.stickerapp.maker.models.StickersCollection

class EditorPagerAdapter(fragmentActivity: EditorFragment) :
    FragmentStateAdapter(fragmentActivity) {

    var collections: List<StickersCollection> = ArrayList() //get stickers collection names and images

    var onStickerClickListener: OnStickerClickListener? = null
    var onPackClickListener: OnPackClickListener? = null


    override fun createFragment(position: Int): Fragment {

        // A packageID of "0" gets the emoji page with the pack listener. Every other collection
        // gets a sticker list whose arguments carry the package ID and a URL made by joining
        // rootUrl and packageURL.
        if (collections[position].packageID  == "0") {
            val fragment = EmojisFragment()
            fragment.listener = onPackClickListener
            return fragment

        } else {
            val fragment = StickersListFragment()
            val pack = Bundle()
            pack.putString("packageID",collections[position].packageID)
            pack.putString("packageURL",collections[position].rootUrl + collections[position].packageURL)
            fragment.listener = onStickerClickListener
            fragment.arguments = pack
            return fragment
        }


    }


    override fun getItemCount(): Int {
        return collections.size
    }

    /**
     * Item ids are the positions themselves, so FragmentStateAdapter keys each kept fragment by
     * its slot, not by the collection that occupies it.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
    }
}
