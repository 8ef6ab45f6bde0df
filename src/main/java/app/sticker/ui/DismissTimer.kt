/*
 * Dismisses an alert dialog automatically 3.5 seconds after start() is called, and does nothing on
 * the one-second ticks.
 */
package app.sticker.ui

import android.os.CountDownTimer
import androidx.appcompat.app.AlertDialog

class DismissTimer(private val alertDialog: AlertDialog) :
    CountDownTimer(3500, 1000) {
    override fun onTick(millisUntilFinished: Long) {
    }

    override fun onFinish() {
        // Any exception from the check or the dismiss is swallowed.
        try {
            // Skips dismissal once the dialog is no longer showing.
            if (alertDialog.isShowing) {
                alertDialog.dismiss()
            }
        } catch (ignore: Exception) {
        }
    }


}
