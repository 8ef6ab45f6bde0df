/*
 * Handles a sticker save request. Below Android Q, if storage permission is missing, it requests
 * that permission. Otherwise it starts launchSaveSticker in the fragment's lifecycle scope through
 * ActivityRunner.run.
 */
package app.sticker.ui

import ads.ActivityRunner
import android.os.Build
import androidx.lifecycle.lifecycleScope
import com.pelridex.stickerapp.R
import com.pelridex.stickerapp.frg.StickerDetailsFragment
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlinx.coroutines.launch

fun saveSticker(fragment: StickerDetailsFragment) {
    try {
        try {
            FirebaseCrashlytics.getInstance().log("saveButton")
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // From Q onward, no storage permission check is made here.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q && !StickerDetailsFragment.hasStoragePermission(fragment)) {
            StickerDetailsFragment.requestStoragePermission(fragment)
        } else {
            ActivityRunner.run(fragment.requireActivity()) {
                fragment.lifecycleScope.launch {
                    launchSaveSticker(fragment)
                }
            }
        }
    } catch (e: Exception) {
        // Only exceptions thrown synchronously reach this toast; failures inside the launched
        // coroutine do not.
        fragment.showToast(R.string.error_saving_file, 2500)
    }
}
