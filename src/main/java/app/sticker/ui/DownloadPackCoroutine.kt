/*
 * Hands both directory paths to FileCopier and runs its copy, then reads the pack's sticker files
 * and replaces the pack's sticker rows with them. It then points the pack's tray image at
 * tray.webp, stores the new sticker count, and clears the loading state on the main dispatcher.
 */
package app.sticker.ui

import com.pelridex.stickerapp.data.Sticker
import com.pelridex.stickerapp.frg.DownloadMyPackFragment
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

suspend fun downloadPackCoroutine(
    wpMediaDirectory: File,
    appMediaDirectory: File,
    fragment: DownloadMyPackFragment
) {

    val copyWpMediaFiles = FileCopier(wpMediaDirectory.absolutePath, appMediaDirectory.absolutePath)
    copyWpMediaFiles.copy()

    val stickers = PackRepository.StickerFileUri.readPackStickers(
        fragment.requireContext(),
        fragment.viewModel.pack
    )

    val stickersToInsert = ArrayList<Sticker>()
    for (sticker in stickers) {
        // These four file names are left out of both the stored rows and the count; for example,
        // 12 files including two of them store 10.
        if (sticker.fileName != "packsticker1.webp" && sticker.fileName != "packsticker2.webp" &&
            sticker.fileName != "dumm_2.webp" && sticker.fileName != "dumm_3.webp"
        ) {
            stickersToInsert.add(sticker)
        }
    }

    // Deleting first makes a re-download replace rows rather than add to them; if every file is
    // filtered out, the pack ends with none.
    fragment.database.value.dao!!
        .deleteStickersForPack(fragment.viewModel.pack.identifier)

    if (stickersToInsert.isNotEmpty()) {
        fragment.database.value.dao!!.insertStickers(stickersToInsert)
    }

    fragment.database.value.dao!!.apply {
        val pack = getPack(fragment.viewModel.pack.identifier)
        val image =
            PackRepository.StickerFileUri.getFileUri(fragment.viewModel.pack.identifier, "tray.webp")
                .toString()
        pack.trayImageUrl = image
        pack.stickersCount = stickersToInsert.size
        fragment.database.value.dao?.updatePack(pack)
    }
    fragment.scope.launch(Dispatchers.Main) {
        fragment.setLoading(false, false)
    }
}
