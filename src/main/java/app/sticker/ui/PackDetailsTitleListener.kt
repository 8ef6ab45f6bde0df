/*
 * Collapsing-toolbar listener: sets the title to the pack name when the app bar state is 2 and
 * clears it at state 1. Other states, or a null pack, leave the title unchanged; a null binding
 * throws.
 */
package app.sticker.ui

import app.navigation.AppBarStateChangeListener
import com.google.android.material.appbar.AppBarLayout
import com.pelridex.stickerapp.frg.MyPackDetailsFragment

class PackDetailsTitleListener(private val fragment: MyPackDetailsFragment) : AppBarStateChangeListener() {
    override fun onStateChanged(appBarLayout: AppBarLayout, state: Int) {
        val pack = fragment.viewModel.pack.value
        if (pack != null) {
            if (state == 2) {
                fragment.binding!!.mainCol.setTitle(pack.name)
            } else if (state == 1) {
                fragment.binding!!.mainCol.setTitle("")
            }
        }
    }
}
