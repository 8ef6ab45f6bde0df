/*
 * Watches a WorkManager job for one draw image. When the job succeeds it runs the download step,
 * and when it fails it runs the notify step, both on the main thread in the fragment's view
 * lifecycle scope. A failure also shows a toast if the view is still bound, and other states
 * change nothing.
 */
package app.editor

import androidx.lifecycle.lifecycleScope
import androidx.work.WorkInfo
import app.stickers.PrefUtils
import com.pelridex.stickerapp.R
import com.pelridex.stickerapp.maker.frg.EditorDrawFragment
import com.pelridex.stickerapp.maker.models.DrawImageModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class WorkProgressObserver(
    private val fragment: EditorDrawFragment,
    private val model: DrawImageModel,
    private val imageIndex: Int
) : Function1<WorkInfo?, Unit> {
    override fun invoke(info: WorkInfo?) {
        if (info == null) return
        try {
            val progress =
                info.getProgress().size()
            if (progress > 0) String.format("%s %%", progress)
            if (info.getState() === WorkInfo.State.SUCCEEDED) {
                fragment.getViewLifecycleOwner().lifecycleScope
                    .launch(Dispatchers.Main) { DrawImageDownloadCoroutine(model, fragment, imageIndex).run() }
            } else if (info.getState() === WorkInfo.State.FAILED) {
                fragment.getViewLifecycleOwner().lifecycleScope
                    .launch(Dispatchers.Main) { DrawImageNotifyCoroutine(model, fragment, imageIndex).run() }
                val context = fragment.getContext()
                if (context != null && fragment.binding != null) {
                    PrefUtils.showToast(context, R.string.toast_failed)
                }
            }
        } catch (e: Exception) {
            // This is also reached when getViewLifecycleOwner throws because the fragment's view
            // is gone.
            e.printStackTrace()
        }
    }
}
