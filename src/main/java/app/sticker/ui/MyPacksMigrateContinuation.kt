/*
 * Dismisses the fragment's progress dialog unless its binding is already null; any exception is
 * ignored.
 */
package app.sticker.ui

import com.pelridex.stickerapp.frg.MyPacksFragment

class MyPacksMigrateContinuation(
    private val f: MyPacksFragment
) {

    fun run() {

        try {

            if (f.binding == null) {
                return
            }
            f.progressDialog?.dismiss()
        } catch (e: Exception) {
        }

    }

}
