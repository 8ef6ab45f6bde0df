/*
 * Shows a paged list of remote sticker packs for one list, lets the user open, share, favorite or
 * add each pack to WhatsApp, and records analytics along the way. A coroutine started when the
 * fragment is created builds the Pager, turns each RemoteStickerPack into a StickerPack flagged
 * against the locally stored packs, and hands the result to the adapter. The adapter reports
 * clicks back through onItemClick, which routes each action to navigation, the download dialog,
 * the database or the host activity. The view binding exists only between onCreateView and
 * onDestroyView. The layout manager must be set in onViewCreated before the help menu can find a
 * row to point at.
 */
package com.pelridex.stickerapp.frg

import analytics.AnalyticsTracker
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
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.asFlow
import androidx.lifecycle.asLiveData
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupWithNavController
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import androidx.paging.map
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.progressindicator.CircularProgressIndicator
import com.google.firebase.analytics.FirebaseAnalytics
import com.pelridex.stickerapp.R
import com.pelridex.stickerapp.activities.HomeActivity
import com.pelridex.stickerapp.data.DataConvertor
import com.pelridex.stickerapp.data.PacksPagingAdapter
import com.pelridex.stickerapp.data.RemoteStickerPack
import com.pelridex.stickerapp.data.StickerPack
import com.pelridex.stickerapp.db.StickersAppDatabase
import com.pelridex.stickerapp.net.StickersApiService
import com.pelridex.stickerapp.util.Actions
import databinding.FragmentPagingPacksBinding
import fragments.DownloadResultListener
import app.sticker.ui.DownloadPackFragment
import fragments.PacksLoadStateListener
import app.sticker.ui.PacksFragmentArgs
import fragments.SettingsResultListener
import app.sticker.ui.isPackDownloaded
import app.stickers.ListType
import app.stickers.PrefUtils
import app.sticker.ui2.StickerPackViewHolder
import app.sticker.ui2.FirstItemSpacingDecoration
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import listeners.OnItemClickListener
import paging.PacksPagingSource
import paging.PacksRepository
import paging.PacksViewModel
import paging.PacksViewModelFactory
import smartdevelop.ir.eram.showcaseviewlib.GuideView
import smartdevelop.ir.eram.showcaseviewlib.config.DismissType
import smartdevelop.ir.eram.showcaseviewlib.config.Gravity
import viewmodels.FavoritesViewModel
import viewmodels.TokenViewModel
import java.util.Date

/**
 * Acts as the adapter's click listener, so every row action reaches onItemClick with the row's
 * adapter position and the chosen action.
 */
class PacksPagingFragment : Fragment(), OnItemClickListener {

    companion object{
        const val defaultValue: Int =0
    }

    /**
     * Built by hand in onCreateView and nulled in onDestroyView, so the non-null assertions
     * elsewhere only hold while the view exists.
     */
    var binding: FragmentPagingPacksBinding? = null

    private val argsViewModel: PacksFragmentArgs by navArgs()

    /**
     * Resolved on first use, which happens on the IO dispatcher or after the fragment has a
     * context; requireContext throws if it is touched before attachment.
     */
    private val database by lazy { StickersAppDatabase.getInstance(requireContext()) }
    private val tokenViewModel: TokenViewModel by activityViewModels()
    private val favoritesViewModel: FavoritesViewModel by activityViewModels()
    /**
     * The factory builds the API service with the current locale's language code, so the first
     * access fixes that language for this ViewModel's lifetime.
     */
    private val pagingViewModel: PacksViewModel by viewModels {
        PacksViewModelFactory(PacksRepository(StickersApiService.create(resources.configuration.locale.language, requireContext())))
    }
    /**
     * Created with the fragment instance, before any view exists; onViewCreated later attaches it
     * to the RecyclerView.
     */
    private val pagingAdapter = PacksPagingAdapter(this)

    /**
     * Stays uninitialized if onViewCreated runs without a context, and any later read then throws,
     * which the help menu handler swallows.
     */
    private lateinit var layoutManager: LinearLayoutManager

    init {
        // Runs once, after the fragment reaches CREATED, and keeps collecting for as long as the
        // fragment's lifecycle scope lives, independent of view recreation.
        this.lifecycleScope.launchWhenCreated {
            withContext(Dispatchers.IO) {
                val dao = database.getDao()!!
                // Read only once, so favorite flags on later pages use this snapshot, not rows
                // changed afterwards by the FAV action.
                val favoritePacks = dao.getPacksForList(argsViewModel.listId)
                val viewModel = pagingViewModel
                val listId = argsViewModel.listId
                val token = tokenViewModel.token
                val repository = viewModel.repository
                // Uses a page size of 10 and the given initial key; the source gets the
                // repository, list id and token, and caching in the ViewModel scope lets the
                // loaded pages outlive this collector.
                val remotePacks = Pager(PagingConfig(10), 0.0) { PacksPagingSource(repository, listId, token) }
                    .flow.asLiveData().cachedIn(viewModel.viewModelScope).asFlow()
                // collectLatest cancels the handling of a previous PagingData as soon as a newer
                // one arrives, so only the latest is submitted.
                remotePacks.collectLatest { pagingData ->
                    try {
                        // The transform runs on each item as its page loads, not all at once.
                        val packs = pagingData.map { remotePack: RemoteStickerPack ->
                            var tags: List<String> = emptyList()
                            // A tags value that cannot be parsed leaves the pack with an empty tag
                            // list instead of dropping it.
                            try {
                                if (remotePack.tags != null) {
                                    tags = DataConvertor().stringToStringList(remotePack.tags)
                                }
                            } catch (e: Exception) {
                            }
                            // Both links are read from the same string resource.
                            val privacyPolicyLink = getString(R.string.privacy_policy_link)
                            val licenseAgreementLink = getString(R.string.privacy_policy_link)
                            val pack = StickerPack(
                                remotePack.ID, remotePack.NAME, remotePack.publisherName, "",
                                "https://publisher.example", privacyPolicyLink, licenseAgreementLink, "1", false,
                                remotePack.publisherName, "tray.webp",
                                "https://play.google.com/store/apps/details?id=" + remotePack.androidPlayStoreLink, "",
                                remotePack.IsNew, remotePack.animated, false, remotePack.category,
                                remotePack.downloads.toLong(), remotePack.stickersCount.toLong(), remotePack.downloadSize.toLong(),
                                Date(), Date(), tags.toMutableList(),
                                mutableListOf(
                                    remotePack.preview1, remotePack.preview2, remotePack.preview3,
                                    remotePack.preview4, remotePack.preview5
                                ),
                                remotePack.packUrl, remotePack.dynamicLink, remotePack.telegramScheme, false, false,
                                remotePack.trayImageFile, remotePack.resourceUrlPrefix
                            )
                            // A pack is marked favorite when it is already stored locally
                            pack.isFavorite = favoritePacks.find { it.identifier == pack.identifier } != null
                            pack
                        }
                        // The adapter must be fed on the main thread; submitData suspends while
                        // this PagingData is in use, and collectLatest cancels it when a new one
                        // arrives.
                        withContext(Dispatchers.Main){
                            try {
                                AnalyticsTracker.getInstance().log("submitData")
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                            pagingAdapter.submitData(packs)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }
    }

    /**
     * Registered when the fragment is built, as the Activity Result API requires, and passes every
     * result on with a fixed request code that onActivityResult does not inspect.
     */
    private val activityLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            onActivityResult(5, result.resultCode, result.data)
        }

    /**
     * Handles the result of the add-to-WhatsApp flow; the outer try keeps any failure from
     * escaping into the activity.
     */
    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        try {
            try {
                AnalyticsTracker.getInstance().log("addToWhatsAppContent result: $resultCode")
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // With no attached context both the analytics event and the preference calls are
            // skipped.
            val analytics = context?.let { FirebaseAnalytics.getInstance(it) }
            val params = Bundle()
            // The event id carries the raw result code, so cancelled and successful adds show up
            // as separate ids.
            val itemId: String = "com.example.stickerapp $resultCode"
            params.putString("item_id", itemId)
            analytics?.logEvent("ADD_TO_WHATSAPP", params)
            // refresh runs before commit.
            context?.let { PrefUtils.refresh(it) }
            context?.let { PrefUtils.commit(it) }
            if (resultCode == Activity.RESULT_CANCELED) {
                try {
                    if (data != null) {
                        val extras = data.extras
                        if (extras != null) {
                            for (key in extras.keySet()) {
                                val value = extras[key]?.toString()
                            }
                        }
                        data.getStringExtra("validation_error")
                    }
                } catch (e: Exception) {
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Needed so onCreateOptionsMenu is called and the help item appears.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    /**
     * Binds the layout by hand, looking up each required view in a fixed order.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.fragment_paging_packs, container, false)
        // Tracks the view being looked up, so when a lookup fails it still names the first view
        // that is missing from the layout.
        var missingId = R.id.packsToolbar
        val toolbar = root.findViewById<Toolbar>(R.id.packsToolbar)
        if (toolbar != null) {
            missingId = R.id.packsTryAgainPanel
            val tryAgainPanel = root.findViewById<LinearLayout>(R.id.packsTryAgainPanel)
            if (tryAgainPanel != null) {
                missingId = R.id.progressBar44
                val progressIndicator = root.findViewById<CircularProgressIndicator>(R.id.progressBar44)
                if (progressIndicator != null) {
                    missingId = R.id.recyclerview
                    val recyclerView = root.findViewById<RecyclerView>(R.id.recyclerview)
                    if (recyclerView != null) {
                        binding = FragmentPagingPacksBinding(root as ConstraintLayout, toolbar, tryAgainPanel, progressIndicator, recyclerView)
                        (activity as AppCompatActivity?)!!.setSupportActionBar(toolbar)
                        return binding!!.root
                    }
                }
            }
        }
        // The first view that could not be found in the layout
        val resourceName = root.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the view is not held after it is destroyed.
        binding = null
    }

    /**
     * The help item shows a guide overlay on the add button of the last fully or partly visible
     * row.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.help_item) {
            try {
                // Returns -1 when no row is visible, so the holder lookup yields null and the cast
                // below throws into the empty catch, and no guide is shown.
                val lastVisiblePosition = layoutManager.findLastVisibleItemPosition()
                val holder = binding!!.recyclerview.findViewHolderForAdapterPosition(lastVisiblePosition)
                val packHolder = holder as StickerPackViewHolder
                guideView = GuideView.Builder(requireContext())
                    .setTitle(getString(R.string.add_to_wa_help_title))
                    .setContentText(getString(R.string.add_to_wa_help_text))
                    .setGravity(Gravity.auto)
                    .setDismissType(DismissType.anywhere)
                    .setTargetView(packHolder.addButton)
                    .setContentTextSize(12)
                    .setTitleTextSize(14)
                    .setGuideListener { }
                    .build()
                guideView?.show()
            } catch (e: Exception) {
            }
        }
        // Always defers to the default handling, even after showing the guide.
        return super.onOptionsItemSelected(item)
    }

    /**
     * Kept so onDestroy can take the overlay off the activity's decor view, where the guide
     * library attaches it.
     */
    private var guideView: GuideView? = null

    /**
     * Expects the context to be an Activity when a guide was shown; the guide is removed even if
     * it was already dismissed.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (guideView != null) {
            val activity = context as Activity?
            val decorView = activity!!.window.decorView
            val rootGroup = decorView as ViewGroup
            rootGroup.removeView(guideView)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.packs_menu, menu)
    }

    /**
     * Wires listeners, the toolbar and the RecyclerView; it relies on binding having been set by
     * onCreateView.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The key must match the one the settings screen uses when it sets its fragment result.
        setFragmentResultListener("settings_tag", SettingsResultListener(this))
        context?.let { PrefUtils.initialize(it) }
        val currentBinding = binding!!
        pagingAdapter.addLoadStateListener(PacksLoadStateListener(this))
        currentBinding.packsTryAgainPanel.setOnClickListener {
            pagingAdapter.retry()
        }
        // Tells the adapter which row layout or behavior to use for this list.
        pagingAdapter.listType = ListType.CAT
        if (context != null) {
            layoutManager = LinearLayoutManager(context)
        }
        val navController = findNavController()
        val appBarConfiguration = AppBarConfiguration(navController.graph)
        val toolbar = currentBinding.packsToolbar
        toolbar.title = argsViewModel.listTitle
        toolbar.setupWithNavController(navController, appBarConfiguration)
        currentBinding.recyclerview.apply {
            setHasFixedSize(true)
            layoutManager = this@PacksPagingFragment.layoutManager
            // Bottom spacing is read but not applied
            resources.getDimensionPixelSize(R.dimen.packs_spacing_bottom)
            val topSpacingItemDecoration =
                FirstItemSpacingDecoration(resources.getDimensionPixelSize(R.dimen.packs_spacing_top))
            addItemDecoration(topSpacingItemDecoration)
            // Attaching the adapter last lets the layout manager and decoration be in place when
            // the first page arrives.
            adapter = pagingAdapter
        }

        // Same key as the tag given to DownloadPackFragment, so the download dialog's result comes
        // back to this fragment.
        setFragmentResultListener("download_tag", DownloadResultListener(this))
    }


    /**
     * Positions of -1 (no position) and rows whose item is not loaded yet are ignored; unknown
     * actions do nothing.
     */
    override fun onItemClick(position: kotlin.Int, actions: Actions) {
        if (position != -1 && pagingAdapter.getListItem(position) != null) {
            when (actions) {
                Actions.SELECT -> {
                    try {
                        val pack = pagingAdapter.getListItem(position) as StickerPack
                        try {
                            AnalyticsTracker.getInstance().log("SELECT " + pack.identifier)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        val args = bundleOf("pack" to pack)
                        findNavController().navigate(R.id.action_global_packDetailsFragment, args)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                Actions.ADD_TO_WHATS -> {
                    val pack = pagingAdapter.getListItem(position) as StickerPack
                    try {
                        AnalyticsTracker.getInstance()
                            .log("ADD_TO_WHATS " + pack.identifier)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    // The download check runs off the main thread; the coroutine is cancelled if
                    // the view is destroyed first.
                    viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
                        // An already downloaded pack goes straight to WhatsApp; otherwise the
                        // download dialog fetches it first.
                        if (checkPackAdded(pack)) {
                            launchWhatsAppAdd(
                                pack, this@PacksPagingFragment
                            )
                        } else {
                            withContext(Dispatchers.Main) {
                                val downloadDialog =
                                    DownloadPackFragment(pack)
                                downloadDialog.show(parentFragmentManager, "download_tag")
                            }
                        }
                    }
                }
                // Unlike SELECT, this branch has no try, so a failed cast or navigation error
                // propagates to the caller.
                Actions.SHARE -> {
                    val pack = pagingAdapter.getListItem(position) as StickerPack
                    val args = Bundle()
                    args.putSerializable("pack", pack)
                    findNavController().navigate(R.id.action_global_packShareFragment, args)
                }
                // Flips the flag on the adapter's own item, stores it, then redraws that row.
                Actions.FAV -> {
                    try {
                        val pack = pagingAdapter.getListItem(position) as StickerPack
                        // Runs on the main thread, so the flag flip and notifyItemChanged happen
                        // there and only the database work moves to IO.
                        viewLifecycleOwner.lifecycleScope.launch {
                            val wasFavorite = pack.isFavorite
                            if (!wasFavorite) {
                                pack.isFavorite = true
                            } else {
                                pack.isFavorite = false
                            }
                            // A newly favorited pack gets a fresh update date and goes through
                            // insertPacks; an unfavorited pack is written with its flag cleared
                            // through insert.
                            withContext(Dispatchers.IO) {
                                val dao = database.getDao()!!
                                if (pack.isFavorite) {
                                    pack.lastUpdateDate = Date()
                                    dao.insertPacks(listOf(pack))
                                } else dao.insert(pack)
                            }
                            // The pack is passed as a payload so the holder can bind only the
                            // changed state.
                            pagingAdapter.notifyItemChanged(position, pack)
                            // The shared favorites list is refreshed after every change.
                            favoritesViewModel.refreshFavorites()
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                else -> {

                }
            }
        }
    }

    /**
     * Returns false when the fragment is detached, which sends the caller down the download-dialog
     * branch.
     */
    private suspend fun checkPackAdded(pack: StickerPack): Boolean {
        val context = context ?: return false
        return withContext(Dispatchers.IO) { isPackDownloaded(context, pack) }
    }

    /**
     * Shows a custom toast-like dialog that closes itself after about 3.5 seconds.
     */
    fun showDownloadErrorToast(position: kotlin.Int, id: kotlin.Long) {
        val dialog: androidx.appcompat.app.AlertDialog =
            AlertDialog.Builder(requireContext(), 0).create()
        dialog.window?.setBackgroundDrawableResource(R.drawable.toast_shape5)
        dialog.window?.clearFlags(2)

        val inflater = layoutInflater
        val dialogView = inflater.inflate(R.layout.toast_dialog, null)
        dialogView.findViewById<TextView>(R.id.t2).setText(R.string.error_downloading_pack)

        dialog.setView(dialogView)
        dialog.setCancelable(true)
        dialog.show()

        // Only onFinish does anything; ticks every second are ignored, so the dialog lives about
        // 3500 ms unless the user cancels it earlier.
        val timer = object : CountDownTimer(3500, 1000) {
            override fun onTick(millisUntilFinished: Long) {}
            override fun onFinish() {
                try {
                    // The dialog is dismissed whenever it is still showing.
                    if(dialog.isShowing) {
                        dialog.dismiss()
                    }
                }catch (e:Exception){}
            }
        }
        timer.start()
    }

    /**
     * Takes the fragment explicitly so it can be called from a coroutine on another dispatcher and
     * still reach the fragment's activity and view lifecycle.
     */
    fun launchWhatsAppAdd(
        pack: StickerPack,
        fragment: PacksPagingFragment
    ) {
        try {
            AnalyticsTracker.getInstance().log("addToWhatsAppContent: launch")
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            // Returns quietly when the fragment is not hosted by a HomeActivity.
            val homeActivity: HomeActivity = fragment.activity as HomeActivity? ?: return
            homeActivity.logPackUsage(pack)
            // The add itself runs in the view lifecycle scope, so it is cancelled with the view.
            // The ActivityNotFoundException catch covers only the synchronous calls above and not
            // failures inside this coroutine.
            fragment.viewLifecycleOwner.lifecycleScope.launch {
                homeActivity.addPackToWhatsApp(pack)
            }
        } catch (ignored: ActivityNotFoundException) {
        }
    }


}
