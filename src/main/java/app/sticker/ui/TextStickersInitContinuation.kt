package app.sticker.ui

import com.pelridex.stickerapp.frg.TextStickersFragment

/**
 * Runs the text sticker loading of the fragment once its view is created.
 */
internal fun TextStickersFragment.initTextStickers() {
    // Hands this fragment to the static loader, which does the actual loading.
    loadTextStickers()
}
