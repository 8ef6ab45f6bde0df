/*
 * Drives a staged sequence of prompts for CatsFragment from a dialog step and a PACK_ADDED counter
 * saved through PrefUtils. Step 1 hands off to CatsPostViewJob on the main thread, which sets step
 * 2. Step 2 shows the rating dialog once more than one pack was added and moves to step 3. Step 3
 * shows a share-app dialog once more than three were added and moves to step 4, and otherwise
 * shows the notification prompt. Step 4 only shows the notification prompt. Each advance resets
 * PACK_ADDED to 0, so each threshold counts packs added since the previous prompt.
 */
package app.sticker.ui

import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.pelridex.stickerapp.R
import com.pelridex.stickerapp.activities.HomeActivity
import com.pelridex.stickerapp.frg.CatsFragment
import app.stickers.PrefUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.coroutines.CancelDialogListener
import app.coroutines.ShareAppClickListener

class CatsViewCreatedJob(private val fragment: CatsFragment) {

    // Picks the next prompt from the saved dialog step.
    suspend fun run() {
        // A detached fragment yields null here, and null or any step outside 1 to 4 matches no
        // branch, so nothing runs.
        when (fragment.context?.let { PrefUtils.getDialogStep(it) }) {
            1 -> withContext(Dispatchers.Main) { CatsPostViewJob(fragment).run() }
            2 -> {
                val packAdded = fragment.context?.let { ctx ->
                    try { PrefUtils.getInt(ctx, "PACK_ADDED", 0) } catch (e: Exception) { 0 }
                }
                if (packAdded!! > 1) {
                    (fragment.activity as HomeActivity).showRatingDialog()
                    fragment.context?.let { ctx -> try { PrefUtils.putInt(ctx, "PACK_ADDED", 0) } catch (e: Exception) {} }
                    fragment.context?.let { PrefUtils.setDialogStep(it, 3) }
                }
            }
            3 -> {
                val packAdded = fragment.context?.let { ctx ->
                    try { PrefUtils.getInt(ctx, "PACK_ADDED", 0) } catch (e: Exception) { 0 }
                }
                // For example, a count of 4 shows the share dialog, while 3 falls through to the
                // notification prompt.
                if (packAdded!! > 3) {
                    val context = fragment.activity as HomeActivity
                    val builder = MaterialAlertDialogBuilder(context, R.style.App_MaterialAlertDialog)
                    builder.setIcon(R.drawable.account_group)
                    builder.setMessage(R.string.shareapp_friend_content)
                    builder.setTitle(R.string.share_app)
                    builder.setPositiveButton(R.string.shareapp_now, ShareAppClickListener(context))
                    builder.setNegativeButton(R.string.no_thanks, CancelDialogListener())
                    builder.create().show()
                    fragment.context?.let { ctx -> try { PrefUtils.putInt(ctx, "PACK_ADDED", 0) } catch (e: Exception) {} }
                    fragment.context?.let { PrefUtils.setDialogStep(it, 4) }
                } else {
                    CatsFragment.showNotificationPrompt(fragment)
                }
            }
            4 -> CatsFragment.showNotificationPrompt(fragment)
        }
    }
}
