/*
 * Suspending FilesFragment helper that just delegates to loadFolders, so it must run inside a
 * coroutine.
 */
package app.sticker.ui

import com.pelridex.stickerapp.frg.FilesFragment

internal suspend fun FilesFragment.loadFoldersAfterViewCreated() {
    loadFolders()
}
