package fragments

import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.view.View
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import com.pelridex.stickerapp.R
import com.pelridex.stickerapp.data.StickerPack
import com.pelridex.stickerapp.frg.PacksPagingFragment

/** The pack download dialog's answer ("download_tag"): add the pack to WhatsApp, or say it failed. */
class DownloadResultListener(private val fragment: PacksPagingFragment) : (String, Bundle) -> Unit {
    override fun invoke(requestKey: String, result: Bundle) {
        val pack = result.getSerializable("PACK") as StickerPack
        if (result.getBoolean("camera_result_key")) {
            fragment.launchWhatsAppAdd(pack, fragment)
        } else {
            fragment.showDownloadErrorToast(R.string.error_downloading_pack, 3500L)
        }
    }
}

/** The settings sheet's answer ("settings_tag"): a true result opens the app's notification settings. */
class SettingsResultListener(private val fragment: PacksPagingFragment) : (String, Bundle) -> Unit {
    override fun invoke(requestKey: String, result: Bundle) {
        if (result.getBoolean("camera_result_key")) {
            val intent = Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                .putExtra(Settings.EXTRA_APP_PACKAGE, fragment.requireContext().packageName)
            fragment.startActivity(intent)
        }
    }
}

/** Shows the spinner while the first page loads and the retry panel when it fails. */
class PacksLoadStateListener(private val fragment: PacksPagingFragment) : (CombinedLoadStates) -> Unit {
    override fun invoke(states: CombinedLoadStates) {
        val binding = fragment.binding ?: return
        binding.progressBar44.visibility = if (states.refresh is LoadState.Loading) View.VISIBLE else View.GONE
        binding.packsTryAgainPanel.visibility = if (states.refresh is LoadState.Error) View.VISIBLE else View.GONE
    }
}
