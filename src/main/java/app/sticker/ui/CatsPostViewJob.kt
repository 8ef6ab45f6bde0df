/*
 * Runs step 1 of CatsFragment's prompt sequence: it registers CatsSettingsResultListener for
 * "settings_tag" results, sets the saved dialog step to 2, resets PACK_ADDED to 0, stores
 * SHOW_NOT_REQ as 1, then calls requestNotificationPermission.
 */
package app.sticker.ui

import androidx.fragment.app.setFragmentResultListener
import com.pelridex.stickerapp.frg.CatsFragment
import app.stickers.PrefUtils

class CatsPostViewJob(private val fragment: CatsFragment) {

    suspend fun run() {
        fragment.setFragmentResultListener(
            "settings_tag", CatsSettingsResultListener(fragment)
        )
        // Once the step is 2, the next CatsViewCreatedJob run waits on PACK_ADDED instead of
        // running this job again.
        fragment.context?.let { PrefUtils.setDialogStep(it, 2) }
        fragment.context?.let { ctx ->
            try { PrefUtils.putInt(ctx, "PACK_ADDED", 0) } catch (e: Exception) {}
        }
        fragment.context?.let { PrefUtils.saveInt(it, "SHOW_NOT_REQ", 1) }
        fragment.requestNotificationPermission()
    }
}
