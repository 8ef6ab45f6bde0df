/*
 * Saves the sticker held by the fragment's view model into an app-named folder under the shared
 * Pictures directory, then asks the media scanner to index it. The target name is built from
 * packId and fileName. The source is fetched through Glide, and the first request is retried once
 * if it throws. On Android Q and later the file goes to the fragment's saveToMediaStore. Older
 * versions copy it into the folder only while storage permission is held. Any Throwable raised on
 * the way leaves the result false.
 */
package app.sticker.ui

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Environment
import com.pelridex.stickerapp.R
import com.pelridex.stickerapp.data.GlideApp
import com.pelridex.stickerapp.frg.StickerDetailsFragment
import kotlinx.coroutines.CoroutineScope
import java.io.File

/**
 * Coroutine-backed implementation that saves an animated sticker
 * to the public Pictures folder.
 * Returns true if the sticker already exists or the download/save completed,
 * false on error or when the storage permission is missing.
 */
class AnimatedStickerDownloader(private val scope: CoroutineScope, private val fragment: StickerDetailsFragment) {

    suspend fun run(): Boolean {
        val outputDirectory = File(
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
                .toString() + "/" + fragment.getString(R.string.app_name)
        )
        // The mkdirs outcome is stored but never read; the existence check and the save go ahead
        // either way.
        val isDirectoryCreated = outputDirectory.exists() || outputDirectory.mkdirs()
        val sticker = fragment.viewModel.sticker
        // For example, packId "p1" and fileName "a.webp" give "p1_a.webp" in that folder, and the
        // same name is passed to MediaStore on Q and later.
        val image = File(outputDirectory, sticker.packId + "_" + sticker.fileName)
        val fileDone = image.exists()
        var result = false

        if (fileDone) {
            return true
        }

        try {
            // submit().get() blocks the current thread until Glide delivers the downloaded file or
            // fails.
            val file = try {
                GlideApp.with(fragment)
                    .downloadOnly()
                    .load(sticker.fileUri)
                    .placeholder(android.R.drawable.progress_indeterminate_horizontal)
                    .error(android.R.drawable.stat_notify_error)
                    .submit()
                    .get()
            } catch (ex: Exception) {
                // The retry is the same request; if it also throws, the outer catch ends the
                // attempt with false.
                GlideApp.with(fragment)
                    .downloadOnly()
                    .load(sticker.fileUri)
                    .placeholder(android.R.drawable.progress_indeterminate_horizontal)
                    .error(android.R.drawable.stat_notify_error)
                    .submit()
                    .get()
            }

            // No permission check is made on this path, and the scan intent carries the Uri
            // returned by saveToMediaStore.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                val mediaStoreUri = fragment.saveToMediaStore(fragment.requireContext(), file, sticker.packId + "_" + sticker.fileName)
                val mediaScanIntent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
                mediaScanIntent.data = mediaStoreUri
                // The broadcast is skipped while the fragment is being removed, but the save still
                // counts as done.
                if (!fragment.isRemoving) {
                    fragment.activity?.sendBroadcast(mediaScanIntent)
                }
                result = true
            } else {
                // Here only the permission request is started and result stays false, so a later
                // call after the grant comes through this branch again.
                if (!StickerDetailsFragment.hasStoragePermission(fragment)) {
                    StickerDetailsFragment.requestStoragePermission(fragment)
                } else {
                    fragment.copyFile(file, image)
                    val filePath = image.absolutePath
                    if (filePath != null) {
                        val mediaScanIntent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
                        val f = File(filePath)
                        val contentUri = Uri.fromFile(f)
                        mediaScanIntent.data = contentUri
                        // The scan is sent only while the view binding exists, yet result becomes
                        // true either way.
                        if (fragment.binding != null) {
                            fragment.activity?.sendBroadcast(mediaScanIntent)
                        }
                    }
                    result = true
                }
            }
        } catch (t: Throwable) {
            t.message
        }
        return result
    }
}
