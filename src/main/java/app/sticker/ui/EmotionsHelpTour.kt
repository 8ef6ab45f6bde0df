/*
 * Runs the first-visit guide for the emotions search screen. After a short delay it clicks the
 * chip tagged with the fragment's current position, or tag 1 when that is 0 or less. Unless the
 * vIsEmotionsShown preference is set, it scrolls the chip row right and then left. If the flag is
 * still unset and the nav controller is on searchByEmotionsFragment, it sets the flag and shows a
 * showcase guide aimed at the scroll view, stored in fragment.guideView. The guide listener sets
 * fragment.hasGuide to false.
 */
package app.sticker.ui

import android.view.View
import app.parcel.ParcelHelper
import app.stickers.PreferenceUtils
import com.google.android.material.chip.Chip
import com.pelridex.stickerapp.R
import com.pelridex.stickerapp.frg.SearchByEmotionsFragment
import kotlinx.coroutines.delay

/**
 * Coroutine implementation for the guided "help tour" shown on SearchByEmotionsFragment.
 */
class EmotionsHelpTour(private val fragment: SearchByEmotionsFragment) {

    suspend fun run() {
        delay(100)
        // The binding is read only after the delay, and the !! throws if the view is gone by then.
        val binding = fragment.binding!!
        val currentId = binding.chipGroup.checkedChipId

        if (fragment.currentPosition > 0) {
            // Chips are found by a view tag equal to the position, so the tags must be Int values;
            // when none matches, nothing is clicked.
            val chip = binding.chipGroup.findViewWithTag<Chip>(fragment.currentPosition)
            chip?.let {
                it.requestFocus()
                it.performClick()
            }
        } else {
            val chip = binding.chipGroup.findViewWithTag<Chip>(1)
            chip?.let {
                it.requestFocus()
                it.performClick()
            }
        }

        // Without a context the scroll hint is skipped
        val ctx = fragment.context
        val isShown = ctx?.let {
            PreferenceUtils.getPrefs(it).getBoolean("vIsEmotionsShown", false)
        } ?: true

        if (!isShown) {
            delay(500)
            fragment.binding!!.scrollView.fullScroll(View.FOCUS_RIGHT)
            delay(1000)
            fragment.binding!!.scrollView.fullScroll(View.FOCUS_LEFT)
            delay(1000)
        }

        val pos = SearchByEmotionsFragment.defaultIndex
        // The same flag is read again, but here a missing context counts as not shown, the
        // opposite of the default above.
        val alreadyShown = (fragment.context?.let {
            PreferenceUtils.getPrefs(it).getBoolean("vIsEmotionsShown", false)
        } ?: false)

        if (!alreadyShown) {
            val destination = ParcelHelper.findNavController(fragment).currentDestination
            // The guide shows only while this screen is still the current destination, so
            // navigating away during the delays suppresses it.
            if (destination != null && destination.id == R.id.searchByEmotionsFragment) {
                try {
                    // The flag is written before the guide is built, so the tour is offered only
                    // once even if showing it fails.
                    fragment.context?.let {
                        PreferenceUtils.getPrefs(it).edit().putBoolean("vIsEmotionsShown", true).apply()
                    }
                } catch (ignored: Exception) {
                    // Preference write failures are ignored
                }

                val builder = smartdevelop.ir.eram.showcaseviewlib.b_2.f_2(fragment.requireContext())
                    .setTitle(fragment.getString(R.string.help_emotions_title))
                    .setContentText(fragment.getString(R.string.help_emotions_text))
                    .setGravity(nl.b_2.center)
                    .setDismissType(nl.a_2.anywhere)
                    .setTargetView(fragment.binding!!.scrollView)
                    .setPointerType(nl.c_2.arrow)
                    .setContentTextSize(16)
                    .setTitleTextSize(18)
                    .setGuideListener {
                        fragment.hasGuide = false
                    }

                val guide = builder.build()
                fragment.guideView = guide

                guide.show()
            }
        }
    }
}
