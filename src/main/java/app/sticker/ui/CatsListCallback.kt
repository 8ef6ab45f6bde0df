/*
 * Receives the category list for the cats screen, hides the loading view when the list has items,
 * and hands the list to the fragment's adapter. When items arrive, the stored "vIncrementUse"
 * value is 0, and navigation sits on the cats destination, it asks the hosting HomeActivity to
 * show its add-to-WhatsApp guide.
 */
package app.sticker.ui

import android.view.View
import androidx.navigation.fragment.findNavController
import com.pelridex.stickerapp.R
import com.pelridex.stickerapp.activities.HomeActivity
import com.pelridex.stickerapp.frg.CatsFragment
import app.stickers.PrefUtils
import com.pelridex.stickerapp.data.PackList

class CatsListCallback(fragment: CatsFragment) : (List<PackList>?) -> Unit {
    val fragment: CatsFragment
    override fun invoke(list: List<PackList>?) {
        try {
            // A null list throws on the !! and the outer catch swallows it, so nothing is
            // submitted.
            if (!list!!.isEmpty()) {
                fragment.binding!!.loadingView.visibility = View.INVISIBLE
            }
            fragment.catsAdapter.submitList(list)


            // now to auto guide
            if (!list.isEmpty()) {
                val context = fragment.context
                val dIncr = if (context != null) {
                    try {
                        // Here 5 stands for any non-zero value: a null result, a failed read or a
                        // missing context all keep the guide hidden.
                        PrefUtils.getInt(context, "vIncrementUse", 0) ?: 5
                    } catch (e: Exception) {
                        5
                    }
                } else 5
                if (dIncr == 0) if (fragment.findNavController()
                        .currentDestination?.id == R.id.catsFragment
                ) {
                    // user is sitting on cats fragment, showing guide
                    val homeActivity = fragment.requireActivity() as HomeActivity
                    homeActivity.showAddToWhatsAppGuide()
                }
            }
        } catch (ignored: Exception) {
        }
    }

    init {
        this.fragment = fragment
    }
}
