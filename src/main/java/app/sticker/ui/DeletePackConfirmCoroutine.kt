package app.sticker.ui

import com.pelridex.stickerapp.frg.MyPackDetailsFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Coroutine run when the pack deletion is confirmed in MyPackDetailsFragment.
 *
 * <p>Runs the deletion on the IO dispatcher and, if it succeeded, switches to the main dispatcher.
 */
class DeletePackConfirmCoroutine(
    private val fragment: MyPackDetailsFragment
) {
    suspend fun run() {
        val f = fragment
        // The result comes from DeletePackCoroutine, and exceptions from the deletion propagate
        // out of run.
        val result = withContext(Dispatchers.IO) {
            DeletePackCoroutine(this, f).deletePack()
        }
        // The main-dispatcher step runs only when the deletion returned true.
        if (result) {
            withContext(Dispatchers.Main) {
                DeletePackEmptyCoroutine().run()
            }
        }
    }

    /** Empty step run on the main dispatcher after a successful deletion. */
    class DeletePackEmptyCoroutine {
        suspend fun run() {}
    }
}
