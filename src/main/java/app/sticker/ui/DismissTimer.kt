package app.sticker.ui

import android.os.CountDownTimer
import androidx.appcompat.app.AlertDialog
import com.pelridex.stickerapp.frg.MyPackDetailsFragment

/**
 * Fires once after 3.5 s. The one-second ticks do nothing.
 */
class DismissTimer(private val fragment: MyPackDetailsFragment, private val alertDialog: AlertDialog) :
    CountDownTimer(3500, 1000) {
    override fun onTick(millisUntilFinished: Long) {
    }

    override fun onFinish() {
        try {
            // Skips dismissal once the fragment's view is gone.
            if (fragment.binding != null) {
                alertDialog.dismiss()
            }
        } catch (ignore: Exception) {
        }
    }


}
