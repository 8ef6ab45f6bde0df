/*
 * Navigation arguments holding a text resource id, a duration and a text string, with value
 * equality over all three fields and a parser that builds them from a Bundle.
 */
package app.sticker.ui

import android.os.Bundle
import androidx.navigation.NavArgs

class ToastFragmentArgs(val textInt: Int, val duration: Long, val textStr: String) : NavArgs {

	override fun equals(other: Any?): Boolean {
		if (this === other) {
			return true
		}
		if (other !is ToastFragmentArgs) {
			return false
		}
		if (textInt != other.textInt) {
			return false
		}
		if (textStr != other.textStr) {
			return false
		}
		return duration == other.duration
	}

	override fun hashCode(): Int {
		var result = textInt * 31
		result = (result + textStr.hashCode()) * 31
		// The Long is folded into an Int by XOR of its high and low halves; for a duration of 1500
		// the high half is 0, so 1500 is added.
		return result + (duration xor (duration ushr 32)).toInt()
	}

	override fun toString(): String {
		return "ToastFragmentArgs(textInt=$textInt, textStr=$textStr, duration=$duration)"
	}

	companion object {
		@JvmStatic
		fun fromBundle(bundle: Bundle): ToastFragmentArgs {
			bundle.setClassLoader(ToastFragmentArgs::class.java.classLoader)
			// text_int is the only required key; text_str falls back to a fixed default string and
			// duration falls back to 1500L when absent.
			if (!bundle.containsKey("text_int")) {
				throw IllegalArgumentException("Required argument \"text_int\" is missing and does not have an android:defaultValue")
			} else {
				val textInt = bundle.getInt("text_int")
				val textStr: String
				if (bundle.containsKey("text_str")) {
					// A text_str key that is present with a null value throws rather than using
					// the default.
					textStr = bundle.getString("text_str")
						?: throw IllegalArgumentException("Argument \"text_str\" is marked as non-null but was passed a null value.")
				} else {
					textStr = "00"
				}

				val duration = if (bundle.containsKey("duration")) bundle.getLong("duration") else 1500L

				return ToastFragmentArgs(textInt, duration, textStr)
			}
		}
	}
}
