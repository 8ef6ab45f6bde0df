/*
 * Uri callback whose invoke converts the Uri to text and returns Unit.
 */
package app.sticker.ui

import android.net.Uri

class UriLogger: Function1<Uri, Unit> {
    override fun invoke(p1: Uri) {
        p1.toString()
    }
}
