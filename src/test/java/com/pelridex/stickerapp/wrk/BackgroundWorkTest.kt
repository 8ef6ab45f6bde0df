/*
 * Tests the app's two background workers under Robolectric, each waiting on the main looper
 * through AppDriver.idleUntil until the worker's effect shows. The notification test starts the
 * app through its splash, checks that startup has queued the unique work named NotifyWork, then
 * runs a one-off NotifyWork and reads the posted notification from the shadow NotificationManager.
 * The download test starts from a fresh app, queues DownloadWorker alone and polls the Room DAO
 * until the categories and the animal packs it writes from Firestore have arrived.
 */
package com.pelridex.stickerapp.wrk

import android.Manifest
import android.app.NotificationManager
import android.content.Context
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.pelridex.stickerapp.R
import com.pelridex.stickerapp.activities.HomeActivity
import com.pelridex.stickerapp.db.StickersAppDatabase
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testing.AppDriver.freshApp
import testing.AppDriver.idleUntil
import testing.AppDriver.startHome

/** The workers: the daily notification and the Firestore download. */
@RunWith(RobolectricTestRunner::class)
class BackgroundWorkTest {

    @Test
    fun notifyWorkPostsItsNotificationThatOpensHome() {
        val home = startHome()
        shadowOf(home.application).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val work = WorkManager.getInstance(home)
        // Startup queues NotifyWork from background threads, so this polls until WorkManager lists
        // it; single() then also requires exactly one entry, and ENQUEUED means it is waiting and
        // has not run yet.
        idleUntil { work.getWorkInfosForUniqueWork("NotifyWork").get().isNotEmpty() }
        assertEquals(WorkInfo.State.ENQUEUED, work.getWorkInfosForUniqueWork("NotifyWork").get().single().state)
        // A separate one-off request of the same worker runs it now instead of waiting for the
        // scheduled one.
        work.enqueue(OneTimeWorkRequest.from(NotifyWork::class.java))
        val manager = shadowOf(home.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
        // Polls until a notification is recorded; single() below then fails if the worker posted
        // more than one.
        idleUntil { manager.allNotifications.isNotEmpty() }
        val notification = manager.allNotifications.single()
        assertEquals("Items", notification.channelId)
        assertEquals(home.getString(R.string.notify_show_first_title), notification.extras.getString("android.title"))
        // The shadow PendingIntent keeps the intents it was built with, and the last is the one it
        // opens.
        val opens = shadowOf(notification.contentIntent).savedIntents.last()
        assertEquals(HomeActivity::class.java.name, opens.component!!.className)
        assertEquals("MOVE", opens.action)
    }

    @Test
    fun downloadWorkerFillsPacksFromFirestore() {
        freshApp()
        val context = org.robolectric.RuntimeEnvironment.getApplication()
        WorkManager.getInstance(context).enqueue(OneTimeWorkRequest.from(DownloadWorker::class.java))
        val dao = StickersAppDatabase.getInstance(context).getDao()
        // Re-reads the first emission of the flow on each call, so polling sees rows written since
        // the last call.
        val animals = { runBlocking { dao.packsByList("animals").first() }.map { it.identifier }.toSet() }
        // Waits for both the three animal packs and the four lists, since the two queries can fill
        // at different times and either alone could pass early.
        idleUntil { animals().size == 3 && runBlocking { dao.getPackLists().first() }.size == 4 }
        // The lists are compared in the order the DAO returns them, but the packs below as a set,
        // so their order is not checked.
        assertEquals(listOf("Animals", "Love", "Funny", "Food"), runBlocking { dao.getPackLists().first() }.map { it.title })
        assertEquals(setOf("cute-cats", "happy-dogs", "zoo-friends"), animals())
    }
}
