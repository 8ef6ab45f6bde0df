/*
 * Saves the sticker held by the fragment's view model into an app-named Pictures folder under the
 * name packId_fileName. It returns true at once if that file already exists. Glide fetches the
 * file in one blocking request. If the fragment's binding is gone afterwards, run returns false
 * without saving. Q and later hand the file to saveImageToMediaStore, older versions copy it into
 * the folder when storage permission is held, and both paths then send a media scan broadcast
 * while the fragment is attached.
 */
package app.sticker.ui

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Environment
import com.pelridex.stickerapp.R
import com.pelridex.stickerapp.data.GlideApp
import com.pelridex.stickerapp.frg.MyStickerDetailsFragment
import kotlinx.coroutines.CoroutineScope
import java.io.File

    /**
    * Coroutine implementation that saves a sticker to public Pictures folder (Q+ uses MediaStore,
    * pre-Q copies to folder and triggers MediaScanner).
    * Returns true on completed/queued save; false on error.
    */
    class MyStickerDownloader(private val scope: CoroutineScope, private val fragment: MyStickerDetailsFragment) {

        suspend fun run(): Boolean {
            val outputDirectory = File(
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
                    .toString() + "/" + fragment.getString(R.string.app_name)
            )
            val isDirectoryCreated = outputDirectory.exists() || outputDirectory.mkdirs()
            val sticker = fragment.viewModel.sticker
            val image = File(outputDirectory, sticker.packId + "_" + sticker.fileName)

            if (image.exists()) {
                return true
            }

            var success = false
            try {
                // There is no retry: a failed request throws straight into the catch and gives
                // false.
                val file = GlideApp.with(fragment)
                    .downloadOnly()
                    .load(sticker.fileUri)
                    .submit()
                    .get()

                // This check runs after the blocking download, so a view destroyed during the wait
                // stops the save.
                if (fragment.binding == null) {
                    return false
                }

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    val mediaStoreUri = fragment.saveImageToMediaStore(fragment.requireContext(), file, sticker.packId + "_" + sticker.fileName)
                    val mediaScanIntent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
                    mediaScanIntent.data = mediaStoreUri
                    if (!fragment.isDetached) {
                        fragment.activity?.sendBroadcast(mediaScanIntent)
                    }
                    success = true
                } else {
                    // Without permission the request is started and nothing is written on this
                    // call.
                    if (!fragment.hasStoragePermission()) {
                        fragment.requestStoragePermission()
                        success = false
                    } else {
                        MyStickerDetailsFragment.copyFile(fragment, file, image)
                        val filePath = image.absolutePath
                        if (filePath != null) {
                            val mediaScanIntent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
                            val f = File(filePath)
                            val contentUri = Uri.fromFile(f)
                            mediaScanIntent.data = contentUri
                            // A detached fragment skips the broadcast, but the copy still counts
                            // as success.
                            if (!fragment.isDetached) {
                                fragment.activity?.sendBroadcast(mediaScanIntent)
                            }
                        }
                        success = true
                    }
                }
            } catch (t: Throwable) {
                t.message
                success = false
            }

            return success
        }
    }
