/*
 * Records each count emitted to the home fragment and makes the fragment's root view visible when
 * the count differs from the last one while previousTotal is above zero.
 */
package app.sticker.ui

import android.view.View
import com.pelridex.stickerapp.frg.HomeFragment

internal class HomePackCountObserver(
    private val fragment: HomeFragment,
) : (Int?) -> Unit {

    override fun invoke(data: Int?) {
        val errorIfNull = fragment.previousTotal
        try {
            if ((data == null || fragment.visibleItemCount != data)) {
                // previousTotal grows by one per handled value, so if it starts at 0, the first
                // value is only recorded and a later, different value makes root visible.
                if ((fragment.previousTotal > 0))
                    fragment.binding!!.run {
                        root.visibility = View.VISIBLE
                    }
            }
            fragment.run {
                // A null value throws here after the visibility step, so neither field changes;
                // the catch only prints the trace.
                visibleItemCount = data!!
                previousTotal++
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


}
