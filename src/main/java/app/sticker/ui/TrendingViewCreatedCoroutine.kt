/*
 * Runs an empty suspend block each time the fragment view reaches STARTED, as long as the view
 * lifecycle is not already destroyed.
 */
package app.sticker.ui

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.pelridex.stickerapp.frg.TrendingFragment

suspend fun trendingViewCreatedCoroutine(fragment: TrendingFragment) {



    fragment.viewLifecycleOwner.apply {
        if (lifecycle.currentState != Lifecycle.State.DESTROYED) {
            // The block restarts on each return to STARTED and is cancelled below it, so this call
            // suspends until the lifecycle is destroyed.
            repeatOnLifecycle(Lifecycle.State.STARTED){
                emptyTrendingCoroutine()
            }
        }
    }
}

private suspend fun emptyTrendingCoroutine(){

}
