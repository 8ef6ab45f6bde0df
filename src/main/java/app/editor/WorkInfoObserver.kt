/*
 * Observes download work for a sticker package and copies its WorkInfo onto a StickersFragment:
 * progress goes into the download button text, success into the database and a sticker reload, and
 * failure into a reset button and a toast. Because it is a (WorkInfo?) -> Unit function type, it
 * can be passed wherever such a callback is expected; args supplies the packageID to mark as
 * downloaded.
 */
package app.editor

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import androidx.work.WorkInfo
import app.utils.showToast
import com.pelridex.stickerapp.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class WorkInfoObserver(
    private val fragment: StickersFragment,
    private val args: Bundle?
) : (WorkInfo?) -> Unit {
    override fun invoke(workInfo: WorkInfo?) {
        if (workInfo == null) return

        // If reading progress throws, the whole update is skipped, including any state change.
        val progress = try {
            workInfo.progress.b()
        } catch (e: Exception) {
            e.printStackTrace()
            return
        }

        try {
            // Update download button text with progress
            if (progress > 0) {
                String.format("%s %%", progress)

                // The binding is touched only while the fragment is attached and not being
                // removed; a progress of 40 shows "40%".
                if (fragment.isAdded && !fragment.isRemoving) {
                    fragment.binding!!.downloadButton.text = "$progress%"
                }
            }

            // Handle completion
            when (workInfo.state) {
                WorkInfo.State.SUCCEEDED -> {
                    fragment.viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
                        fragment.database.value.getDao()?.setDownloaded(
                            args?.getString("packageID").toString()
                        )
                    }
                    // Trigger decoration stickers load
                    if (fragment.context != null) {
                        // Loading the stickers does not wait for the setDownloaded call launched
                        // above to finish.
                        fragment.loadDecorationStickers()
                    }
                }

                WorkInfo.State.FAILED -> {
                    if (fragment.binding != null) {
                        fragment.binding!!.downloadButton.isClickable = true
                        fragment.binding!!.downloadButton.text = fragment.context?.getString(R.string.free_download_btn)

                        fragment.context?.let {

                            it.showToast(R.string.toast_failed)
                        }
                    }
                }

                else -> {}
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
