package com.pelridex.stickerapp

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.fragment.NavHostFragment
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import stubserver.StubServer
import java.io.File
import java.time.Duration

/**
 * Starts the app as Android does: the manifest's launcher activity under StickersApplication, then
 * each activity it starts, past the splash, with the stub server (stubserver.StubServer) answering
 * the app's servers. Prints what shows and writes a picture of the screen.
 * Run it with `mvn -q test -Dtest=StartApp` (not part of the test suite: no Test suffix).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
class StartApp {
    @Test
    fun start() {
        println("Stub server: " + StubServer.start())
        val app = RuntimeEnvironment.getApplication()
        var intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        var activity: AppCompatActivity
        do {
            @Suppress("UNCHECKED_CAST")
            val type = Class.forName(intent.component!!.className) as Class<AppCompatActivity>
            activity = Robolectric.buildActivity(type, intent).setup().get()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
            intent = shadowOf(activity).nextStartedActivity ?: break
        } while (intent.component != null)
        // Answers from the server, the database and image loads arrive on background threads: give
        // them a few seconds, running the main looper meanwhile.
        repeat(30) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(100)
        }

        println("Activity: " + activity.javaClass.name)
        val navHost = activity.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().firstOrNull()
        if (navHost != null) {
            println("Destination: " + navHost.navController.currentDestination)
            println("Fragment: " + navHost.childFragmentManager.primaryNavigationFragment?.javaClass?.name)
        }
        val root = activity.window.decorView
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val file = File(System.getProperty("app.screen", "target/screen.png"))
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screen: " + file.absolutePath)
    }
}
