package app.sticker.ui

import com.google.firebase.storage.b_2
import com.pelridex.stickerapp.R
import com.pelridex.stickerapp.frg.DownloadMyPackFragment

class DownloadProgressListener(private val fragment : DownloadMyPackFragment)
  : Function1<b_2.a_2, Unit> {
    override fun invoke(taskSnapshot : b_2.a_2) {
        try {
            // downloaded bytes as a percentage of the task's total
            val progress = 100 * taskSnapshot.c / taskSnapshot.`this$0$`.p
            val downloadTask = fragment.downloadTask
            if (downloadTask == null || downloadTask.isCanceled) {
                fragment.k0(false, false)
            } else {
                val context = fragment.l()
                if (context != null) {
                    if (progress > 0) {
                        fragment.binding!!.progressText.setText(
                          context.getString(R.string.downloading_pack, "... " + progress + "\u066A")
                        )
                    }
                }
            }
        } catch (ex : java.lang.Exception) {
            ex.printStackTrace()
        }
    }
}
