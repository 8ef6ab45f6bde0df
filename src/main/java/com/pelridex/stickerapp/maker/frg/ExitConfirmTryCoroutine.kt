/*
 * Launches exit confirmation in the lifecycle scope; runCatching discards any exception, and
 * exitConfirm itself switches back to Main.
 */
package com.pelridex.stickerapp.maker.frg

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

fun EditorFragment.exitConfirmTry() = lifecycleScope.launch {
    runCatching {
        withContext(Dispatchers.IO) {
            exitConfirm()
        }
    }
}
