/*
 * Opens the new-pack bottom sheet fully expanded when its dialog is shown, by finding the sheet
 * frame in the fragment's dialog and setting its behavior state.
 */
package app.sticker.ui

import android.content.DialogInterface
import android.widget.FrameLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.pelridex.stickerapp.R
import com.pelridex.stickerapp.frg.NewPackFragment

class NewPackDialogShowListener(private val fragment: NewPackFragment) : DialogInterface.OnShowListener {

    override fun onShow(di: DialogInterface?) {

        // A dialog of any other type throws ClassCastException here.
        di as BottomSheetDialog
        val bottomSheetInternal = fragment.dialog?.findViewById<FrameLayout>(R.id.design_bottom_sheet)
        BottomSheetBehavior.from<FrameLayout>(bottomSheetInternal!!).state = BottomSheetBehavior.STATE_EXPANDED
    }
}
