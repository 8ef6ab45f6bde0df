/*
 * Downloads the current sticker's file, copies it into a new temporary file and opens the edit
 * screen with that file's Uri. The work runs inside repeatOnLifecycle, so it starts each time the
 * fragment reaches STARTED and is cancelled when the fragment drops below that state. A progress
 * dialog covers the download, and any failure ends in a toast.
 */
package app.sticker.ui

import android.net.Uri
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import com.pelridex.stickerapp.R
import com.pelridex.stickerapp.data.GlideApp
import com.pelridex.stickerapp.frg.StickerDetailsFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

suspend fun stickerDetailsEditJob(fc: StickerDetailsFragment) {
    try {
        com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().log("editButton")
    } catch (e: Exception) {
        e.printStackTrace()
    }
    fc.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
        fc.showProgressDialog()

        var gifFile: File? = withContext(Dispatchers.IO) {
            runCatching {
                try {
                    // If the first Glide download throws, the same load is tried once more, and a
                    // second failure falls through to the outer catch.
                    val tmpFile: File = try {
                        GlideApp.with(fc)
                                .downloadOnly()
                                .load(fc.viewModel.sticker.fileUri)
                                .submit()
                                .get()
                    } catch (e: Exception) {
                        GlideApp.with(fc)
                                .downloadOnly()
                                .load(fc.viewModel.sticker.fileUri)
                                .submit()
                                .get()
                    }
                    tmpFile.toString()
                    val cacheName = fc.viewModel.sticker.fileName
                    // createTempFile needs a prefix of at least three characters, so a shorter
                    // fileName throws here and the outer catch yields null.
                    val result = File.createTempFile(cacheName, "")
                    fc.copyFile(tmpFile, result)
                    result
                } catch (e: Throwable) {
                    e.printStackTrace()
                    null
                }

            }.getOrNull()
        }
        withContext(Dispatchers.Main) {
            // Close the progress dialog while the view is still there
            try {
                if (fc.binding != null) {
                    fc.progressDialog?.dismiss()
                }
            } catch (e: Exception) {
            }
            if (gifFile == null) {
                fc.showToast(R.string.toast_failed, 2500L)
                return@withContext
            }
            // Navigates only while the details screen is still the current destination; if
            // navigation has already moved on, the back stack is popped instead.
            if (fc.findNavController().currentDestination?.id == R.id.stickerDetailsFragment) {
                val fileUri = Uri.fromFile(gifFile)
                fc.findNavController().navigate(EditStickerArgs(fileUri, null, null, null))
            } else {
                fc.findNavController().popBackStack()
            }


        }
    }
}
