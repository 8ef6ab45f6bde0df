/*
 * Shares the current sticker. It downloads the sticker through Glide, copies it into a temp file
 * under cache/images, wraps that file in a FileProvider Uri and opens a share chooser. The result
 * is true only when the chooser was started; every caught failure returns false.
 */
package app.sticker.ui

import android.content.Intent
import android.net.Uri
import androidx.core.content.FileProvider
import com.pelridex.stickerapp.R
import com.pelridex.stickerapp.data.GlideApp
import com.pelridex.stickerapp.frg.MyStickerDetailsFragment
import java.io.File

internal fun MyStickerDetailsFragment.shareSticker(): Boolean {
    val folder = File(requireContext().cacheDir.absolutePath, "images")
    if (!folder.exists()) folder.mkdirs()
    var out = false

    try {
        // packId is the temp-file prefix and fileName the suffix. A prefix shorter than three
        // characters makes createTempFile throw, which the outer catch turns into false.
        val file = File.createTempFile(viewModel.sticker.packId, viewModel.sticker.fileName, folder)
        // submit().get() blocks the calling thread until Glide has the file on disk.
        val img = GlideApp.with(this).downloadOnly().load(viewModel.sticker.fileUri).submit().get() as File
        MyStickerDetailsFragment.copyFile(this, img, file)

        var fo: Uri? = null
        try {
            // The authority must match the provider declared as packageName plus ".provider", or
            // getUriForFile throws and fo stays null.
            fo = FileProvider.getUriForFile(requireContext(), requireContext().packageName + ".provider", file)
        } catch (e: IllegalArgumentException) {
            file.toString()
            e.printStackTrace()
        }

        if (fo == null) {
            return false
        }

        val intent = Intent(Intent.ACTION_SEND)
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
        // Read permission lets the receiving app open the content Uri.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        intent.setDataAndType(fo, requireActivity().contentResolver.getType(fo))
        intent.putExtra(Intent.EXTRA_STREAM, fo)
        startActivity(Intent.createChooser(intent, getString(R.string.btn_share)))
        out = true
    } catch (t: Throwable) {
        t.message
    }

    return out
}
