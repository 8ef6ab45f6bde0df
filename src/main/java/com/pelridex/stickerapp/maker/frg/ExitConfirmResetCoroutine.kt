/*
 * Resets the text and draw style selections, detaches the back-press callback and navigates up.
 */
package com.pelridex.stickerapp.maker.frg

import androidx.navigation.fragment.findNavController

suspend fun EditorFragment.exitConfirmReset(): Boolean {

    // Exceptions thrown while resetting the styles are swallowed, so callback removal and
    // navigation still run.
    try {
        textStyleViewModel.selectedItem.value = null
        drawStyleViewModel.selectedItem.value = defaultDrawStyle()
    } catch (e: Exception) { }

    callback.isEnabled = false
    callback.remove()
    return findNavController().navigateUp()
}
