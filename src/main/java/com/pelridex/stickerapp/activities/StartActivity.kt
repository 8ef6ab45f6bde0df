/*
 * Shows the start layout and then takes one of two paths. When launched with "action" and "link"
 * extras, it opens the link and closes. Otherwise it reads the stored version code and starts a
 * coroutine that calls delayedNavigation with 2000 and itself. A companion extension can register
 * a notification channel on API 26 and later.
 */
package com.pelridex.stickerapp.activities

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.pelridex.stickerapp.R
import com.pelridex.stickerapp.data.StickersPreferencesRepository
import com.pelridex.stickerapp.databinding.ActivityStartBinding
import com.pelridex.stickerapp.db.StickersAppDatabase
import kotlinx.coroutines.launch
import prefs.getIntPreference

class StartActivity : AppCompatActivity() {


    companion object {
        private const val DEFAULT_CODE = 0

        /**
         * Uses the passed context, not the receiver, and does nothing below API 26, where
         * notification channels do not exist; the same string is both channel ID and visible name.
         */
        fun StartActivity.createNotificationChannel2(context: Context) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val descriptionText = context.getString(R.string.channel_description)
                val importance = NotificationManager.IMPORTANCE_DEFAULT
                val mChannel = NotificationChannel("CHANNEL_ID", "CHANNEL_ID", importance)
                mChannel.description = descriptionText
                val notificationManager =
                    context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                notificationManager.createNotificationChannel(mChannel)
            }
        }
    }

    lateinit var preferencesRepository: StickersPreferencesRepository
    private val database by lazy { StickersAppDatabase.getInstance(this) }


    override fun onCreate(savedInstanceState: Bundle?) {
        if (Build.VERSION.SDK_INT < 23) {
            window.statusBarColor = Color.BLACK
        }
        super.onCreate(savedInstanceState)
        val tempBinding = ActivityStartBinding.inflate(layoutInflater, null, false)
        setContentView(tempBinding.root)


        // Launched from a notification: open the given link instead of the app
        if (intent.hasExtra("action") && intent.hasExtra("link")) {
            if (intent.getStringExtra("action") == Intent.ACTION_VIEW) {
                val i = Intent(Intent.ACTION_VIEW, Uri.parse(intent.getStringExtra("link")))
                i.addCategory(Intent.CATEGORY_BROWSABLE)
                // Clearing component and selector leaves only action, category and data to resolve
                // the intent, so any app handling a browsable VIEW of that URI can open it.
                i.component = null
                i.selector = null
                startActivity(i)
            }
            // Finishes even when the action is not VIEW, so a launch carrying these extras never
            // continues into normal navigation.
            finish()

            return
        }

        val versionCode = applicationContext.getIntPreference(
            "VERSION_CODE",
            DEFAULT_CODE
        )
        val previousVersion: Int = versionCode ?: 1

        scheduleNavigation()

    }


    private fun scheduleNavigation() {


        // The coroutine belongs to lifecycleScope, so it is cancelled if the activity is destroyed
        // before delayedNavigation completes.
        lifecycleScope.launch {
            delayedNavigation(2000, this@StartActivity)
        }
    }
}
