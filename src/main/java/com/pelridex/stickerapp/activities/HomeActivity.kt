package com.pelridex.stickerapp.activities

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Build
import android.net.Uri
import android.os.Bundle
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.setupWithNavController
import app.coroutines.ClickDispatcher
import app.coroutines.CoroutineStartListener
import app.coroutines.ExitHandler
import app.coroutines.BottomPanelShowRunnable
import app.coroutines.FabVisibilityRunnable
import app.coroutines.HomeDismissListener
import app.coroutines.NavDestinationListener
import app.coroutines.RatingStarClickListener
import app.coroutines.RemoteConfigLoader
import app.coroutines.initSettings
import app.sticker.ui.NewStickerPickerFragmentArgs
import app.coroutines.PacksListLoader
import app.coroutines.migratePackCoroutine2
import app.data.queries.HomeStickerRepository
import app.stickers.PrefUtils
import app.stickers.PreferenceUtils
import app.ui.ListenerAdapter
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.AdView
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.UserMessagingPlatform
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.pelridex.stickerapp.R
import com.pelridex.stickerapp.data.StickerPack
import com.pelridex.stickerapp.data.StickersPreferencesRepository
import com.pelridex.stickerapp.data.ThemeViewModel
import com.pelridex.stickerapp.db.StickersAppDatabase
import com.pelridex.stickerapp.maker.models.StickersCollection
import com.pelridex.stickerapp.net.DecDataApiService
import com.pelridex.stickerapp.util.Actions
import databinding.ChoosePackBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import smartdevelop.ir.eram.showcaseviewlib.GuideView
import smartdevelop.ir.eram.showcaseviewlib.config.DismissType
import smartdevelop.ir.eram.showcaseviewlib.config.Gravity
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * The single activity of the app: it hosts the navigation graph mobile_navigation, whose screens
 * reach the database, the preferences and the chrome (bottom panel, FAB, ads) through it.
 */
class HomeActivity : AppCompatActivity() {

    companion object {
        /** Shared step value that the merged listeners read; the selected language index. */
        @JvmField
        var stepOffset = 0

        /** The channel NotifyWork posts to, made once by the upgrade in initSettings. */
        fun createNotificationChannel2(activity: HomeActivity, context: Context) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val channel = NotificationChannel(
                    "Items", activity.getString(R.string.channel_name), NotificationManager.IMPORTANCE_DEFAULT
                )
                channel.description = activity.getString(R.string.channel_description)
                (context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
                    .createNotificationChannel(channel)
            }
        }
    }

    lateinit var binding: ChoosePackBinding

    /** Back presses on the categories screen: the first shows the exit hint, the second exits. */
    @JvmField
    var retryCount = 0

    val database by lazy { StickersAppDatabase.getDatabase(this) }
    val repository by lazy { HomeStickerRepository(database.getDao()) }
    val setting by lazy { StickersPreferencesRepository(PrefUtils.getPrefs(this)) }
    val activityScope: CoroutineScope get() = lifecycleScope
    val remoteConfig: FirebaseRemoteConfig by lazy { FirebaseRemoteConfig.getInstance() }

    @JvmField
    val themeViewModel: Lazy<ThemeViewModel> = viewModels()

    lateinit var consentInformation: ConsentInformation
    lateinit var mAdView: AdView

    /** The stars of the rate-us dialog, first to fifth, and the number of the one chosen. */
    @JvmField
    val ratingButtons = ArrayList<ImageView?>()
    @JvmField
    var rating = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ChoosePackBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val navController = (supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController
        binding.bottomNavigation.setupWithNavController(navController)
        navController.addOnDestinationChangedListener(NavDestinationListener(navController, this))
        // An image shared into ShareActivity arrives as action.SEND with its file: the editor opens with it.
        if (savedInstanceState == null && intent.action == "action.SEND" && intent.data != null) {
            navController.navigate(app.navigation.EditorDirections(Actions.NEW_FROM_HOME, intent.data, null, null, null))
        }
        // NotifyWork posts its reminder on the "Items" channel once a day, the first a day after the first start.
        androidx.work.WorkManager.getInstance(this).enqueueUniquePeriodicWork(
            "NotifyWork", androidx.work.ExistingPeriodicWorkPolicy.KEEP,
            androidx.work.PeriodicWorkRequestBuilder<com.pelridex.stickerapp.wrk.NotifyWork>(1, java.util.concurrent.TimeUnit.DAYS)
                .setInitialDelay(1, java.util.concurrent.TimeUnit.DAYS).build()
        )
        binding.fab.setOnClickListener {
            navController.navigate(
                R.id.action_global_newStickerPickerFragment, NewStickerPickerFragmentArgs(Actions.NEW_FROM_HOME).toBundle()
            )
        }
        lifecycleScope.launch {
            initSettings(this@HomeActivity, this@HomeActivity)
            RemoteConfigLoader(this@HomeActivity).load()
            // The categories are fetched again once the date PacksListLoader stored has passed.
            if (System.currentTimeMillis() >= PreferenceUtils.getPrefs(this@HomeActivity).getLong("UPDATE_PACKS_LIST", 0)) {
                PacksListLoader(this@HomeActivity).load()
            }
        }
        consentInformation = UserMessagingPlatform.getConsentInformation(this)
        consentInformation.requestConsentInfoUpdate(
            this, ConsentRequestParameters.Builder().build(), ListenerAdapter(this)
        ) { }
    }

    /** Brings the bottom navigation and the FAB back (categories and picker screens). */
    fun animateBottomPanels() {
        binding.bottomNavigation.animate().translationY(0f).withStartAction(BottomPanelShowRunnable(this, 0)).start()
        binding.fab.animate().translationY(0f).withStartAction(FabVisibilityRunnable(this, 0)).start()
    }

    /** Called once consent allows ads: the banner and interstitial set up when the SDK is ready. */
    fun initializeMobileAdsSdk() {
        MobileAds.initialize(this, CoroutineStartListener(this))
    }

    /** Five stars; five opens the store listing, fewer ask for feedback (ClickDispatcher). */
    fun showRatingDialog() {
        val view = layoutInflater.inflate(R.layout.dialog_rate_us, null)
        val face = view.findViewById<ImageView>(R.id.rate_face)
        val title = view.findViewById<TextView>(R.id.rate_title)
        val submit = view.findViewById<LinearLayout>(R.id.rate_submit)
        rating = 0
        ratingButtons.clear()
        for (id in intArrayOf(R.id.star1, R.id.star2, R.id.star3, R.id.star4, R.id.star5)) {
            val star = view.findViewById<ImageView>(id)
            star.setOnClickListener(RatingStarClickListener(this, submit, face, title))
            ratingButtons.add(star)
        }
        val dialog = MaterialAlertDialogBuilder(this).setView(view).create()
        dialog.setOnDismissListener(HomeDismissListener(this))
        submit.isEnabled = false
        submit.setOnClickListener(ClickDispatcher(0, dialog, this))
        dialog.show()
    }

    /** Asks the user to write to the team by e-mail. */
    fun showFeedbackDialog() {
        MaterialAlertDialogBuilder(this)
            .setTitle(R.string.feedback_title)
            .setMessage(R.string.feedback_message)
            .setPositiveButton(R.string.feedback_send) { dialog, _ ->
                val mail = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + getString(R.string.support_email)))
                    .putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name))
                try {
                    startActivity(Intent.createChooser(mail, getString(R.string.feedback_send)))
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                dialog.dismiss()
            }
            .setNegativeButton(R.string.cancel, null)
            .show()
    }

    /** First-time tip on the categories, until a pack has been added to WhatsApp. */
    fun showAddToWhatsAppGuide() {
        val target = findViewById<android.view.View>(R.id.catsRecyclerView) ?: return
        GuideView.Builder(this)
            .setTitle(getString(R.string.help_title_add_pack))
            .setContentText(getString(R.string.help_text_add_pack))
            .setGravity(Gravity.auto)
            .setDismissType(DismissType.anywhere)
            .setTargetView(target)
            .build()
            .show()
    }

    fun getCollectionDao() = database.getDao()

    /** One-time move of data written by older versions: own packs get their tray image back. */
    suspend fun migrateLegacyData() {
        for (pack in database.getDao().myPacks().first()) {
            migratePackCoroutine2(pack, this)
        }
        setting.updateMigrated(true)
    }

    /** Reloads the decoration collections when the remote version differs from the stored one. */
    fun fetchCollections(version: Int) {
        lifecycleScope.launch(Dispatchers.IO) {
            if (app.coroutines.readDecs(this@HomeActivity) == true) PrefUtils.putInt(this@HomeActivity, "decVer", version)
        }
    }

    /** Replaces the StickersCollection rows with the server's list; tries three times in all. */
    suspend fun readDecs(attempt: Int): Boolean {
        return try {
            val response = DecDataApiService.create(setting.fetchInitialPreferences().packRoot).getStickersCollections()
            val format = SimpleDateFormat("yyyy-MM-dd", Locale.US)
            val collections = response.body()!!.items.map {
                StickersCollection(
                    it.stype, it.activeType, it.stickerType, it.itemPerRow, it.startVersion, it.sorder,
                    it.orderInTab, it.count, it.defaultScale, it.showInTab, it.isDownloaded, it.isLocked,
                    it.unlockDate, it.iconURL, it.packageID, it.unlockIconUrl, it.packageURL, it.headImageURL,
                    it.headImageSize, it.titleColor, it.packageSize, it.title, it.sampleImages,
                    it.sampleImageSizes, it.items, it.rootUrl, it.createDate?.let { date -> format.parse(date) }
                )
            }
            database.getDao().deleteAllPacks()
            database.getDao().insertStickerPacks(ArrayList(collections))
            true
        } catch (e: Exception) {
            e.printStackTrace()
            attempt < 2 && readDecs(attempt + 1)
        }
    }

    suspend fun exitHandler() {
        ExitHandler(this).handleExit()
    }

    fun logPackUsage(pack: StickerPack) {
        FirebaseAnalytics.getInstance(this).logEvent("pack_use", bundleOf("id" to pack.identifier))
    }

    /** Asks WhatsApp to add the pack; the answer comes back with request code 2005. */
    fun addPackToWhatsApp(pack: StickerPack) {
        PrefUtils.onAddToWhatsApp(this)
        val intent = Intent("com.whatsapp.intent.action.ENABLE_STICKER_PACK")
        intent.putExtra("sticker_pack_id", pack.identifier)
        intent.putExtra("sticker_pack_authority", "com.pelridex.stickerapp.stickercontentprovider")
        intent.putExtra("sticker_pack_name", pack.name)
        startActivityForResult(Intent.createChooser(intent, getString(R.string.add_to_whatsapp)), 2005)
    }

    /** Index of the stored app language in R.array.langs_values, 0 when it is not listed. */
    suspend fun getDefaultLangIndex(): Int {
        val local = setting.fetchInitialPreferences().local
        return resources.getStringArray(R.array.langs_values).indexOf(local).coerceAtLeast(0)
    }

    fun setLocale(locale: Locale) {
        Locale.setDefault(locale)
        val configuration = resources.configuration
        configuration.setLocale(locale)
        resources.updateConfiguration(configuration, resources.displayMetrics)
        lifecycleScope.launch {
            app.coroutines.setLocale(this@HomeActivity, locale)
            recreate()
        }
    }
}
