/*
 * Routes a single view click to one of thirteen actions picked by the integer a, with b holding
 * the screen or list item that the action works on. onClick reads a, casts b to the type that
 * branch needs, and then works through that object's view binding, navigation controller, view
 * model or coroutine scope. Several branches start coroutines and return at once, so saving,
 * downloading and loading finish after the click has been handled. The listener keeps no state of
 * its own; the only state that lasts between taps lives in fields of b, such as the debounce
 * timestamp in branch 8.
 */
package com.applovin.impl.a.a.b.a

import analytics.AnalyticsTracker
import app.sticker.ui2.StickerPackViewHolder
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.SystemClock
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.findNavController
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
import app.sticker.ui.trendingLoader
import app.stickers.PrefUtils

/**
 * Click listener shared by several screens: [a] selects the action that runs on [b].
 */
class d_2(@JvmField val b: Any, @JvmField val a: Int) : View.OnClickListener {
    /**
     * Each branch casts b to the type its code needs, so a b of another type throws
     * ClassCastException. Any a without its own branch, including 0 to 2, negatives and values above
     * 14, falls to the last branch and is cast to TextStyleFragment.
     */
    override fun onClick(v: View?) {
        when (a) {
            3 -> {
                val fragment = b as CropAdjustFragment
                // The brush size is copied from the seek bar before drawing mode is turned on, so
                // the first stroke uses the current slider value; binding!! throws if the
                // fragment's view is gone.
                fragment.binding!!.adjustBrush2.setBrushSize(fragment.binding!!.adjSizeSeekBar.value)
                fragment.binding!!.adjustBrush2.brushDrawingMode = true
            }

            4 -> {
                val fragment = b as CropFragment
                fragment.binding!!.shapesPanel.visibility = View.GONE
            }

            5 -> {
                val fragment = b as FavCatsFragment
                val directions = ActionOnlyNavDirections(R.id.action_favCatsFragment_to_favStickersFragment)
                fragment.findNavController().navigate(directions)
            }

            6 -> {
                val fragment = b as FavStickersFragment
                // The save runs on Dispatchers.IO in the view lifecycle scope, so it is cancelled
                // if the fragment's view is destroyed before it ends.
                fragment.viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) { FavStickersSaver(fragment).save() }
            }

            7 -> {
                val fragment = b as HomeFragment
                val directions = ActionOnlyNavDirections(R.id.action_homeFragment_to_trendingFragment)
                try {
                    // A failed navigate, for example when the action is not defined from the
                    // current destination, is printed and swallowed, so the tap does nothing.
                    fragment.findNavController().navigate(directions)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            8 -> {
                val fragment = b as MyStickerDetailsFragment
                // Ignore repeated taps within half a second
                if (SystemClock.elapsedRealtime() - fragment.pendingId >= 500L) {
                    // The timestamp is stored before anything else runs. Example: if the last
                    // accepted tap was at 10,000 ms, a tap at 10,300 gives 300 and is ignored,
                    // while a tap at 10,600 gives 600, runs, and stores 10,600.
                    fragment.pendingId = SystemClock.elapsedRealtime()
                    try {
                        // An analytics failure is caught so the confirmation is still shown.
                        AnalyticsTracker.getInstance().log("Delete Sticker")
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    fragment.showDeleteConfirmation()
                }
            }

            9 -> {
                val fragment = b as PackDetailsFragment
                val context = fragment.context
                if (context != null) {
                    // PrefUtils.onAddToWhatsApp runs only while the fragment has a context, but
                    // the download below starts either way.
                    PrefUtils.onAddToWhatsApp(context)
                }
                fragment.viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) { PackDetailsDownloadCoroutine(fragment).invoke(null) }
            }

            10 -> {
                val fragment = b as PackShareFragment
                // requireContext throws if the fragment is detached, before the clipboard is
                // touched; the toast below checks for a null context instead.
                val clipboard = fragment.requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                // The clip is labelled with the app name and holds the pack's share URL.
                clipboard.setPrimaryClip(ClipData.newPlainText(fragment.getString(R.string.app_name), fragment.getPackState().pack.shareUrl))
                val context = fragment.context
                if (context != null) {
                    PrefUtils.showToast(context, R.string.copied)
                }
            }

            11 -> {
                (b as StickerCreatedDialog).dismiss()
            }

            12 -> {
                val fragment = b as TrendingFragment
                // The progress bar is shown and the retry panel hidden before the loader starts.
                // lifecycleScope defaults to the main dispatcher, so the loader begins on the UI
                // thread.
                fragment.binding!!.packsDetailsProgressBar.visibility = View.VISIBLE
                fragment.binding!!.tryAgainPanel.visibility = View.INVISIBLE
                fragment.viewLifecycleOwner.lifecycleScope.launch { fragment.trendingLoader() }
            }

            13 -> {
                val holder = b as StickerPackViewHolder
                holder.actionListener!!.onItemClick(holder.bindingAdapterPosition, Actions.SELECT)
            }

            14 -> {
                val holder = b as StickerPackViewHolder
                val listener = holder.actionListener
                // Both the listener and the bound pack must be non-null, so a tap on an unbound
                // holder does nothing.
                if (listener != null && holder.stickerPack != null) {
                    listener.onItemClick(holder.bindingAdapterPosition, Actions.ADD_TO_WHATS)
                }
            }

            else -> {
                val fragment = b as TextStyleFragment
                val style = fragment.textStyleViewModel.selectedItem.value
                // With no selected style the edit action is skipped, but navigateUp still runs, so
                // the screen closes in both cases.
                if (style != null) {
                    fragment.textEditViewModel.setAction(TextEditActions(style, Actions.HIDE_EDIT_TEXT))
                }
                fragment.findNavController().navigateUp()
            }
        }
    }
}
