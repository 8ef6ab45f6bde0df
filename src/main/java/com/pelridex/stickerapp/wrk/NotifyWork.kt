/*
 * Posts a reminder notification that opens HomeActivity with action MOVE, cycling its title and
 * text through eight string pairs chosen by the stored counter vNotifyOrder. The counter picks
 * matching title and description resources, and it is advanced only after a notification has
 * actually been posted. If the POST_NOTIFICATIONS permission is not granted, the worker only
 * stores notifications as disabled and posts nothing. The worker returns success on every path.
 */
package com.pelridex.stickerapp.wrk

import android.Manifest
import android.app.PendingIntent
import android.app.TaskStackBuilder
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.BitmapFactory
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.stickers.PrefUtils
import com.pelridex.stickerapp.R
import com.pelridex.stickerapp.activities.HomeActivity

class NotifyWork(context: Context, parameters: WorkerParameters) :
    CoroutineWorker(context, parameters) {
    override suspend fun doWork(): Result {
        val notificationData = inputData.keyValueMap["appName_notification_id"]
        val notificationId = if (notificationData is Long) notificationData else null
        val notifyIntent = Intent(applicationContext, HomeActivity::class.java)
        notifyIntent.action = "MOVE"
        val notifyPendingIntent: PendingIntent?
        val stackBuilder = TaskStackBuilder.create(applicationContext)
        // Adds HomeActivity together with its declared parent activities, so pressing Back from
        // the opened screen follows the parent chain.
        stackBuilder.addNextIntentWithParentStack(notifyIntent)
        // FLAG_IMMUTABLE exists only from API 23; with request code 0 and FLAG_UPDATE_CURRENT,
        // each run reuses and updates the same PendingIntent.
        notifyPendingIntent = if (Build.VERSION.SDK_INT >= 23) {
            stackBuilder.getPendingIntent(
                0, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
            )
        } else {
            stackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT)
        }
        // On Android 8 and later the notification is shown only if a channel with id "Items"
        // exists.
        val mBuilder = NotificationCompat.Builder(applicationContext, "Items")
        mBuilder.setSmallIcon(R.drawable.ic_stat_notification)
        // Values 1 to 7 select the general titles; 0, any other value or a read error fall back to
        // the first title, e.g. a stored 3 gives title3.
        val notifyTitleList: Int = try {
            when (PrefUtils.getInt(applicationContext, "vNotifyOrder", 0)) {
                1 -> R.string.notify_show_general_title1
                2 -> R.string.notify_show_general_title2
                3 -> R.string.notify_show_general_title3
                4 -> R.string.notify_show_general_title4
                5 -> R.string.notify_show_general_title5
                6 -> R.string.notify_show_general_title6
                7 -> R.string.notify_show_general_title7
                else -> R.string.notify_show_first_title
            }
        } catch (e: Exception) {
            R.string.notify_show_first_title
        }
        mBuilder.setContentTitle(
            applicationContext.getString(
                notifyTitleList
            )
        )
        // Reads the same counter again, so the text matches the title because the counter only
        // changes after posting.
        val notifyContentList: Int = try {
            when (PrefUtils.getInt(applicationContext, "vNotifyOrder", 0)) {
                1 -> R.string.notify_show_general_desc1
                2 -> R.string.notify_show_general_desc2
                3 -> R.string.notify_show_general_desc3
                4 -> R.string.notify_show_general_desc4
                5 -> R.string.notify_show_general_desc5
                6 -> R.string.notify_show_general_desc6
                7 -> R.string.notify_show_general_desc7
                else -> R.string.notify_show_first_desc
            }
        } catch (e: Exception) {
            R.string.notify_show_first_desc
        }
        mBuilder.setContentText(
            applicationContext.getString(
                notifyContentList
            )
        )
        // Because id 0 is reused on every post, a repost while the previous one is still shown
        // updates it without alerting again.
        mBuilder.setOnlyAlertOnce(true)
        mBuilder.setAutoCancel(true)
        mBuilder.setContentIntent(notifyPendingIntent)
        mBuilder.setPriority(NotificationCompat.PRIORITY_DEFAULT)
        val notificationCompat = NotificationManagerCompat.from(applicationContext)
        if (ContextCompat.checkSelfPermission(
                applicationContext,
                Manifest.permission.POST_NOTIFICATIONS
            )
            != PackageManager.PERMISSION_GRANTED
        ) {
            // No notification is posted and the counter is not advanced in this case.
            PrefUtils.setNotifyEnabled(applicationContext, false)
        } else {
            // A stored icon id of 0 means no large icon is set.
            if (PrefUtils.notifyIcon(applicationContext) != 0) {
                val bmp = BitmapFactory.decodeResource(
                    applicationContext.resources,
                    PrefUtils.notifyIcon(applicationContext)
                )
                mBuilder.setLargeIcon(bmp)
            }
            // The fixed id 0 means each run replaces the previous notification.
            notificationCompat.notify(0, mBuilder.build())
            try {
                // Cycles through eight variants: 0→1 … 6→7, then 7→0; any value above 7 also
                // resets to 0.
                val ver = PrefUtils.getInt(applicationContext, "vNotifyOrder", 0)
                if (ver != null) {
                    if (ver < 7) {
                        PrefUtils.putInt(applicationContext, "vNotifyOrder", ver + 1)
                    } else {
                        PrefUtils.putInt(applicationContext, "vNotifyOrder", 0)
                    }
                }
            } catch (e: Exception) {
                // An error while saving the counter still reports success.
                return Result.success()
            }
        }
        return Result.success()
    }
}
