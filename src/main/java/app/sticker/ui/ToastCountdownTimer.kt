package app.sticker.ui

import android.os.CountDownTimer
import android.text.format.DateUtils
import com.pelridex.stickerapp.frg.ToastFragment

/**
 * [CountDownTimer] subclass that dismisses the [ToastFragment].
 *
 * @property fragment The [ToastFragment] that is dismissed by the timer.
 * @constructor Creates a [ToastCountdownTimer].
 *
 * @param millisInFuture The number of millis in the future from the call to [start] until the
 * countdown is done and [onFinish] is called.
 */
class ToastCountdownTimer(
  private val fragment: ToastFragment,
  millisInFuture: Long,
) : CountDownTimer(millisInFuture, DateUtils.SECOND_IN_MILLIS) {
  /**
   * Callback fired on regular interval.
   *
   * @param millisUntilFinished The amount of time until finished.
   */
  override fun onTick(millisUntilFinished: Long) {
    // NO-OP.
  }

  /** Callback fired when the time is up. */
  override fun onFinish() {
    // The timer ticks once a second, but onTick does nothing. Only onFinish acts, and an exception
    // thrown while hiding is caught here.
    try {
      // The toast is hidden only while binding is non-null. Otherwise the finish does nothing.
      if (fragment.binding != null) {
        fragment.dismiss()
      }
    } catch (e: Exception) {
    }
  }
}
