/*
 * When execute is called, builds a PackDetailsAddCallback from the fragment and passes it to
 * ActivityRunner.run on the given activity.
 */
package app.sticker.ui

import androidx.fragment.app.FragmentActivity
import app.util.ActivityRunner
import app.util.PackDetailsAddCallback
import com.pelridex.stickerapp.frg.PackDetailsFragment

class PackDetailsWhatsAppTask(
    private val activity: FragmentActivity,
    private val fragment: PackDetailsFragment
) {
    suspend fun execute() {
        ActivityRunner.run(activity, PackDetailsAddCallback(fragment))
    }
}
