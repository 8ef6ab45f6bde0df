/*
 * Reacts to WorkInfo updates for a pack download on behalf of AddToWhatsAppFragment. Progress
 * above zero updates the progress bar label. A SUCCEEDED state launches addStickerPackToWhatsApp
 * on the main thread with the pack from the fragment's args. A FAILED state shows an error message
 * and navigates back. Null updates are ignored, and exceptions are printed rather than rethrown.
 */
package app.sticker.ui

import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.work.WorkInfo
import app.stickers.PrefUtils
import com.pelridex.stickerapp.R
import com.pelridex.stickerapp.frg.AddToWhatsAppFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class WorkProgressObserver(
    private val fragment: AddToWhatsAppFragment,
) : (WorkInfo?) -> Unit {

    override fun invoke(
        workInfo: WorkInfo?
    ) {
        fragment.run {
            if (workInfo != null) {
                try {
                    // Progress falls back to 0 when the key is absent, which leaves the label
                    // unchanged.
                    val progress = workInfo.progress.getInt("Progress", 0)

                    if (progress > 0) {
                        // The label is touched only while the fragment is attached and has a
                        // context, since getString needs one.
                        if (isAdded && !isDetached)
                            context?.let {
                                binding!!.progressBar.text =
                                    it.getString(R.string.downloading_pack, "... $progress٪")
                            }

                    }

                    if (workInfo.state == WorkInfo.State.SUCCEEDED) {
                        // The launch is tied to the view lifecycle, so it is cancelled if the view
                        // is destroyed before it runs.
                        viewLifecycleOwner.lifecycleScope
                            .launch(Dispatchers.Main) {
                                addStickerPackToWhatsApp(
                                    args.pack.identifier,
                                    args.pack.name
                                )
                            }
                    } else if (workInfo.state == WorkInfo.State.FAILED && context != null && binding != null) {
                        activity?.apply {
                            PrefUtils.showMessage(
                                this,
                                R.string.error_downloading_pack
                            )
                        }

                        // findNavController throws when no NavController is found; that failure is
                        // ignored, so the error message still stands.
                        try {
                            findNavController().navigateUp()
                        } catch (e: Exception) {

                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

}
