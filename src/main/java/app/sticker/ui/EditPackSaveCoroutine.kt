/*
 * Saves a pack in two steps: the database write and file sync run on the IO dispatcher, then the
 * navigate-or-toast reaction runs on Main with the write's Boolean result.
 */
package app.sticker.ui

import com.pelridex.stickerapp.data.StickerPack
import com.pelridex.stickerapp.frg.EditPackFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class EditPackSaveCoroutine
constructor(private val fragment: EditPackFragment, private val pack: StickerPack?) {
    suspend operator fun invoke() {
        val resultSave: Boolean = withContext(Dispatchers.IO) {
            EditPackDatabaseCoroutine(fragment, pack).invoke()
        }
        withContext(Dispatchers.Main) { EditPackResultCoroutine(resultSave, fragment).invoke() }
    }
}
