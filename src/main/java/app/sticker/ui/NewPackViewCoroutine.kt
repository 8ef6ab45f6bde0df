/*
 * Runs the pack load on the IO dispatcher so the DAO read stays off the main thread. The load
 * switches back to Main for the view update.
 */
package app.sticker.ui

import com.pelridex.stickerapp.frg.NewPackFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class NewPackViewCoroutine(private val fragment: NewPackFragment) {
    suspend operator fun invoke() {
        withContext(Dispatchers.IO) {
            NewPackLoadCoroutine(fragment).invoke()
        }
    }
}
