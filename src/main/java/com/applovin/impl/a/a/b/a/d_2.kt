package com.applovin.impl.a.a.b.a

import analytics.AnalyticsTracker
import app.sticker.ui2.StickerHolder
import app.sticker.ui2.StickerPackViewHolder
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.SystemClock
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.findNavController
import com.applovin.impl.mediation.debugger.ui.testmode.a_2
import com.pelridex.stickerapp.R
import com.pelridex.stickerapp.frg.CropAdjustFragment
import com.pelridex.stickerapp.frg.CropFragment
import com.pelridex.stickerapp.frg.FavCatsFragment
import com.pelridex.stickerapp.frg.FavStickersFragment
import com.pelridex.stickerapp.frg.HomeFragment
import com.pelridex.stickerapp.frg.MyStickerDetailsFragment
import com.pelridex.stickerapp.frg.PackDetailsFragment
import com.pelridex.stickerapp.frg.PackShareFragment
import com.pelridex.stickerapp.frg.TrendingFragment
import com.pelridex.stickerapp.maker.frg.TextStyleFragment
import com.pelridex.stickerapp.maker.models.TextEditActions
import com.pelridex.stickerapp.util.Actions
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.sticker.ui.FavStickersSaver
import app.sticker.ui.PackDetailsDownloadCoroutine
import app.sticker.ui.StickerCreatedDialog
import app.sticker.ui.TrendingLoader
import utils.UiUtils

/**
 * Click listener shared by several screens: [a] selects the action that runs on [b].
 */
class d_2(@JvmField val b: Any, @JvmField val a: Int) : View.OnClickListener {
    /**
     * Each branch casts b to the type its code needs, so a b of another type throws
     * ClassCastException. Any a without its own branch, including 2, negatives and values above
     * 14, falls to the last branch and is cast to TextStyleFragment.
     */
    override fun onClick(v: View?) {
        when (a) {
            0 -> {
                c_2.a(b as c_2, v)
            }

            1 -> {
                a_2.d(b as a_2, v)
            }

            3 -> {
                val fragment = b as CropAdjustFragment
                fragment.binding.drawingView.setBrushSize(fragment.binding.brushSizeSlider.value)
                fragment.binding.drawingView.setBrushDrawingMode(true)
            }

            4 -> {
                val fragment = b as CropFragment
                fragment.binding.optionsPanel.visibility = View.GONE
            }

            5 -> {
                val fragment = b as FavCatsFragment
                val directions = ActionOnlyNavDirections(R.id.action_favCatsFragment_to_favStickersFragment)
                fragment.findNavController().navigate(directions)
            }

            6 -> {
                val fragment = b as FavStickersFragment
                // Runs on Dispatchers.IO in the view lifecycle scope, so the save is cancelled
                // when the fragment's view is destroyed.
                fragment.viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO, block = FavStickersSaver(fragment, null))
            }

            7 -> {
                val fragment = b as HomeFragment
                val directions = ActionOnlyNavDirections(R.id.action_homeFragment_to_trendingFragment)
                // navigate throws when the action is not reachable from the current destination,
                // for example after a quick second tap. The exception is only logged, so the tap
                // does nothing instead of crashing.
                try {
                    fragment.findNavController().navigate(directions)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            8 -> {
                val fragment = b as MyStickerDetailsFragment
                // Ignore repeated taps within half a second
                if (SystemClock.elapsedRealtime() - fragment.lastClickTime >= 500L) {
                    // The timestamp is stored before any work, and a failed analytics call is
                    // caught, so the delete still runs once per window.
                    fragment.lastClickTime = SystemClock.elapsedRealtime()
                    try {
                        AnalyticsTracker.getInstance().log("Delete Sticker")
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    fragment.deleteSticker()
                }
            }

            9 -> {
                val fragment = b as PackDetailsFragment
                // context is null once the fragment is detached. In that case only prepareAction
                // is skipped, and the download is still launched.
                val context = fragment.context
                if (context != null) {
                    UiUtils.prepareAction(context)
                }
                fragment.viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO, block = PackDetailsDownloadCoroutine(fragment, null))
            }

            10 -> {
                val fragment = b as PackShareFragment
                // requireContext throws if the fragment is detached, unlike the null-checked
                // context used for the toast below.
                val clipboard = fragment.requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                clipboard.setPrimaryClip(ClipData.newPlainText(fragment.getString(R.string.app_name), fragment.args.pack.shareUrl))
                val context = fragment.context
                if (context != null) {
                    UiUtils.showToast(context, R.string.copied)
                }
            }

            11 -> {
                (b as StickerCreatedDialog).dismiss()
            }

            12 -> {
                val fragment = b as TrendingFragment
                fragment.binding.progressBar.visibility = View.VISIBLE
                fragment.binding.tryAgainPanel.visibility = View.INVISIBLE
                // Progress is shown before launching. This launch uses the scope's default
                // dispatcher, not IO.
                fragment.viewLifecycleOwner.lifecycleScope.launch(block = TrendingLoader(fragment, null))
            }

            13 -> {
                val holder = b as StickerPackViewHolder
                // The listener must be set, or !! throws NullPointerException.
                holder.listener!!.onAction(holder.bindingAdapterPosition, Actions.SELECT)
            }

            14 -> {
                val holder = b as StickerHolder
                val listener = holder.listener
                // Nothing happens unless both a listener and a bound item exist.
                if (listener != null && holder.item != null) {
                    listener.onAction(holder.bindingAdapterPosition, Actions.ADD_TO_WHATS)
                }
            }

            else -> {
                val fragment = b as TextStyleFragment
                val style = fragment.styleViewModel.selectedItem.value
                // With no selected style no action is posted, but the screen still navigates up.
                if (style != null) {
                    fragment.editViewModel.setAction(TextEditActions(style, Actions.HIDE_EDIT_TEXT))
                }
                fragment.findNavController().navigateUp()
            }
        }
    }
}
