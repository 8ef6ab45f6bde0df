package app.ui

import android.database.Cursor
import android.view.View
import androidx.activity.result.ActivityResultCallback
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.google.android.gms.tasks.OnFailureListener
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
import com.theartofdev.edmodo.cropper.CropImageView
import app.sticker.ui.SearchStickersJob
import app.sticker.ui.DontAskAgainSheet
import app.sticker.ui.FilesFragmentArgs
import app.sticker.ui.AddToWhatsAppContinuation
import app.editor.TextColorFragment
import ads.OnAdClosedListener
import app.coroutines.ConsentFormDismissListener
import kotlinx.coroutines.launch

/**
 * Shared listener that forwards each callback to [target], cast to the type that callback handles.
 */
class ListenerAdapter(private val target: Any) :
    s7.o_2.a_2<Cursor, Any?>,
    od.a_2.a_3<Any?>,
    com.google.firebase.storage.r.a_2<Any?, com.google.firebase.storage.p_2.a_2>,
    ConsentInformation.OnConsentInfoUpdateSuccessListener,
    OnAdClosedListener,
    ol.a_2,
    CropImageView.h_2,
    ActivityResultCallback<Boolean>,
    ChipGroup.OnCheckedStateChangeListener,
    eg.g_2 {

    // --- 1. ChipGroup.OnCheckedStateChangeListener (SearchByEmotionsFragment) ---
    override fun onCheckedChanged(group: ChipGroup, checkedIds: List<Int>) {
        // The progress bar shows at once and stays only if a new search starts.
        with(target as SearchByEmotionsFragment) {
            binding!!.itemsProgressBar.isVisible = true
            val chip = binding!!.chips.findViewById<Chip>(checkedIds[0])
            // Reselecting the current positive tag only hides the bar. A position of 0 or less
            // always searches again.
            if(chip.tag != currentPosition || currentPosition<=0 ){
                // currentPosition is updated before the search starts, so a quick repeat tap is
                // treated as a reselection.
                currentPosition = chip.tag as Int
                chip.tag?.let {
                    val p = stickersViewModel.query
                    viewLifecycleOwner.lifecycleScope.launch(block = SearchStickersJob(it as Int, this@with, p, null))
                }
            }else{
                binding!!.itemsProgressBar.isGone = true
            }
        }
    }

    // --- 2. Cursor of dropped events ---
    override fun apply(cursor: Cursor): Any? {
        // Each row holds a count in column 0 and a name in column 1, and every row is read. The
        // return value is always null.
        with(target as s7.o_2) {
            while (cursor.moveToNext()) {
                val count = cursor.getInt(0)
                val name = cursor.getString(1)
                l(count, o7.c_2.a_2.MESSAGE_TOO_OLD, name)
            }
        }
        return null
    }

    // --- 3. OnConsentInfoUpdateSuccessListener (HomeActivity) ---
    override fun onConsentInfoUpdateSuccess() {
        with(target as HomeActivity) {
            // This runs only after the consent info update succeeds, and the form appears only if
            // consent is required.
            UserMessagingPlatform.loadAndShowConsentFormIfRequired(this, ConsentFormDismissListener(this))
        }
    }

    // --- 4. Outline and shadow offset (TextColorFragment) ---
    override fun b(x: Float, y: Float) {
        with(target as TextColorFragment) {
            selectedStyle?.let {
                // Outline values are scaled to a tenth and truncated, while shadow is scaled by
                // 1.5. For example, x = 55 gives outlineX 5 and shadow 82.5.
                it.outlineX = (x / 100.0 * 10).toInt()
                selectedStyle?.outlineY = (y / 100.0 * 10).toInt()
                selectedStyle?.shadow = x * 1.5f
                selectedStyle?.shadow_y = y * 1.5f
                viewModel.selectItem(selectedStyle!!)
            }
        }
    }

    // --- 5. ActivityResultCallback (NewStickerPickerFragment) ---
    override fun onActivityResult(granted: Boolean) {
        with(target as NewStickerPickerFragment) {
            if (granted) {
                // The first argument is true exactly when there is no packId.
                val openStorageCollectionAction = FilesFragmentArgs(myFiles().packId == null, myFiles().packId, myFiles().packName)
                findNavController().navigate(R.id.action_global_filesFragment, openStorageCollectionAction.toBundle(), null)
            } else {
                // When permission is denied, the sheet is shown instead of navigating.
                DontAskAgainSheet().show(parentFragmentManager, "storage_tag")
            }
        }
    }

    // --- 6. Deferred provider becomes available ---
    override fun f(provider: od.b_2<Any?>) {
        with(target as dd.d_2) {
            // All three steps hold the target's lock, so d is assigned before r0() and d.b(c) run.
            synchronized(this) {
                d = provider.get() as dc.b_2
                r0()
                d.b(c)
            }
        }
    }

    // --- 7. Failure raised on a storage task ---
    override fun d(listener: Any?, result: com.google.firebase.storage.p_2.a_2) {
        with(target as com.google.firebase.storage.p_2) {
            // This call completes before the failure listener receives result.error.
            com.google.firebase.storage.q_2.c.b(this)
            (listener as OnFailureListener).onFailure(result.error)
        }
    }

    // --- 8. OnAdClosedListener (AddToWhatsAppFragment) ---
    override fun onAdClosed() {
        with(target as AddToWhatsAppFragment) {
            // The continuation starts only once the ad has closed.
            this.scope.launch(block = AddToWhatsAppContinuation(this, null))
        }
    }

    // --- 9. Guide dismissed (CatsFragment) ---
    override fun onDismiss(view: View) {
        with(target as CatsFragment) {
            val builder = smartdevelop.ir.eram.showcaseviewlib.b_2.f_2(requireContext())
                .setTitle(getString(R.string.help_title_my_packs))
                .setContentText(getString(R.string.help_text_my_packs))
                .setGravity(nl.b_2.auto)
                .setDismissType(nl.a_2.anywhere)
            val guideView = builder.setTargetView(binding!!.myPacksView)
                .setContentTextSize(12)
                .setTitleTextSize(14)
                .setGuideListener { requestNotificationPermission() }
                .build()
            // The guide is stored on the fragment before it is shown. Dismissing it requests
            // notification permission.
            this.guideView = guideView
            guideView.show()
        }
    }
}
