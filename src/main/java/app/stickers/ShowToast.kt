package app.stickers

import android.content.Context
import android.widget.Toast

/**
 * Shows a short toast with the given text resource.
 */
fun Context.showToast(resId: Int) {
    Toast.makeText(this, resId, Toast.LENGTH_SHORT).show()
}
