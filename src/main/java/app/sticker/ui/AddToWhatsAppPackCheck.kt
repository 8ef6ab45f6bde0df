/*
 * Looks up the pack named by the fragment's navigation arguments in PackRepository and reports
 * true only when the lookup returns a record.
 */
package app.sticker.ui

import android.content.Context
import com.pelridex.stickerapp.frg.AddToWhatsAppFragment
import repository.PackRepository

class AddToWhatsAppPackCheck(
    private val context: Context,
    private val fragment: AddToWhatsAppFragment
) {
    suspend fun run(): Boolean {
        val r = PackRepository.findPack(context, fragment.args.pack.identifier)
        r?.name
        return r != null
    }
}
