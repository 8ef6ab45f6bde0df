/*
 * Builds navigation directions from the fragment's shared arguments plus the chosen pack, then
 * navigates to them. Navigation must happen on the main thread, which CreateNewPackCoroutine
 * ensures by switching to Dispatchers.Main.
 */
package app.sticker.ui

import androidx.navigation.fragment.findNavController
import app.navigation.AddStickerToPackDirections
import com.pelridex.stickerapp.data.StickerPack
import com.pelridex.stickerapp.frg.ChoosePackFragment

fun ChoosePackFragment.CreateNewPackNavCoroutine(pack: StickerPack) {
    val sharedArgs = getShareArgs()
    val sticker = sharedArgs.sticker
    val action = sharedArgs.action
    val stickerUri = sharedArgs.stickerUri
    // Cast to the nullable-element Uri array type that the directions constructor takes.
    val stickersUris = sharedArgs.stickersUris as Array<android.net.Uri?>?
    val directions = AddStickerToPackDirections(action, pack, sticker, stickerUri, stickersUris)
    findNavController().navigate(directions)
}
