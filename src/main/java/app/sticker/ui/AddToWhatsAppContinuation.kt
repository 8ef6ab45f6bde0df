package app.sticker.ui

import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.work.Data
import androidx.work.WorkInfo
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.pelridex.stickerapp.R
import com.pelridex.stickerapp.data.StickersPreferencesRepository
import com.pelridex.stickerapp.frg.AddToWhatsAppFragment
import com.pelridex.stickerapp.wrk.DownloadPackWorker
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.stickers.PrefUtils
import java.util.Collections
import java.util.HashMap

/**
 * Continuation run from AddToWhatsAppFragment once its view is created.
 *
 * <p>When the pack is installed: refreshes stickers on IO and syncs the pack.
 * When it is not: shows the loading view, reads the initial preferences and
 * enqueues the pack download.
 */
class AddToWhatsAppContinuation(
    private val fragment: AddToWhatsAppFragment
) {
    /**
     * Any exception from here propagates to the caller, except those thrown inside the runCatching
     * block.
     */
    suspend fun run() {
        if (fragment.isPackInstalled()) {
            // Pack already installed: refresh stickers on IO, then sync the pack
            fragment.viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
                PackSyncCoroutine(fragment).run()
            }
            fragment.syncPack(
                fragment.args.pack.identifier,
                fragment.args.pack.name
            )
        } else {
            // Pack not installed: show loading, then enqueue download
            val binding = checkNotNull(fragment.binding)
            // Shown before the context check, so a detached fragment leaves it visible with no
            // download queued.
            binding.loadingView.visibility = View.VISIBLE

            val ctx = fragment.context ?: return
            val prefUtils = PrefUtils.getInstance(ctx)
            val repo = StickersPreferencesRepository(prefUtils)
            // Failures are caught and ignored
            runCatching {
                // The download is launched only if this returns without throwing; any exception
                // skips the enqueue silently.
                val prefs = repo.fetchInitialPreferences()
                prefs.storageBucket

                // Launch WorkManager enqueue
                fragment.viewLifecycleOwner.lifecycleScope.launch {
                    // Uses the view lifecycle scope, so the enqueue is cancelled if the view is
                    // destroyed first.
                    EnqueueDownloadCoroutine(fragment).run()
                }
            }
        }
    }

    /** Refreshes the stickers of the fragment. */
    class PackSyncCoroutine(private val fragment: AddToWhatsAppFragment) {
        suspend fun run() {
            fragment.refreshStickers()
        }
    }

    /** Enqueues DownloadPackWorker and observes its progress. */
    class EnqueueDownloadCoroutine(private val fragment: AddToWhatsAppFragment) {
        suspend fun run() {
            val pack = fragment.args.pack
            val ctx = fragment.context
            // Without a context nothing is enqueued or observed.
            if (ctx != null) {
                val wm1 = WorkManager.getInstance(ctx)
                val wm2 = WorkManager.getInstance(ctx)
                val builder = OneTimeWorkRequest.Builder(DownloadPackWorker::class.java)
                val params = HashMap<String, String?>()
                params["PACK_ID"] = pack.identifier
                // A packUrl of the literal "0" means the URL is built from the identifier:
                // packs.<host2>/<identifier>/pack.zip.
                if (pack.packUrl == "0") {
                    params["PACK_URL"] = (System.getProperty("stubs.server")?.plus("packs/") ?: ("https://packs." + ctx.getString(R.string.host2) + "/")) + pack.identifier + "/pack.zip"
                } else {
                    params["PACK_URL"] = pack.packUrl
                }
                val data = Data.Builder().putAll(params as Map<String, Any>).build()
                builder.setInputData(data)
                // The tag and the unique work name are the same string, e.g. "CallbackWorker42"
                // for identifier "42".
                val built = builder.addTag("CallbackWorker" + pack.identifier).build()
                // REPLACE cancels any pending or running download of the same pack and starts this
                // one.
                wm2.enqueueUniqueWork(
                    "CallbackWorker" + pack.identifier,
                    ExistingWorkPolicy.REPLACE,
                    Collections.singletonList(built)
                )
                // Observed by this request's id, so only this download's progress is reported. The
                // observer goes away with the view lifecycle.
                val workInfoLive = wm1.getWorkInfoByIdLiveData(built.id)
                val lifecycleOwner = fragment.viewLifecycleOwner
                val callbackObs = WorkProgressObserver(fragment)
                workInfoLive.observe(
                    lifecycleOwner,
                    LiveDataCallbackAdapter { callbackObs(it as WorkInfo?) }
                )
            }
        }
    }
}
