package app.sticker.ui

import app.parcel.ParcelHelper
import com.pelridex.stickerapp.R
import com.pelridex.stickerapp.frg.StickerDetailsFragment
import kotlinx.coroutines.delay
import app.stickers.PreferenceUtils
import smartdevelop.ir.eram.showcaseviewlib.GuideView
import smartdevelop.ir.eram.showcaseviewlib.config.DismissType
import smartdevelop.ir.eram.showcaseviewlib.config.Gravity
import smartdevelop.ir.eram.showcaseviewlib.config.PointerType

/**
 * Coroutine suspend: delays 500ms then checks preferences and the current navigation destination,
 * and conditionally shows "add sticker to WhatsApp" help overlay.
 */
internal suspend fun StickerDetailsFragment.showStickerDetailsHelp() {
    // After the 500 ms wait the fragment may have lost its context or left this screen, so both
    // are checked after it.
    delay(500)
    // A null context counts as the help not shown yet.
    val pu = context?.let { PreferenceUtils.getPreferences(it).getBoolean("vIsAddStickerShown", false) } ?: false
    if (!pu) {
        val navController = ParcelHelper.findNavController(this)
        val currentDestination = navController.currentDestination
        // The overlay only appears while stickerDetailsFragment is still the current destination.
        if (currentDestination != null && currentDestination.id == R.id.stickerDetailsFragment) {
            // With DismissType.targetView the overlay closes only when targetView is tapped.
            val guideView = GuideView.Builder(requireContext())
                .setTitle(getString(R.string.help_add_to_whatsapp_sticker_title))
                .setContentText(getString(R.string.help_add_to_whatsapp_sticker_text))
                .setGravity(Gravity.center)
                .setDismissType(DismissType.targetView)
                .setTargetView(binding!!.targetView)
                .setPointerType(PointerType.arrow)
                .setContentTextSize(16)
                .setTitleTextSize(18)
                .setGuideListener { }
                .build()
            // Kept on the fragment so the overlay can be reached after this call returns.
            this.guideView = guideView
            guideView.show()
            // Shown once: the flag read above is set as soon as the tip shows.
            PreferenceUtils.getPreferences(requireContext()).edit().putBoolean("vIsAddStickerShown", true).apply()
        }
    }
}
