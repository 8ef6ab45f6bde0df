/*
 * Forces a bottom sheet dialog fully open as soon as it is shown, by finding the sheet container
 * view and setting its BottomSheetBehavior state to expanded.
 */
package app.sticker.ui

import android.content.DialogInterface
import android.widget.FrameLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.pelridex.stickerapp.R
import com.pelridex.stickerapp.frg.EditPackFragment

class BottomSheetShowListener(private val fragment: EditPackFragment) : DialogInterface.OnShowListener {
    override fun onShow(dialog: DialogInterface) {
        val d = dialog as BottomSheetDialog
        // The sheet is looked up through the fragment's dialog, and the !! throws if that dialog
        // or the view is absent.
        val bottomSheet = fragment.dialog?.findViewById<FrameLayout>(R.id.design_bottom_sheet)!!
        val behavior: BottomSheetBehavior<*> = BottomSheetBehavior.from(bottomSheet)
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
    }
}
