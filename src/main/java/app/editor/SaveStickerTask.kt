/*
 * Starts saving the current edit by making sure a BitmapResultHandler observes the screenshot
 * LiveData and showing a reusable, non-cancellable progress dialog for all but three action
 * ordinals. It then deselects the layers and asks the view model to capture the photo editor view.
 */
package app.editor

import android.view.LayoutInflater
import androidx.lifecycle.Observer
import androidx.appcompat.app.AlertDialog
import com.pelridex.stickerapp.R
import com.pelridex.stickerapp.maker.frg.EditorFragment

fun saveSticker(fragment: EditorFragment) {
    val viewModel = fragment.screenViewModel
    val liveData = viewModel.screenshot
    // The handler is registered only once, so repeated saves do not stack extra handlers on the
    // same LiveData.
    if (!liveData.hasObservers()) liveData.observe(
        fragment.getViewLifecycleOwner(),
        Observer(BitmapResultHandler(fragment))
    )
    // no progress dialog for these action ordinals
    val ordinal = fragment.editorArgs.action.ordinal
    if (ordinal != 24 && ordinal != 25 && ordinal != 27) {
        fragment.binding?.let { binding ->
                fragment.getContext()?.let { context ->
                    if (fragment.progressDialog == null) {
                        val builder: AlertDialog.Builder = AlertDialog.Builder(context, 0)
                        val view = LayoutInflater.from(context).inflate(R.layout.progress_dialog, null)
                        builder.setCancelable(false)
                        builder.setView(view)
                        fragment.progressDialog = builder.create()
                        fragment.progressDialog!!.getWindow()?.setBackgroundDrawableResource(R.drawable.toast_shape3)
                        fragment.progressDialog!!.getWindow()?.clearFlags(2)
                        val progressSize = fragment.getResources().getDimensionPixelSize(R.dimen.progress_size)
                        // The dialog is sized to a square, progress_size pixels wide and high.
                        fragment.progressDialog!!.getWindow()?.setLayout(progressSize, progressSize)
                    }
                    fragment.progressDialog!!.show()
                }
            }
    }
    // Runs even when no dialog was shown. A null binding throws here.
    // The layers are deselected first, so their frames and control icons stay out of the picture.
    fragment.photoEditor?.clearActiveViewsQuietly()
    // The observer is in place before this call, so a screenshot the view model posts can reach
    // BitmapResultHandler.
    fragment.screenViewModel.takeScreenshot(fragment.binding!!.photoEditorView, fragment.getContext())
}
