/*
 * Shows the progress bar and hides the recycler view, then starts loading the text stickers. The
 * binding must be non-null here because it is force-unwrapped.
 */
package app.sticker.ui

import android.view.View
import com.pelridex.stickerapp.frg.TextStickersFragment

internal class TextStickersProgressUpdater(private val fragment: TextStickersFragment) {
    suspend fun invoke(input: Any?): Any {
        val binding = fragment.binding
        binding!!.packsDetailsProgressBar.setVisibility(View.VISIBLE)
        binding!!.packDetailsRecyclerview.setVisibility(View.INVISIBLE)
        fragment.loadTextStickers()
        return Unit
    }
}
