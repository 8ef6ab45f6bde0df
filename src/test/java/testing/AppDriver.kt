package testing

import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.pelridex.stickerapp.R
import com.pelridex.stickerapp.activities.HomeActivity
import com.pelridex.stickerapp.activities.StartActivity
import com.pelridex.stickerapp.db.StickersAppDatabase
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import stubserver.StubServer
import java.time.Duration

/** Starts the app from its launcher activity with the stand-in server, and waits on the main looper. */
object AppDriver {
    /** The controller of the last HomeActivity started, to turn the screen (recreate). */
    lateinit var homeController: ActivityController<HomeActivity>

    /** The splash, its 2 s, then HomeActivity as the splash starts it. */
    fun startHome(): HomeActivity {
        freshApp()
        // Notifications allowed: else the categories screen asks, and the request shows as a started activity.
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.POST_NOTIFICATIONS)
        val splash = Robolectric.buildActivity(StartActivity::class.java).setup().get()
        idle(2000)
        homeController = Robolectric.buildActivity(HomeActivity::class.java, shadowOf(splash).nextStartedActivity).setup()
        return homeController.get()
    }

    /** Robolectric gives each test a new app and data folder but keeps static fields: the database singleton goes. */
    fun freshApp() {
        StubServer.start()
        StickersAppDatabase::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        d.f.d.m.h.c_2::class.java.getDeclaredField("database").apply { isAccessible = true }.set(null, null) // the older AppDatabase
        gallery.MediaStoreLoader.instance = null // holds the context of the test that made it
        d.h.a.StickerFileManager.instance.context = null // the older maker's pack writer: same
        stickers.app.core.StickerPackManager.instance.context = null // the older screens' helpers hold the last app
        stickers.app.core.AdManager.instance.apply { context = null; activity = null; interstitialAd = null }
        // WorkManager keeps the instance made on an earlier test's app: the next use makes one on this app.
        for (f in listOf("sDefaultInstance", "sDelegatedInstance"))
            androidx.work.impl.WorkManagerImpl::class.java.getDeclaredField(f).apply { isAccessible = true }.set(null, null)
        // FileProvider keeps the folders of the first app it served: this app's folders are read again.
        (androidx.core.content.FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
    }

    fun nav(home: HomeActivity): NavController =
        (home.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController

    /** The fragment of the current destination. */
    fun current(home: HomeActivity): Fragment =
        (home.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment!!

    /** Waits for the holder at [position] of [list], clicks it and lets the main looper run. */
    fun tap(list: androidx.recyclerview.widget.RecyclerView, position: Int) {
        idleUntil { list.findViewHolderForAdapterPosition(position) != null }
        list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        idle()
    }

    fun idle(millis: Long = 100) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))
    }

    /** Runs the main looper until [done] holds (work on background threads and the server), at most 20 s. */
    fun idleUntil(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 20000
        while (!done() && System.currentTimeMillis() < deadline) {
            idle(100)
            Thread.sleep(20)
        }
        idle(300)
    }
}
