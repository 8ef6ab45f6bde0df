/*
 * Shares the current sticker through a chooser. It makes sure an images folder exists in the app
 * cache and creates a temp file there. It then downloads the sticker through Glide, copies it into
 * the temp file and exposes that file via a FileProvider content URI. The result is true once the
 * chooser is started, and false when the URI can't be made or any step throws.
 */
package app.sticker.ui

import android.content.Intent
import android.net.Uri
import androidx.core.content.FileProvider
import com.pelridex.stickerapp.R
import com.pelridex.stickerapp.data.GlideApp
import com.pelridex.stickerapp.frg.StickerDetailsFragment
import kotlinx.coroutines.CoroutineScope

internal class ShareStickerCoroutine(
    private val scope: CoroutineScope,
    private val fragment: StickerDetailsFragment,
) {
    suspend operator fun invoke(): Boolean {
        // Buat folder cache jika belum ada
        val cacheDir = java.io.File(fragment.requireContext().cacheDir.absolutePath, "images")
        if (!cacheDir.exists()) {
            cacheDir.mkdirs()
        }

        // Any throwable from this block yields false. File.createTempFile throws if the packId
        // prefix is shorter than three characters, which also ends here.
        return try {
            // Buat file tujuan
            val localFile = java.io.File.createTempFile(
                fragment.viewModel.sticker.packId,
                fragment.viewModel.sticker.fileName.toString(),
                cacheDir
            )

            // Ambil file dari URI
            val targetFile = try {
                // submit().get() blocks until Glide has the file in its disk cache and returns it.
                // Glide rejects get() on the main thread, so the caller must run this on a
                // background thread. On failure the same request is tried once more.
                GlideApp.with(fragment)
                    .downloadOnly()
                    .load(fragment.viewModel.sticker.fileUri)
                    .placeholder(android.R.drawable.progress_indeterminate_horizontal)
                    .error(android.R.drawable.stat_notify_error)
                    .submit()
                    .get()
            } catch (e: Exception) {
                GlideApp.with(fragment)
                    .downloadOnly()
                    .load(fragment.viewModel.sticker.fileUri)
                    .placeholder(android.R.drawable.progress_indeterminate_horizontal)
                    .error(android.R.drawable.stat_notify_error)
                    .submit()
                    .get()
            }

            // Salin ke file tujuan
            fragment.copyFile(targetFile, localFile)

            // The authority is the package name plus ".provider" and must match a FileProvider
            // that covers the cache images folder. Otherwise getUriForFile throws
            // IllegalArgumentException, the URI becomes null and the method returns false.
            val contentUri: Uri? = try {
                FileProvider.getUriForFile(
                    fragment.requireContext(), fragment.requireContext().packageName + ".provider",
                    localFile
                )
            } catch (e: IllegalArgumentException) {
                localFile.toString()
                e.printStackTrace()
                null
            }

            if (contentUri == null) {
                return false
            }

            // Buat intent share
            val shareIntent = Intent("android.intent.action.SEND").apply {
                // Assigning flags replaces any earlier ones. The read grant is added afterwards so
                // the receiving app can open the content URI.
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
                addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                // The MIME type is taken from the content resolver for the provider URI.
                setDataAndType(
                    contentUri,
                    fragment.requireActivity().contentResolver.getType(contentUri)
                )
                putExtra(Intent.EXTRA_STREAM, contentUri)
            }

            fragment.startActivity(
                Intent.createChooser(shareIntent, fragment.getString(R.string.btn_share))
            )
            true

        } catch (e: Throwable) {
            e.message
            false
        }
    }
}
