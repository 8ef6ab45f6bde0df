package app.sticker.ui

import android.os.CountDownTimer
import androidx.appcompat.app.AlertDialog

internal class DismissDialogTimer(
    private val dialog: AlertDialog
) : CountDownTimer(2000L, 1000L) {
    override fun onFinish() {
        try {
            // No dismiss once the dialog is no longer showing, and dismiss errors are swallowed.
            if (dialog.isShowing) {
                dialog.dismiss()
            }
        } catch (ignore: Exception) {
        }
    }

    override fun onTick(millisUntilFinished: Long) {
        // no-op
    }
}
