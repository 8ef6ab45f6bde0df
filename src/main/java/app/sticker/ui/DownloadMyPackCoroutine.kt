/*
 * Starts the download of the signed-in user's backed-up pack archive from Firebase Storage into a
 * temporary file and reports progress in the fragment's text view. It runs only when the fragment
 * has a context, and the download starts inside a coroutine on the fragment's view lifecycle
 * scope. The storage reference and the download task are stored on the fragment. The text shows
 * the percentage while bytes arrive, then "Install" on success or "Download failed" on failure.
 * Any exception thrown while setting this up is swallowed without logging.
 */
package app.sticker.ui

import android.net.Uri
import android.util.Log
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.storage.FirebaseStorage
import com.pelridex.stickerapp.frg.DownloadMyPackFragment
import kotlinx.coroutines.launch
import java.io.File

class DownloadMyPackCoroutine(private val fragment: DownloadMyPackFragment) {
    fun run() {
        try {
            val binding = fragment.binding
            // The non-null assertion throws when the view binding is gone, and the outer catch
            // swallows that.
            binding!!.textView.setVisibility(View.VISIBLE)

            if (fragment.getContext() != null) {
                runCatching {
                    fragment.viewLifecycleOwner.lifecycleScope.launch {
                        val storageRef = FirebaseStorage.getInstance()
                        // A single download keeps retrying for up to 60 seconds before it fails.
                        storageRef.maxDownloadRetryTimeMillis = 60000L

                        val auth = FirebaseAuth.getInstance()
                        val user = auth.getCurrentUser()
                        // The path has the form
                        // backups/com.pelridex.stickerapp/<uid>/packs/<identifier>/<imageDataVersion>/pack.zip.
                        fragment.storageRef = storageRef.getReference()
                            .child("backups/com.pelridex.stickerapp/" + user?.getUid() + "/packs/" + fragment.viewModel.pack.identifier + "/" + fragment.viewModel.pack.imageDataVersion + "/pack.zip")
                        user?.getUid()
                        fragment.viewModel.pack.identifier
                        fragment.viewModel.pack.imageDataVersion

                        // The null suffix and directory give a ".tmp" file in the default
                        // temporary directory.
                        val localFile = File.createTempFile("pack", null, null)
                        fragment.viewModel.pack.identifier
                        fragment.storageRef!!
                            .downloadUrl
                            .addOnSuccessListener { }
                            .addOnFailureListener { }
                        val downloadTask = fragment.storageRef!!.getFile(Uri.fromFile(localFile))
                        // Kept on the fragment so other fragment code can reach the running task.
                        fragment.downloadTask = downloadTask
                        downloadTask
                            .addOnSuccessListener {
                                Log.d("DownloadFragment", "Download succeeded!")
                                fragment.binding?.textView?.text = "Install"
                            }
                            .addOnProgressListener { taskSnapshot ->
                                val transferred = taskSnapshot.bytesTransferred
                                val total = taskSnapshot.totalByteCount
                                // The guard avoids dividing by zero while the size is unknown. The
                                // multiply happens before the Long divide, so 250 of 1000 bytes
                                // gives 25.
                                val progress = if (total > 0) (100 * transferred / total).toInt() else 0
                                fragment.binding?.textView?.text = "Downloading... $progress%"
                            }
                            .addOnFailureListener {
                                Log.d("DownloadFragment", "Download failed!")
                                // The binding may already be null when the failure arrives, so the
                                // resulting exception is caught here.
                                try {
                                    fragment.binding!!.textView.text = "Download failed"
                                } catch (e: Exception) {
                                }
                            }
                    }
                }
            }
        } catch (e: Exception) {
        }
    }
}
