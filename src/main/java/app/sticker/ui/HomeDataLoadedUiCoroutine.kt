package app.sticker.ui

import android.view.View
import com.pelridex.stickerapp.frg.HomeFragment

fun HomeFragment.HomeDataLoadedUiCoroutine() {
    // hide progress bar
    binding!!.progressBar.visibility = View.INVISIBLE
    binding!!.contentView.visibility = View.VISIBLE
}
