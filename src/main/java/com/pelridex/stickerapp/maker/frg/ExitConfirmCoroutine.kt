/*
 * Runs exitConfirmReset on the main dispatcher and returns its navigateUp result.
 */
package com.pelridex.stickerapp.maker.frg

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun EditorFragment.exitConfirm(): Boolean = withContext(Dispatchers.Main) {
    exitConfirmReset()
}
