/*
 * Dispatches one view click to one of twelve actions chosen by a, and casts b to the fragment or
 * view holder that the action needs. The actions cover navigation, opening the gallery picker,
 * adding a pack to WhatsApp, saving a sticker after a storage permission check, resetting retry
 * views, choosing a language, and passing list taps to adapter callbacks. Three branches debounce
 * taps by comparing SystemClock.elapsedRealtime with a timestamp field on b. Each of them stores
 * the new time before it acts. Longer work is started as coroutines in the scope of the fragment,
 * its view or its activity, and onClick does not wait for them.
 */
package com.applovin.impl.mediation.debugger.ui.a

import analytics.AnalyticsTracker
import app.sticker.ui2.ClickableHolder
import app.sticker.ui2.TenorGifViewHolder
import android.content.ActivityNotFoundException
import android.os.Build
import android.os.SystemClock
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.findNavController
import com.pelridex.stickerapp.R
import com.pelridex.stickerapp.activities.HomeActivity
import com.pelridex.stickerapp.frg.CatsFragment
import com.pelridex.stickerapp.frg.CropAdjustFragment
import com.pelridex.stickerapp.frg.FilesFragment
import com.pelridex.stickerapp.frg.MyPackDetailsFragment
import com.pelridex.stickerapp.frg.MyStickerDetailsFragment
import com.pelridex.stickerapp.frg.PacksFragment
import com.pelridex.stickerapp.frg.SearchByEmotionsFragment
import com.pelridex.stickerapp.frg.SettingFragment
import com.pelridex.stickerapp.frg.StickerDetailsFragment
import com.pelridex.stickerapp.frg.TenorSceneFragment
import com.pelridex.stickerapp.util.Actions
import app.coroutines.chooseLanguage
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import kotlinx.coroutines.launch
import app.sticker.ui.AddPackToWhatsAppCoroutine
import app.sticker.ui.DismissTimer
import app.sticker.ui.SaveStickerCoroutine2
import app.sticker.ui.stickerDetailsEditJob
import app.stickers.PrefUtils

/**
 * Click listener shared by several screens: [a] selects the action that runs on [b].
 */
class l_2(@JvmField val b: Any, @JvmField val a: Int) : View.OnClickListener {

    /**
     * Same dispatch as the other listener: b must match the type of the branch for a. Any a
     * outside 2..12 reaches the last branch and is cast to TenorGifViewHolder.
     */
    override fun onClick(v: View?) {
        when (a) {
            2 -> {
                val fragment = b as CatsFragment
                // Outside the cats screen this button only navigates back
                try {
                    // A null currentDestination also differs from catsFragment and leads to
                    // navigateUp. If this check throws, the error is ignored and control falls
                    // through to the navigate call below.
                    if (fragment.findNavController().currentDestination?.id != R.id.catsFragment) {
                        fragment.findNavController().navigateUp()
                        // The return skips the forward navigation to the favourites screen.
                        return
                    }
                } catch (e: Exception) {
                }
                fragment.findNavController().navigate(ActionOnlyNavDirections(R.id.action_catsFragment_to_favCatsFragment))
            }

            3 -> {
                val fragment = b as CropAdjustFragment
                fragment.findNavController().navigateUp()
            }

            4 -> {
                val fragment = b as FilesFragment
                // The picker is launched with a null input, and the chosen image comes back
                // through the result callback registered on the fragment.
                fragment.selectImageFromGalleryResult.launch(null)
            }

            5 -> {
                val fragment = b as MyPackDetailsFragment
                // Ignore repeated taps within a second
                if (SystemClock.elapsedRealtime() - fragment.lastClickTime >= 1000L) {
                    // Example: if the last accepted tap was at 5,000 ms, a tap at 5,800 gives 800
                    // and is ignored, while one at 6,100 gives 1,100 and is accepted.
                    fragment.lastClickTime = SystemClock.elapsedRealtime()
                    // The help hint is hidden even when no pack is loaded and nothing else
                    // happens.
                    fragment.binding!!.addToWaHelp.visibility = View.GONE
                    val pack = fragment.viewModel.pack.value
                    if (pack != null) {
                        try {
                            try {
                                AnalyticsTracker.getInstance().log("addToWhatsAppContent: launch")
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                            val activity = fragment.activity
                            if (activity != null) {
                                // The coroutine starts only while the fragment is attached to an
                                // activity, and it runs in the view lifecycle scope.
                                fragment.viewLifecycleOwner.lifecycleScope.launch { AddPackToWhatsAppCoroutine(activity, fragment, pack).run() }
                            }
                        } catch (e: ActivityNotFoundException) {
                            // WhatsApp is missing: show a short notice dialog
                            try {
                                val dialog = MaterialAlertDialogBuilder(fragment.requireActivity(), 0).create()
                                dialog.window?.setBackgroundDrawableResource(R.drawable.toast_shape5)
                                // Clearing FLAG_DIM_BEHIND leaves the screen behind undimmed, so
                                // the dialog looks like a toast.
                                dialog.window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
                                val inflater = fragment.layoutInflater
                                val dialogView = inflater.inflate(R.layout.toast_dialog, null)
                                dialogView.findViewById<TextView>(R.id.t2).setText(R.string.alert_no_whatsapp)
                                dialog.setView(dialogView)
                                dialog.setCancelable(true)
                                dialog.show()
                                // The timer starts only after show. Any failure while building or
                                // showing the dialog is ignored.
                                DismissTimer(dialog).start()
                            } catch (ignored: Exception) {
                            }
                        }
                    }
                }
            }

            6 -> {
                val fragment = b as MyStickerDetailsFragment
                // Ignore repeated taps within half a second
                if (SystemClock.elapsedRealtime() - fragment.pendingId >= 500L) {
                    fragment.pendingId = SystemClock.elapsedRealtime()
                    try {
                        AnalyticsTracker.getInstance().log("saveButton")
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    try {
                        // Below Android 10 (API 29), a tap without storage permission only
                        // requests it and does not save. From Android 10 on, the save starts
                        // without any check.
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q && !fragment.hasStoragePermission()) {
                            fragment.requestStoragePermission()
                        } else {
                            // The save uses the fragment's own scope field, not its
                            // lifecycleScope.
                            fragment.scope.launch { SaveStickerCoroutine2(fragment).invokeSuspend() }
                        }
                    } catch (e: Exception) {
                        // Only errors thrown while checking permission or starting the coroutine
                        // reach this toast.
                        e.printStackTrace()
                        val context = fragment.context
                        if (context != null) {
                            PrefUtils.showToast(context, R.string.error_saving_file)
                        }
                    }
                }
            }

            7 -> {
                val fragment = b as PacksFragment
                // This branch only swaps the progress bar and retry panel; it starts no loading
                // itself.
                if (fragment.activity != null) {
                    fragment.binding.progressBar4.visibility = View.VISIBLE
                    fragment.binding.packsTryAgainPanel.visibility = View.GONE
                }
            }

            8 -> {
                val fragment = b as SearchByEmotionsFragment
                // The old results are cleared before the progress bar appears, so stale stickers
                // are not shown while loading.
                fragment.stickersAdapter.submitList(emptyList())
                fragment.binding.itemsProgressBar.visibility = View.VISIBLE
                fragment.binding.tryAgainPanel.visibility = View.INVISIBLE
            }

            9 -> {
                val fragment = b as SettingFragment
                // The cast throws if the fragment is detached or is hosted by another activity
                // type.
                val activity = fragment.activity as HomeActivity
                // The language chooser runs in the activity's scope, so it is not tied to the
                // fragment's view.
                activity.activityScope.launch { chooseLanguage(activity) }
            }

            10 -> {
                val fragment = b as StickerDetailsFragment
                // This uses the fragment's lifecycleScope rather than the view's scope, so the job
                // keeps running while only the view is destroyed.
                fragment.lifecycleScope.launch { stickerDetailsEditJob(fragment) }
            }

            11 -> {
                val fragment = b as TenorSceneFragment
                // The result of popBackStack is ignored; if the back stack is empty, the tap has
                // no effect.
                fragment.findNavController().popBackStack()
            }

            12 -> {
                val holder = b as ClickableHolder
                holder.clickListener.onItemClick(holder.bindingAdapterPosition, Actions.ADD_ITEM)
            }

            else -> {
                val holder = b as TenorGifViewHolder
                // Ignore repeated taps within a second
                if (SystemClock.elapsedRealtime() - holder.lastBoundId >= 1000L) {
                    holder.lastBoundId = SystemClock.elapsedRealtime()
                    // When listener is null, the tap is still recorded but no callback runs.
                    holder.listener?.onItemClick(holder.bindingAdapterPosition, Actions.SELECT)
                }
            }
        }
    }
}
