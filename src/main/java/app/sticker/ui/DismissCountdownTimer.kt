/*
 * Counts down in one-second ticks that do nothing, then dismisses the dialog when the time runs
 * out.
 */
package app.sticker.ui

import android.os.CountDownTimer
import androidx.appcompat.app.AlertDialog

/**
 * Automatically dismisses a dialog after a countdown.
 */
class DismissCountdownTimer(millis: Long, private val dialog: AlertDialog) : CountDownTimer(millis, 1000L) {

    override fun onFinish() {
        // Errors from dismiss are ignored.
        try {
            dialog.dismiss()
        } catch (ignored: Exception) {
        }
    }

    override fun onTick(millisUntilFinished: Long) {
    }
}
