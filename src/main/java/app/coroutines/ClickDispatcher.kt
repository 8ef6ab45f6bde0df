/*
 * One click listener class serves several views, and an integer type code picks which branch runs.
 * Each branch casts the host and argument objects to the types it expects. Type 0 handles a rating
 * dialog button, type 1 forwards a debounced pack-row click, and any other code toggles a
 * sticker's favorite state with an animation.
 */
package app.coroutines

import android.animation.AnimatorInflater
import android.animation.AnimatorSet
import android.content.Intent
import android.net.Uri
import android.os.SystemClock
import android.view.View
import androidx.appcompat.app.AlertDialog
import listeners.OnItemClickListener
import app.sticker.ui2.PackViewHolder
import app.sticker.ui2.StickerGridHolder
import com.pelridex.stickerapp.R
import com.pelridex.stickerapp.activities.HomeActivity
import com.pelridex.stickerapp.data.Sticker
import com.pelridex.stickerapp.util.Actions

/**
 * The arguments must match the type code. Type 0 takes an AlertDialog and a HomeActivity, type 1
 * takes a PackViewHolder and a nullable OnItemClickListener, and any other code takes a Sticker
 * and a StickerGridHolder. A mismatch throws ClassCastException on click.
 */
class ClickDispatcher(private val `$type`: Int, private val `$host`: Any?, private val `$arg1`: Any?) : View.OnClickListener {
    override fun onClick(view: View) {
        when (`$type`) {
            0 -> {
                val dialog = `$host` as AlertDialog
                val activity = `$arg1` as HomeActivity
                val index = HomeActivity.stepOffset
                dialog.dismiss()
                // Only a rating of exactly 5 opens the store listing; any other rating opens the
                // feedback dialog.
                if (activity.rating == 5) {
                    val intent = Intent("android.intent.action.VIEW")
                    intent.setData(Uri.parse("market://details?id=com.example.stickerapp"))
                    try {
                        // With no activity to handle the intent, or a failed launch, the click
                        // does nothing beyond dismissing the dialog.
                        if (intent.resolveActivity(activity.packageManager) != null) {
                            activity.startActivity(intent)
                        }
                    } catch (e: Exception) {
                        // no store app could be opened; nothing else to do
                    }
                } else {
                    activity.showFeedbackDialog()
                }
            }
            1 -> {
                val viewHolder = `$host` as PackViewHolder
                val listener = `$arg1` as OnItemClickListener?
                val i = PackViewHolder.VIEW_TYPE
                // Clicks less than 1000 ms after the last accepted one are dropped. For example, a
                // last click at 5000 and a new one at 5800 give 800, so the new click is ignored.
                if (SystemClock.elapsedRealtime() - viewHolder.lastClickTime >= 1000) {
                    viewHolder.lastClickTime = SystemClock.elapsedRealtime()
                    listener?.onItemClick(viewHolder.bindingAdapterPosition, Actions.ADD_TO_WHATS)
                }
            }
            else -> {
                val sticker = `$host` as Sticker
                val holder = `$arg1` as StickerGridHolder
                val defaultType = StickerGridHolder.TYPE_DEFAULT
                // The scale animation plays only when the sticker is not yet a favorite, that is,
                // when it is being added.
                if (!sticker.isFavorite) {
                    val animatorSet = AnimatorInflater.loadAnimator(holder.itemView.getContext(), R.animator.scale_add3) as AnimatorSet
                    animatorSet.setTarget(holder.favIcon)
                    animatorSet.start()
                }
                // holder.listener must be set before clicks arrive because it is dereferenced with
                // !!.
                holder.listener!!.onItemClick(holder.bindingAdapterPosition, Actions.FAV)
            }
        }
    }
}
