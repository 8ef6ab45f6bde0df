/*
 * Shows Firebase Storage download progress as a percentage in the fragment's message view. Once
 * the fragment's download task is gone or cancelled, it posts a "download_tag" result holding
 * camera_result_key false and the pack, then dismisses the dialog.
 */
package app.sticker.ui

import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import com.google.firebase.storage.FileDownloadTask
import com.google.firebase.storage.OnProgressListener
import com.pelridex.stickerapp.R

class DownloadProgressListener2(private val fragment: DownloadPackFragment) : OnProgressListener<FileDownloadTask.TaskSnapshot> {
    override fun onProgress(snapshot: FileDownloadTask.TaskSnapshot) {
        try {
            val binding = fragment.binding ?: return
            // The multiplication comes before the integer division: 512 of 2048 bytes gives 25. A
            // totalByteCount of 0 throws ArithmeticException, which the catch prints.
            val progress: Long = 100 * snapshot.bytesTransferred / snapshot.totalByteCount
            if (fragment.downloadTask == null || fragment.downloadTask!!.isCanceled) {
                val bundle = bundleOf(
                    "camera_result_key" to false,
                    "PACK" to fragment.pack
                )
                fragment.setFragmentResult("download_tag", bundle)
                fragment.dismiss()
            } else {
                val ctx = fragment.activity
                // A 0 percent reading leaves the earlier text unchanged.
                if (ctx != null && progress > 0L) {
                    binding.message.text = "${ctx.getString(R.string.downloading_pack, "... $progress\u066a")}"
                }
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }
}
