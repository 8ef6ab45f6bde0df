/*
 * Routes callbacks from consent, ads, a guide overlay, a permission request, a chip group and an
 * AngleListener to the screen that owns each one. Each override casts target to one fixed screen
 * type and runs inside that screen's scope. A callback fired on an adapter built with a different
 * target throws ClassCastException. The adapter keeps no state besides target; every change lands
 * in the target's fields, view model or binding.
 */
package app.ui

import android.view.View
import androidx.activity.result.ActivityResultCallback
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.google.android.ump.ConsentInformation
import com.google.android.ump.UserMessagingPlatform
import com.pelridex.stickerapp.R
import com.pelridex.stickerapp.activities.HomeActivity
import com.pelridex.stickerapp.frg.AddToWhatsAppFragment
import com.pelridex.stickerapp.frg.CatsFragment
import com.pelridex.stickerapp.frg.NewStickerPickerFragment
import com.pelridex.stickerapp.frg.SearchByEmotionsFragment
import app.sticker.ui.searchStickersJob
import app.sticker.ui.DontAskAgainSheet
import app.sticker.ui.FilesFragmentArgs
import app.sticker.ui.AddToWhatsAppContinuation
import app.editor.TextColorFragment
import ads.AdClosedListener
import listeners.AngleListener
import smartdevelop.ir.eram.showcaseviewlib.GuideView
import smartdevelop.ir.eram.showcaseviewlib.config.DismissType
import smartdevelop.ir.eram.showcaseviewlib.config.Gravity
import smartdevelop.ir.eram.showcaseviewlib.listener.GuideListener
import app.coroutines.ConsentFormDismissListener
import kotlinx.coroutines.launch

/**
 * Shared listener that forwards each callback to [target], cast to the type that callback handles.
 */
class ListenerAdapter(private val target: Any) :
    ConsentInformation.OnConsentInfoUpdateSuccessListener,
    AdClosedListener,
    GuideListener,
    ActivityResultCallback<Boolean>,
    ChipGroup.OnCheckedChangeListener,
    AngleListener {

    // --- 1. ChipGroup.OnCheckedChangeListener (SearchByEmotionsFragment) ---
    override fun onCheckedChanged(group: ChipGroup, checkedId: Int) {
        with(target as SearchByEmotionsFragment) {
            binding!!.itemsProgressBar.isVisible = true
            val chip = binding!!.itemsCh.findViewById<Chip>(checkedId)
            // A search runs when the checked chip's tag differs from currentPosition or when
            // currentPosition is zero or below; for example, currentPosition 3 and tag 3 skip the
            // search and hide the bar again.
            if(chip.tag != currentPosition || currentPosition<=0 ){
                currentPosition = chip.tag as Int
                chip.tag?.let {
                    // The query is read here, before launch, so the search uses the value current
                    // when the chip changed.
                    val p = stickersViewModel.query
                    // Launched in the view lifecycle scope, so the search is cancelled when the
                    // fragment's view is destroyed.
                    viewLifecycleOwner.lifecycleScope.launch { searchStickersJob(it as Int, this@with, p) }
                }
            }else{
                binding!!.itemsProgressBar.isGone = true
            }
        }
    }

    // --- 3. OnConsentInfoUpdateSuccessListener (HomeActivity) ---
    override fun onConsentInfoUpdateSuccess() {
        with(target as HomeActivity) {
            // Shows the consent form only if it is required; the activity serves as the host and
            // as the dismiss listener's target.
            UserMessagingPlatform.loadAndShowConsentFormIfRequired(this, ConsentFormDismissListener(this))
        }
    }

    // --- 4. Outline and shadow offset (TextColorFragment) ---
    override fun updateOutlineAndShadow(x: Float, y: Float) {
        with(target as TextColorFragment) {
            selectedStyle?.let {
                // Outline is a tenth of the input truncated to a whole number, and shadow is 1.5
                // times the input: x 55 gives outline 5.0 and shadow 82.5.
                it.outlineX = (x / 100.0 * 10).toInt().toFloat()
                selectedStyle?.outlineY = (y / 100.0 * 10).toInt().toFloat()
                selectedStyle?.shadow = x * 1.5f
                selectedStyle?.shadow_y = y * 1.5f
                // Hands the edited style back to the view model after all four fields are set.
                viewModel.selectItem(selectedStyle!!)
            }
        }
    }

    // --- 5. ActivityResultCallback (NewStickerPickerFragment) ---
    override fun onActivityResult(granted: Boolean) {
        with(target as NewStickerPickerFragment) {
            if (granted) {
                // The first argument is true exactly when there is no pack.
                val openStorageCollectionAction = FilesFragmentArgs(viewModel.pack == null, viewModel.pack, viewModel.action)
                findNavController().navigate(R.id.action_global_filesFragment, openStorageCollectionAction.toBundle(), null)
            } else {
                // On denial, a sheet tagged storage_tag is shown instead of navigating.
                DontAskAgainSheet().show(parentFragmentManager, "storage_tag")
            }
        }
    }

    // --- 8. OnAdClosedListener (AddToWhatsAppFragment) ---
    override fun onAdClosed() {
        with(target as AddToWhatsAppFragment) {
            // The continuation runs in the fragment's own scope once the ad has closed.
            this.scope.launch { AddToWhatsAppContinuation(this@with).run() }
        }
    }

    // --- 9. Guide dismissed (CatsFragment) ---
    override fun onDismiss(view: View) {
        with(target as CatsFragment) {
            val builder = GuideView.Builder(requireContext())
                .setTitle(getString(R.string.help_title_my_packs))
                .setContentText(getString(R.string.help_text_my_packs))
                .setGravity(Gravity.auto)
                .setDismissType(DismissType.anywhere)
            // Dismissing the first guide chains a second one on the my-packs button; dismissing
            // that one requests notification permission.
            val guideView = builder.setTargetView(binding!!.myPacksButton)
                .setContentTextSize(12)
                .setTitleTextSize(14)
                .setGuideListener { requestNotificationPermission() }
                .build()
            // Kept in mGuideView so the fragment holds the guide currently shown.
            this.mGuideView = guideView
            guideView.show()
        }
    }
}
