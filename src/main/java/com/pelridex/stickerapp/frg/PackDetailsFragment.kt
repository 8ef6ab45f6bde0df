/*
 * Shows one sticker pack passed in through navigation arguments: its name, sticker count and a
 * three-column sticker grid, plus favourite, share and add actions. Once the fragment is started,
 * the controls are disabled and a progress bar is shown. If the local database has a row for the
 * pack, local data is read; otherwise a download is launched. In both cases onPackReady re-enables
 * the controls: directly after the local read, or when a "download_tag" fragment result arrives.
 * View references live in binding between onCreateView and onDestroyView, and favMenuItem exists
 * only after onCreateOptionsMenu, so code that uses them must run inside those windows.
 */
package com.pelridex.stickerapp.frg

import android.animation.AnimatorInflater
import android.animation.AnimatorSet
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.Guideline
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupWithNavController
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.button.MaterialButton
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.progressindicator.CircularProgressIndicator
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.pelridex.stickerapp.BuildConfig
import com.pelridex.stickerapp.R
import com.pelridex.stickerapp.activities.HomeActivity
import com.pelridex.stickerapp.data.PackStickersAdapter
import com.pelridex.stickerapp.data.Sticker
import com.pelridex.stickerapp.data.StickerPass
import com.pelridex.stickerapp.data.StickersItemDecoration
import com.pelridex.stickerapp.db.StickersAppDatabase
import com.pelridex.stickerapp.net.PacksRepository
import com.pelridex.stickerapp.net.StickerInfo
import com.pelridex.stickerapp.util.Actions
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import contracts.ResultContract
import com.google.firebase.FirebaseApp
import databinding.PackDetailsBinding
import app.sticker.ui.PackDetailsFragmentArgs
import app.sticker.ui.PackDetailsSpanSizeLookup
import listeners.OnItemClickListener
import app.stickers.PrefUtils
import viewmodel.MainViewModel
import viewmodel.PackDownloadViewModel
import viewmodel.PacksViewModel
import viewmodel.PacksViewModelFactory
import app.sticker.ui.readLocalPackData

/**
 * Also acts as the click listener for its own sticker adapter, which is why it implements
 * OnItemClickListener.
 */
class PackDetailsFragment : Fragment(), OnItemClickListener {

    /**
     * Assigned in onCreateView and set to null in onDestroyView, so every binding!! below depends
     * on the view currently existing.
     */
    var binding: PackDetailsBinding? = null
    private lateinit var layoutManager: GridLayoutManager
    /**
     * Assigned only in onCreateOptionsMenu; updateFav reads it, so a favourite toggle must come
     * after the menu is built.
     */
    lateinit var favMenuItem: MenuItem

    /**
     * Lazy because requireContext needs an attached fragment; the one AnimatorSet is reused, and
     * setTarget points it at the current menu view before each start.
     */
    private val favAnimator by lazy {
        AnimatorInflater.loadAnimator(
            requireContext(),
            R.animator.scale_add3,
        ) as AnimatorSet
    }

    private val viewModel by activityViewModels<MainViewModel>()

    init {
        // launchWhenStarted runs this block once the lifecycle reaches STARTED, by which point
        // onCreateView has set binding. isWhatsAppAvailable is really a check for a local database
        // row for this pack; with no row, readiness comes later through the "download_tag" result
        // listener registered in onViewCreated.
        lifecycleScope.launchWhenStarted {
            binding!!.add.isEnabled = false
            binding!!.packsDetailsToolbar.isEnabled = false
            binding!!.packsDetailsProgressBar?.visibility = View.VISIBLE
            if (isWhatsAppAvailable(this@PackDetailsFragment)) {
                lifecycleScope.launch { readLocalPackData(); onPackReady() }
            } else {
                startStickerDownload(this@PackDetailsFragment, downloadViewModel.packId)
                activity
            }
        }
        lifecycleScope.launchWhenStarted { }
    }

    /**
     * Holds the navigation arguments; its pack object is also the in-memory favourite state, which
     * updateFav overwrites.
     */
    val packViewModel by navArgs<PackDetailsFragmentArgs>()

    /**
     * Built with the fragment itself; onViewCreated assigns the same fragment as the click
     * listener again.
     */
    val stickersAdapter = PackStickersAdapter(this)

    // Lazy database
    private val database by lazy { StickersAppDatabase.getInstance(requireContext()) }

    /**
     * registerForActivityResult must be called before the fragment reaches CREATED, which an init
     * block guarantees.
     */
    init {
        registerForActivityResult(ResultContract()) { }
        FirebaseApp.getInstance()
    }

    // Lazy repository
    private val repository by lazy { PacksRepository(Dispatchers.IO, requireContext()) }

    /**
     * Scoped to the activity, so its packId is shared with other fragments of the same activity
     * and outlives this fragment.
     */
    private val downloadViewModel by activityViewModels<PackDownloadViewModel>()

    /**
     * The factory supplies the lazily built repository, so creating this view model also creates
     * the repository.
     */
    private val packsViewModel by viewModels<PacksViewModel> { PacksViewModelFactory(repository) }

    /**
     * Writes the negated favourite flag, reads the row back and derives the icon from the stored
     * value rather than from the flag it wrote. For example, with pack.isFavorite false,
     * setFavorite(true) is written, the reread gives true, the filled heart is set and animated,
     * and finally pack.isFavorite becomes true.
     */
    private suspend fun updateFav() {
        // Toggle the favorite state in the database
        if (!isWhatsAppAvailable(this)) database.packsDao().insert(packViewModel.pack) // a pack seen only online gets its row first
        // The insert above has to come first, because setFavorite changes an existing row looked
        // up by identifier.
        database.packsDao().setFavorite(
            !packViewModel.pack.isFavorite,
            packViewModel.pack.identifier,
        )

        // Reload the UI with the updated favorite
        val updatedPack = database.packsDao()
            .getStickerPack(packViewModel.pack.identifier)
            .firstOrNull()

        // Update the icon and apply the animation
        favMenuItem.let { menuItem ->
            if (updatedPack?.isFavorite == true) {
                // Set the filled heart icon and animate if not already a favorite
                if (!packViewModel.pack.isFavorite) {
                    // The animation runs only on a change from not favourite to favourite;
                    // onOptionsItemSelected may already have started the same animator for this
                    // tap.
                    menuItem.setIcon(R.drawable.heart)
                    favAnimator.setTarget(binding!!.root.findViewById<View>(R.id.fav_item))
                    favAnimator.start() // Start the animation for adding a favorite
                }
            } else {
                // Set the outlined heart icon for unfavorited state
                menuItem.setIcon(R.drawable.twotone_favorite)
            }
        }
        // A missing row (null from firstOrNull) counts as not favourite, so the flag and the
        // outlined icon stay consistent.
        packViewModel.pack.isFavorite = updatedPack?.isFavorite == true
    }

    // Enables the pack controls once the pack is available
    private fun onPackReady() {
        binding?.let {
            it.add.isEnabled = true
            it.packsDetailsToolbar.isEnabled = true
            // Reverses the loading state set in the init block: the add button and toolbar become
            // usable again.
            it.packsDetailsProgressBar.visibility = View.GONE
        }
    }

    override fun onItemClick(position: Int, action: Actions) {
        // Taps on a position that is no longer bound, or on an item that is not a StickerInfo, are
        // ignored before any cast.
        if (position == RecyclerView.NO_POSITION || stickersAdapter.getItem(position) !is StickerInfo) {
            return
        }

        when (action) {
            Actions.SELECT -> {
                val sticker1 = stickersAdapter.getItem(position) as StickerInfo

                // The pack name and identifier come from the navigation arguments, viewCount is
                // widened to Long, and the Date is the moment of the tap.
                val sticker = Sticker(
                    1, sticker1.fileName, packViewModel.pack.name, packViewModel.pack.identifier,
                    sticker1.resourceUrl, 0L, sticker1.viewCount.toLong(),
                    sticker1.animated, Date(), false, listOf(),
                )

                // Runs in the view lifecycle scope, so the navigation is dropped if the view is
                // destroyed before the coroutine runs; the StickerPass array carries just the
                // tapped sticker.
                viewLifecycleOwner.lifecycleScope.launch {
                    // Open the details of the selected sticker
                    findNavController().navigate(
                        StickerDetailsDirections.actionGlobalStickerDetails(
                            sticker, arrayOf(
                                StickerPass(
                                    sticker1.fileName,
                                    packViewModel.pack.identifier,
                                ),
                            )
                        ),
                    )
                }
            }

            else -> {}
        }
    }

    /**
     * Asks the host HomeActivity to add the current pack, then rebuilds the options menu. Only
     * ActivityNotFoundException is handled; it shows the no-app message dialog.
     */
    fun addToWhatsApp() {
        try {
            try {
                // A failure to write the crash-log breadcrumb is printed and swallowed, so it
                // never stops the add.
                FirebaseCrashlytics.getInstance().log("addToWhatsAppContent: launch")
            } catch (e: Exception) {
                e.printStackTrace()
            }
            val activity = activity
            if (activity != null) {
                (activity as HomeActivity).addPackToWhatsApp(packViewModel.pack)
                // invalidateOptionsMenu leads to onCreateOptionsMenu running again, which resets
                // favMenuItem and its icon from the pack flag.
                lifecycleScope.launch { activity.invalidateOptionsMenu() }
            }
        } catch (e: ActivityNotFoundException) {
            try {
                // 3500 ms means the message dialog is dismissed after about 3.5 seconds by the
                // CountDownTimer in showTimedToast.
                showTimedToast(R.string.alert_no_whatsapp, 3500)
            } catch (e: Exception) {
            }
        }
    }

    /**
     * Logs the result code to Crashlytics and to Analytics, refreshes PrefUtils, and opens the
     * share screen for any result except a cancellation.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        try {
            try {
                FirebaseCrashlytics.getInstance().log("addToWhatsAppContent result: $resultCode")
            } catch (e: Exception) {
                e.printStackTrace()
            }
            context?.let {
                val firebaseAnalytics =
                    FirebaseAnalytics.getInstance(it)
                val bundle = Bundle()
                // ITEM_ID is the application id, a space and the code, so RESULT_OK (-1) is logged
                // as the application id followed by " -1".
                bundle.putString(FirebaseAnalytics.Param.ITEM_ID, BuildConfig.APPLICATION_ID + " " + resultCode)
                firebaseAnalytics.logEvent("ADD_TO_WHATSAPP", bundle)
            }
            context?.let { PrefUtils.initialize(it) }
            context?.let { PrefUtils.refresh(it) }
            // RESULT_CANCELED is 0: for example, RESULT_OK (-1) navigates to the share screen and
            // returns, while 0 falls through to the extras handling below.
            if (resultCode != Activity.RESULT_CANCELED) {
                findNavController().navigate(
                    R.id.action_global_packShareFragment,
                    bundleOf("pack" to packViewModel.pack),
                    null,
                )
                return
            }
            if (data == null) {
                return
            }
        } catch (e: Exception) {
            // Any failure in logging, preference refresh or navigation is printed and ends the
            // method before the extras are read.
            e.printStackTrace()
            return
        }
        try {
            val extras = data?.extras
            val params = extras?.let {
                it.keySet().associate { key ->
                    key to it[key].toString()
                }
            } ?: emptyMap()

            val error = data?.getStringExtra("validation_error")
        } catch (e: Exception) {
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this call the fragment's onCreateOptionsMenu and onOptionsItemSelected are not
        // invoked.
        setHasOptionsMenu(true)
    }

    /**
     * Runs on every menu rebuild, so the heart icon always reflects pack.isFavorite as it stands
     * at that moment.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.pack_details_menu, menu)

        // Store the fav_item MenuItem in the class property
        favMenuItem = menu.findItem(R.id.fav_item)

        // Set the icon based on whether the pack is a favorite
        if (packViewModel.pack.isFavorite) {
            favMenuItem.setIcon(R.drawable.heart) // Filled heart icon
        } else {
            favMenuItem.setIcon(R.drawable.twotone_favorite) // Outlined heart icon
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Inflated without attaching to the container; the fragment manager attaches the returned
        // root itself.
        val layout = inflater.inflate(
            R.layout.fragment_home2,
            container,
            false,
        )

        // Fails on the first required view missing from the layout
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: ".plus(layout.resources.getResourceName(id)))

        val add = layout.findViewById<MaterialButton>(R.id.add_to_whatsapp_button2)
            ?: missingView(R.id.add_to_whatsapp_button2)
        // Several views are only checked for presence and never kept, so removing them from the
        // layout still fails here.
        layout.findViewById<LinearLayout>(R.id.adss) ?: missingView(R.id.adss)
        layout.findViewById<ImageView>(R.id.animate_icon) ?: missingView(R.id.animate_icon)
        layout.findViewById<Guideline>(R.id.guideline3) ?: missingView(R.id.guideline3)
        layout.findViewById<ImageView>(R.id.imageView314) ?: missingView(R.id.imageView314)
        layout.findViewById<ImageView>(R.id.item_icon) ?: missingView(R.id.item_icon)
        val count = layout.findViewById<TextView>(R.id.item_text) ?: missingView(R.id.item_text)
        layout.findViewById<TextView>(R.id.item_text2) ?: missingView(R.id.item_text2)
        val title = layout.findViewById<TextView>(R.id.item_title) ?: missingView(R.id.item_title)
        layout.findViewById<AppBarLayout>(R.id.main_app_bar) ?: missingView(R.id.main_app_bar)
        layout.findViewById<CollapsingToolbarLayout>(R.id.main_col) ?: missingView(R.id.main_col)
        val recycler = layout.findViewById<RecyclerView>(R.id.packDetailsRecyclerview)
            ?: missingView(R.id.packDetailsRecyclerview)
        val progressBar = layout.findViewById<CircularProgressIndicator>(R.id.packsDetailsProgressBar)
            ?: missingView(R.id.packsDetailsProgressBar)
        val toolbar = layout.findViewById<Toolbar>(R.id.packsDetailsToolbar)
            ?: missingView(R.id.packsDetailsToolbar)
        layout.findViewById<TextView>(R.id.sticker_pack_list_item_dot) ?: missingView(R.id.sticker_pack_list_item_dot)
        layout.findViewById<MaterialButton>(R.id.tryAgain) ?: missingView(R.id.tryAgain)
        val tryAgainPanel = layout.findViewById<LinearLayout>(R.id.tryAgainPanel)
            ?: missingView(R.id.tryAgainPanel)

        binding = PackDetailsBinding(
            layout as CoordinatorLayout,
            add,
            count,
            title,
            recycler,
            progressBar,
            toolbar,
            tryAgainPanel,
        )
        // Set an empty title to the toolbar
        toolbar.title = ""
        // Set the custom Toolbar as the action bar
        (activity as AppCompatActivity?)?.setSupportActionBar(toolbar)

        return this.binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // After this, binding!! throws. onPackReady uses binding?.let, so it does nothing once the
        // view is gone.
        binding = null
    }

    /**
     * Returns true for every item, handled or not, so the selection is always treated as consumed.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.fav_item -> {
                // Logic to handle adding/removing from favorites
                try {
                    // The animation starts at once on the tap, and any failure from it is
                    // swallowed; the database toggle then follows in updateFav.
                    if (!packViewModel.pack.isFavorite) {
                        // Trigger animation when it's not already a favorite
                        favAnimator.setTarget(binding!!.root.findViewById<View>(R.id.fav_item))
                        favAnimator.start()
                    }
                } catch (e: Exception) {
                }
                // Launched in the view lifecycle scope, so destroying the view cancels the toggle
                // between its write and its read-back.
                viewLifecycleOwner.lifecycleScope.launch { updateFav() }
            }

            R.id.share_pack_item -> {
                // Navigate to PackShareFragment when the share option is selected
                val shareSticker = packViewModel.pack
                // The share screen receives the same pack object under the "pack" key that
                // onActivityResult uses.
                findNavController().navigate(
                    R.id.action_global_packShareFragment,
                    bundleOf("pack" to shareSticker),
                    null,
                )
            }
        }
        return true
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        stickersAdapter.onItemClickListener = this

        binding!!.title.text = packViewModel.pack.name

        binding!!.count.text = getString(R.string.count_stickers, packViewModel.pack.stickersCount)

        // With no context, the grid gets no layout manager or adapter and stays empty.
        if (context != null) {
            layoutManager = GridLayoutManager(context, 3)
            // Three columns; PackDetailsSpanSizeLookup decides how many of them each item takes.
            layoutManager.spanSizeLookup = PackDetailsSpanSizeLookup(this)
            binding!!.recycler.layoutManager = layoutManager
            val bigMargin = resources.getDimensionPixelSize(R.dimen.item_spacing_left)
            binding!!.recycler.addItemDecoration(StickersItemDecoration(bigMargin))
            binding!!.recycler.adapter = stickersAdapter
        }

        // Setup the appbar
        val nav = findNavController()
        // Built from the whole graph, so only the graph's start destination counts as top level;
        // the toolbar shows an Up button elsewhere.
        val appBarConfiguration = AppBarConfiguration(nav.graph)

        val toolbar = binding!!.packsDetailsToolbar
        // Set an empty title to the toolbar
        toolbar.title = ""
        // Set after clearing the title; setupWithNavController may then show the destination label
        // on the toolbar.
        toolbar.setupWithNavController(nav, appBarConfiguration)

        // Button definitions
        binding!!.tryAgainPanel.setOnClickListener {}
        // The result listener below is the only path that enables the controls after a download,
        // because the init block does not call onPackReady in that branch.
        binding!!.add.setOnClickListener { addToWhatsApp() }
        // Listen for the download result
        setFragmentResultListener("download_tag") { _, _ ->
            onPackReady()
        }
    }

    /**
     * The download runs in the fragment lifecycle scope, so it continues while the view is
     * recreated and is cancelled when the fragment is destroyed. This function returns without
     * waiting for it.
     */
    private suspend fun startStickerDownload(context: PackDetailsFragment, packSelected: String) {
        context.lifecycleScope.launch {
            // The launched coroutine's own scope is passed to invoke, so work started from it is
            // cancelled along with the fragment's lifecycle scope.
            app.sticker.ui.ReadPackDataCoroutine2(context, packSelected).invoke(this)
        }
    }

    /**
     * Returns false when the fragment is detached; otherwise it queries on the IO dispatcher and
     * is true only when the first value emitted for this identifier is a non-null row.
     */
    suspend fun isWhatsAppAvailable(context: PackDetailsFragment): Boolean {
        val appContext = context.context ?: return false

        return withContext(Dispatchers.IO) {
            StickersAppDatabase.getInstance(appContext).packsDao()
                .getStickerPack(context.packViewModel.pack.identifier)
                .firstOrNull() != null
        }
    }

    // Function to show a timed toast
    fun showTimedToast(message: Int, durationMillis: Long) {
        // Create the dialog that acts as the toast
        val dialog = MaterialAlertDialogBuilder(requireContext(), 0).create()
        val window: Window? = dialog.window
        window?.setBackgroundDrawableResource(R.drawable.toast_shape5)
        // Removes the dimming behind the dialog so it appears over the screen like a toast.
        dialog.window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)

        // Inflate the custom layout for the toast
        val inflater = layoutInflater
        // Inflated with a null root, so layout parameters on the layout's top view are not
        // applied.
        val view = inflater.inflate(R.layout.toast_dialog, null)

        // Set the message of the toast
        val textView = view.findViewById<TextView>(R.id.t2)

        // message is a string resource id, which this setText overload resolves.
        textView.setText(message)

        dialog.setView(view)
        dialog.setCancelable(true)
        // Show the Toast for a specific duration
        dialog.show()

        // Dismiss the Toast after the specified duration
        val timer = object : CountDownTimer(durationMillis, 1000) {
            // No per-second work; only the final callback matters.
            override fun onTick(millisUntilFinished: Long) {
            }

            // Fires after durationMillis, which is 3500 ms when called from addToWhatsApp; a
            // failed dismiss is ignored.
            override fun onFinish() {
                // Dismiss the Dialog when the duration elapses
                try {
                    // The dialog is dismissed whether or not the view binding still exists.
                    dialog.dismiss()
                } catch (e: Exception) {
                }
            }
        }
        // The timer is not tied to the fragment lifecycle and still fires after the view is
        // destroyed.
        timer.start()
    }

    companion object {
        const val DEFAULT_INT = 0
    }
}
