package extensions

import android.content.Context
import android.widget.Toast
import androidx.annotation.StringRes

/** Shows a short toast with the given text. */
fun Context.toast(@StringRes textId: Int) {
    Toast.makeText(this, textId, Toast.LENGTH_SHORT).show()
}
