/*
 * Robolectric tests of StartActivity. Without extras it shows its layout, waits two seconds of
 * main-looper time and then opens HomeActivity on the categories destination. With notification
 * extras it acts at once: an ACTION_VIEW action opens the link in a browser and finishes the
 * activity, while any other action only finishes it.
 */
package com.pelridex.stickerapp.activities

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.widget.FrameLayout
import androidx.navigation.fragment.NavHostFragment
import com.pelridex.stickerapp.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class StartActivityTest {

    @Test
    fun splashShowsItsLayoutThenOpensHomeOnCategories() {
        // No intent is given, so the activity takes the plain splash path.
        val splash = Robolectric.buildActivity(StartActivity::class.java).setup().get()
        val content = splash.findViewById<FrameLayout>(android.R.id.content)
        assertTrue(content.getChildAt(0) is FrameLayout)
        // Nothing is started until the splash delay has run.
        assertNull(shadowOf(splash).nextStartedActivity)

        // Advances the main looper by two seconds so the delayed start of home runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000))

        val next = shadowOf(splash).nextStartedActivity
        assertEquals(HomeActivity::class.java.name, next.component!!.className)
        assertTrue(splash.isFinishing)
        val home = Robolectric.buildActivity(HomeActivity::class.java, next).setup().get()
        val navHost = home.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        // Home begins on the categories destination.
        assertEquals(R.id.catsFragment, navHost.navController.currentDestination!!.id)
    }

    @Test
    fun notificationLinkOpensTheLinkAndCloses() {
        // Notification extras: "action" holds the intent action and "link" the URL to open.
        val intent = Intent().putExtra("action", Intent.ACTION_VIEW).putExtra("link", "https://stickers.example/news")
        val splash = Robolectric.buildActivity(StartActivity::class.java, intent).setup().get()

        // The link is opened during setup, with no looper time passing.
        val opened = shadowOf(splash).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals(Uri.parse("https://stickers.example/news"), opened.data)
        // The started intent carries CATEGORY_BROWSABLE.
        assertTrue(opened.hasCategory(Intent.CATEGORY_BROWSABLE))
        assertTrue(splash.isFinishing)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000))
        // Once the link is opened, the two-second delay starts nothing further.
        assertNull(shadowOf(splash).nextStartedActivity)
    }

    @Test
    fun otherNotificationActionOnlyCloses() {
        val intent = Intent().putExtra("action", "OPEN").putExtra("link", "https://stickers.example/news")
        val splash = Robolectric.buildActivity(StartActivity::class.java, intent).setup().get()
        // For an action other than ACTION_VIEW nothing is started.
        assertNull(shadowOf(splash).nextStartedActivity)
        assertTrue(splash.isFinishing)
        // The activity is only finishing; setup does not take it to destroyed.
        assertFalse(splash.isDestroyed)
    }
}
