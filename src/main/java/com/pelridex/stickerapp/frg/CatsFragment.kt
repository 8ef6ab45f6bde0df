/*
 * Shows a home screen with a grid of sticker categories, a row of emojis parsed from a bundled
 * JSON resource, and buttons that open the user's packs or favorites. Toolbar menu items are wired
 * to navigation, a help overlay and the notification permission flow. onCreateView inflates the
 * layout and builds the binding by hand, checking each required view. onViewCreated then attaches
 * adapters, the grid and click listeners, observes the view model's category list and starts a
 * creation job. The binding is cleared in onDestroyView, so every binding!! use must fall between
 * view creation and destruction.
 */
package com.pelridex.stickerapp.frg

import android.Manifest
import android.animation.AnimatorInflater
import android.animation.AnimatorSet
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.addCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.Guideline
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.button.MaterialButton
import com.google.android.material.progressindicator.CircularProgressIndicator
import com.pelridex.stickerapp.R
import com.pelridex.stickerapp.activities.HomeActivity
import com.pelridex.stickerapp.data.CatsAdapter
import com.pelridex.stickerapp.data.EmojiModel
import com.pelridex.stickerapp.data.EmojisTextAdapter
import com.pelridex.stickerapp.data.PackList
import com.pelridex.stickerapp.data.StickersItemDecoration
import com.pelridex.stickerapp.data.StickersPreferencesRepository
import com.pelridex.stickerapp.db.StickersAppDatabase
import com.pelridex.stickerapp.util.Actions
import com.pelridex.stickerapp.util.Categories
import app.stickers.ListType
import app.stickers.PrefUtils
import jg.SharedViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import rf.CatsViewModel
import rf.CatsViewModelFactory
import app.ui.ListenerAdapter
import smartdevelop.ir.eram.showcaseviewlib.GuideView
import smartdevelop.ir.eram.showcaseviewlib.config.DismissType
import smartdevelop.ir.eram.showcaseviewlib.config.Gravity
import uf.FragmentCatsBinding
import listeners.OnItemClickListener
import app.sticker.ui.ActionCatsToPacks
import app.sticker.ui.CatsListCallback
import app.sticker.ui.CatsViewCreatedJob
import app.sticker.ui.DontAskAgainSheet
import app.sticker.ui.EmojiSelectListener
import app.sticker.ui.NewStickerPickerFragmentArgs
import app.sticker.ui.SettingFragmentArgs
import com.google.gson.Gson
import java.io.BufferedReader
import java.io.InputStream
import java.io.InputStreamReader
import java.io.Reader
import java.io.StringWriter
import java.io.Writer

/**
 * The fragment is its own category click listener: catsAdapter is built with it, and onViewCreated
 * also sets it as the adapter's onItemClickListener, so taps on the grid arrive in onItemClick.
 */
class CatsFragment : Fragment(), OnItemClickListener {
    /**
     * Holds a view only from the end of onCreateView until onDestroyView sets it back to null; any
     * binding!! outside that window throws.
     */
    var binding: FragmentCatsBinding? = null
    /**
     * The factory casts the host to HomeActivity to reach its repository, so hosting this fragment
     * in any other activity throws ClassCastException on first use of viewModel.
     */
    private val viewModel: CatsViewModel by viewModels {
        CatsViewModelFactory((requireActivity() as HomeActivity).repository)
    }
    /**
     * Scoped to the host activity, so every fragment of that activity that asks for
     * SharedViewModel this way receives the same instance.
     */
    private val sharedViewModel: SharedViewModel by activityViewModels()
    /**
     * Both animator sets are inflated lazily because requireContext only works once the fragment
     * is attached.
     */
    private val showAnimation by lazy {
        AnimatorInflater.loadAnimator(requireContext(), R.animator.emo_show) as AnimatorSet
    }
    private val scaleAnimation by lazy {
        AnimatorInflater.loadAnimator(requireContext(), R.animator.scale) as AnimatorSet
    }
    /**
     * Obtained on first access, and only once the fragment has a context.
     */
    private val database by lazy { StickersAppDatabase.getDatabase(requireContext()) }
    /**
     * Created once per fragment instance rather than per view, so the same adapter, with its
     * current list, is reattached to each new RecyclerView in onViewCreated.
     */
    val catsAdapter = CatsAdapter(this)
    val emojisTextAdapter = EmojisTextAdapter()
    /**
     * Assigned in onViewCreated only when a context is present, and read right after that, so
     * reading it before assignment throws UninitializedPropertyAccessException.
     */
    private lateinit var layoutManager: GridLayoutManager
    /**
     * Set only by the help menu item; onPause checks isInitialized before touching it, because the
     * user may never have opened help.
     */
    lateinit var mGuideView: GuideView

    /**
     * Registered during construction, as the Activity Result API requires registration before the
     * fragment is created; the grant result is ignored here.
     */
    private val permissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) {
        }

    companion object {
        const val DEFAULT_FLAG = 0

        /**
         * Reads the SHOW_NOT_REQ flag, defaulting to false when the fragment has no context, and
         * does nothing when it is false. When it is true, a "settings_tag" result from the parent
         * fragment manager opens notification settings, and the permission request is then
         * started.
         */
        fun showNotificationPrompt(f: CatsFragment) {
            val isPermissionNotRequired =
                f.context?.let { PrefUtils.getBoolean(it, "SHOW_NOT_REQ") } ?: false

            when {
                else -> {
                    if (isPermissionNotRequired) {
                        // The fragment is passed as lifecycle owner, so the listener is dropped
                        // when the fragment is destroyed, and a later registration under the same
                        // key replaces it.
                        f.parentFragmentManager.setFragmentResultListener(
                            "settings_tag",
                            f
                        ) { _, _ ->
                            openAppNotificationSettings(f)
                        }
                        // Using viewLifecycleOwner needs a created view; calling this helper
                        // before onCreateView or after onDestroyView throws IllegalStateException.
                        f.viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
                            f.requestNotificationPermission()
                        }
                    }
                }
            }
        }

        /**
         * Builds an intent for the app's own settings, adding FLAG_ACTIVITY_NEW_TASK in both
         * cases.
         */
        fun openAppNotificationSettings(f: CatsFragment) {
            // On Android O and later it opens the per-app notification settings, identified by
            // EXTRA_APP_PACKAGE. Older versions have no such screen, so the general app details
            // page is opened through a "package:" URI instead.
            val intent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                    .putExtra(Settings.EXTRA_APP_PACKAGE, f.requireContext().packageName)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            } else {
                Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                    .setData(Uri.fromParts("package", f.requireContext().packageName, null))
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }

            // A device without a matching settings screen raises ActivityNotFoundException; it is
            // only printed, so the tap does nothing rather than crashing.
            try {
                f.startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                e.printStackTrace()
            }
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The callback is bound to this fragment's lifecycle, so it handles back presses only
        // while the fragment is at least started. When the activity's retryCount is 0, the first
        // press sets it to 1, fades the panel in and runs exitHandler in the activity's scope. Any
        // press while the count is non-zero finishes the activity.
        activity?.onBackPressedDispatcher?.addCallback(this) {
            val act: HomeActivity = requireActivity() as HomeActivity
            if (act.retryCount == 0) {
                act.retryCount += 1
                act.binding.panel.animate().alpha(1.0f).start()
                act.lifecycleScope.launch {
                    act.exitHandler()
                }
            } else {
                act.finish()
            }
        }
        // Without this call, onCreateOptionsMenu and onOptionsItemSelected would not be invoked
        // for this fragment.
        setHasOptionsMenu(true)
        context?.let {
            StickersPreferencesRepository(PrefUtils.getPrefs(it))
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.cats_menu, menu)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // PrefUtils is initialized before inflation, so any later PrefUtils call during view setup
        // finds it ready.
        context?.let {
            PrefUtils.initialize(it)
        }
        // Required views are looked up in a fixed order, and the first one missing throws
        // NullPointerException. Its message appends the full resource name from getResourceName,
        // for example the name of favButton when only that view is absent. The two titles and the
        // guideline are checked but not stored in the binding.
        return inflater.inflate(R.layout.fragment_cats, container, false).also {
            val progressBar = it.findViewById<CircularProgressIndicator>(R.id.catsProgressBar)

            if (progressBar != null) {
                val catsRecyclerView = it.findViewById<RecyclerView>(R.id.catsRecyclerView)
                if (catsRecyclerView != null) {
                    val catsTitle = it.findViewById<TextView>(R.id.cats_title)
                    if (catsTitle != null) {
                        val emotionsTitle = it.findViewById<TextView>(R.id.emotions_title)
                        if (emotionsTitle != null) {
                            val favButton = it.findViewById<MaterialButton>(R.id.favButton)
                            if (favButton != null) {
                                val guideline = it.findViewById<Guideline>(R.id.guidelineuy)
                                if (guideline != null) {
                                    val homeToolbar = it.findViewById<Toolbar>(R.id.homeToolbar)
                                    if (homeToolbar != null) {
                                        val appBar = it.findViewById<AppBarLayout>(R.id.main_app_bar)
                                        if (appBar != null) {
                                            val mainCol = it.findViewById<CollapsingToolbarLayout>(R.id.main_col)
                                            if (mainCol != null) {
                                                val myPacksButton = it.findViewById<MaterialButton>(R.id.myPacksButton)
                                                if (myPacksButton != null) {
                                                    val searchRecyclerView = it.findViewById<RecyclerView>(R.id.searchRecyclerview)
                                                    // The root view is cast to CoordinatorLayout, so
                                                    // fragment_cats must have that root type, or a
                                                    // ClassCastException is thrown.
                                                    if (searchRecyclerView != null) binding =
                                                        FragmentCatsBinding(
                                                            it as CoordinatorLayout,
                                                            progressBar,
                                                            catsRecyclerView, favButton, homeToolbar, appBar, myPacksButton, searchRecyclerView)
                                                    else {
                                                        throw NullPointerException(
                                                            "Missing required view with ID: ".plus(
                                                                it.resources.getResourceName(
                                                                    R.id.searchRecyclerview
                                                                )
                                                            )
                                                        )
                                                    }
                                                } else {
                                                    throw NullPointerException(
                                                        "Missing required view with ID: ".plus(
                                                            it.resources.getResourceName(
                                                                R.id.myPacksButton
                                                            )
                                                        )
                                                    )
                                                }
                                            } else {
                                                throw NullPointerException(
                                                    "Missing required view with ID: ".plus(
                                                        it.resources.getResourceName(R.id.main_col)
                                                    )
                                                )
                                            }
                                        } else {
                                            throw NullPointerException(
                                                "Missing required view with ID: ".plus(
                                                    it.resources.getResourceName(
                                                        R.id.main_app_bar
                                                    )
                                                )
                                            )
                                        }
                                    } else {
                                        throw NullPointerException(
                                            "Missing required view with ID: ".plus(
                                                it.resources.getResourceName(R.id.homeToolbar)
                                            )
                                        )
                                    }
                                } else {
                                    throw NullPointerException(
                                        "Missing required view with ID: ".plus(
                                            it.resources.getResourceName(R.id.guidelineuy)
                                        )
                                    )
                                }
                            } else {
                                throw NullPointerException(
                                    "Missing required view with ID: ".plus(
                                        it.resources.getResourceName(R.id.favButton)
                                    )
                                )
                            }
                        } else {
                            throw NullPointerException(
                                "Missing required view with ID: ".plus(
                                    it.resources.getResourceName(
                                        R.id.emotions_title
                                    )
                                )
                            )
                        }
                    } else {
                        throw NullPointerException(
                            "Missing required view with ID: ".plus(
                                it.resources.getResourceName(
                                    R.id.cats_title
                                )
                            )
                        )
                    }
                } else {
                    throw NullPointerException(
                        "Missing required view with ID: ".plus(
                            it.resources.getResourceName(
                                R.id.catsRecyclerView
                            )
                        )
                    )
                }
            } else {
                throw NullPointerException(
                    "Missing required view with ID: ".plus(
                        it.resources.getResourceName(
                            R.id.catsProgressBar
                        )
                    )
                )
            }
        }.apply {
            // Runs after the binding is set, emptying the toolbar title and installing the toolbar
            // as the support action bar, which is where the cats_menu items appear; the host must
            // be an AppCompatActivity.
            binding!!.homeToolbar.title = ""
            (activity as AppCompatActivity?)!!.setSupportActionBar(binding!!.homeToolbar)

        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding here is what makes binding!! fail after the view is gone instead of
        // touching stale views.
        binding = null
        viewModel.cats.removeObservers(requireActivity())
    }

    /**
     * Returns true for every item, handled or not, and never calls super, so no item selection is
     * passed on to other handlers.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // Unlike showNotificationPrompt, this runs regardless of the SHOW_NOT_REQ flag. It
            // registers the same "settings_tag" listener, requests the permission and then hides
            // the menu item.
            R.id.notItem -> {
                parentFragmentManager.setFragmentResultListener(
                    "settings_tag",
                    this
                ) { _, _ ->
                    openAppNotificationSettings(this)
                }
                requestNotificationPermission()
                item.isVisible = false
            }

            // Navigates only while this fragment is the current destination; if another
            // destination is on top, the press pops the back stack instead. The same guard is used
            // for new_sticker and cat_help.
            R.id.settingsItem ->
                if (findNavController().currentDestination?.id == R.id.catsFragment) {
                    val id = SettingFragmentArgs(invite = true, rate = false)
                    findNavController().navigate(R.id.action_global_settingsFragment, id.toBundle())
                } else findNavController().popBackStack()


            // Search is the only navigation item here without the current-destination guard.
            R.id.search_item -> findNavController().navigate(R.id.action_global_searchFragment)

            R.id.new_sticker -> {
                if (findNavController().currentDestination?.id == R.id.catsFragment) {
                    val id = NewStickerPickerFragmentArgs(Actions.NEW_FROM_HOME, null)
                    findNavController().navigate(
                        R.id.action_global_newStickerPickerFragment,
                        id.toBundle()
                    )
                } else findNavController().popBackStack()

            }

            // Scrolling to the top and expanding the app bar brings favButton into view before the
            // overlay is anchored to it. The overlay closes on a touch anywhere, and the built
            // view is kept in mGuideView so onPause can remove it.
            R.id.cat_help -> {
                if (findNavController().currentDestination?.id == R.id.catsFragment) {
                    binding!!.catsRecyclerView.scrollToPosition(0)
                    binding!!.appBar.setExpanded(true)
                    mGuideView = GuideView.Builder(requireContext())
                        .setTitle(getString(R.string.help_title_fav_section))
                        .setContentText(getString(R.string.help_text_fav_section))
                        .setGravity(Gravity.auto)
                        .setDismissType(DismissType.anywhere)
                        .setTargetView(binding!!.favButton)
                        .setGuideListener(ListenerAdapter(this))
                        .build()
                    mGuideView.show()
                } else findNavController().popBackStack()

            }

            // The market intent is started only if some installed activity resolves it, and any
            // exception is swallowed, so a missing handler leaves the tap without effect.
            R.id.ads -> {
                val goToMarket =
                    Intent(Intent.ACTION_VIEW).apply { data = Uri.parse("market://details?id=example.promo.app") }
                try {
                    val context = activity
                    if (context != null && goToMarket.resolveActivity(context.packageManager) != null) {
                        startActivity(goToMarket)
                    }
                } catch (_: Exception) {
                }
            }
        }
        return true
    }


    override fun onPause() {
        super.onPause()
        // If a help overlay was ever built, it is removed from the window's decor view on each
        // pause. The context is cast to Activity, which assumes the fragment is attached to its
        // host activity at that point.
        if (::mGuideView.isInitialized) (context as Activity?)!!.window.decorView.let {
            (it as ViewGroup).removeView(mGuideView)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val emojiSelectListener = EmojiSelectListener(this)
        emojisTextAdapter.setOnItemClick(emojiSelectListener)

        // The raw resource is read off the main thread; its emojis fill the emoji row.
        binding!!.searchRecyclerView.adapter = emojisTextAdapter
        // Launched in the view lifecycle scope, so the load is cancelled if the view is destroyed
        // first. A failed load yields null, and that null is what gets submitted.
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
            val model = loadEmojiModel()
            withContext(Dispatchers.Main) { emojisTextAdapter.submitList(model?.emojis) }
        }
        // Both buttons go to the packs screen with the HOME_TO_PACKS action and differ only in the
        // category passed: MY_PACKS_ here and FAVORITES below.
        binding!!.myPacksButton.setOnClickListener {
            findNavController().navigate(
                R.id.action_catsFragment_to_packsFragment,
                PacksFragmentArgs(Categories.MY_PACKS_,Actions.HOME_TO_PACKS).toBundle()
            )
        }
        binding!!.favButton.setOnClickListener {
            findNavController().navigate(
                R.id.action_catsFragment_to_packsFragment,
                PacksFragmentArgs(Categories.FAVORITES,Actions.HOME_TO_PACKS).toBundle()
            )
        }
        // The click listener and list type are set again for every new view, even though the
        // adapter object itself persists across views.
        catsAdapter.apply {
            onItemClickListener = this@CatsFragment
            listType = ListType.CAT
        }
        binding!!.myPacksButton.isSelected = true
        context?.let {
            // A three-column grid; it must be assigned before the next statement reads it.
            layoutManager = GridLayoutManager(it, 3)
        }
        binding!!.catsRecyclerView.layoutManager = layoutManager
        // The decoration is added to each freshly created RecyclerView, so decorations do not pile
        // up across view recreation.
        val spacingInPixels = resources.getDimensionPixelSize(R.dimen.item_spacing_left)
        binding!!.catsRecyclerView.addItemDecoration(StickersItemDecoration(spacingInPixels))
        binding!!.catsRecyclerView.adapter = catsAdapter
        // The callback is attached to each new view.
        viewModel.cats.observe(viewLifecycleOwner, Observer(CatsListCallback(this)))
        // CatsViewCreatedJob runs in the view lifecycle scope and is cancelled together with the
        // view.
        viewLifecycleOwner.lifecycleScope.launch {
            CatsViewCreatedJob(this@CatsFragment).run()
        }

    }

    /**
     * Position -1, which matches RecyclerView.NO_POSITION, is ignored. If another destination is
     * on top, the click only pops the back stack. Navigation exceptions from that check are
     * swallowed, and the code then falls through to the item lookup.
     */
    override fun onItemClick(position: Int, actions: Actions?) {
        if (position != -1) {
            try {
                if (findNavController().currentDestination?.id != R.id.catsFragment) {
                    findNavController().popBackStack()
                    return
                }
            } catch (_: Exception) {
            }
            // Reads from the view model's current list, so a null list or an out-of-range position
            // throws, and an element that is not a PackList throws ClassCastException.
            val item = viewModel.cats.value!![position] as PackList
            // A null title skips navigation entirely. For example, an item with id 7 and title
            // "Cats" produces ActionCatsToPacks(7, "Cats").
            val id = item.title?.let { ActionCatsToPacks(item.id, it) }
            if (id != null) {
                try {
                    findNavController().navigate(id)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * First stores SHOW_NOT_REQ as 1, whatever happens next. On Android 13 and later the runtime
     * permission is needed. If it is already granted, nothing more happens. Otherwise, when a
     * rationale should be shown, the prompted flag is set and DontAskAgainSheet is shown under
     * "notification_tag". In the remaining case the system dialog is launched through
     * permissionLauncher.
     */
    fun requestNotificationPermission() {
        context?.let {
            PrefUtils.putInt(it, "SHOW_NOT_REQ", 1)
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (ContextCompat.checkSelfPermission(
                    requireContext(),
                    Manifest.permission.POST_NOTIFICATIONS
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                if (shouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS)) {
                    context?.let {
                        PrefUtils.setNotificationPrompted(it, true)
                    }
                    DontAskAgainSheet().show(parentFragmentManager, "notification_tag")
                } else {
                    permissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
                }
            }

        } else
            context?.let {
                PrefUtils.setNotificationPrompted(it, true)
            }
    }

    /**
     * Runs on the IO dispatcher from onViewCreated. Every failure ends in null, including a
     * missing context, malformed JSON, or an empty or "null" text.
     */
    fun loadEmojiModel(): EmojiModel? {
        val builder = StringBuilder()
        return try {
            // A null from readEmojiModelJson is appended as the text "null". Gson then returns
            // null for it, as it does for empty input, and the cast to the non-null EmojiModel
            // throws, which the catch turns into null.
            builder.append(readEmojiModelJson())
            Gson().fromJson(builder.toString(), EmojiModel::class.java) as EmojiModel
        } catch (e: Exception) {
            null
        }
    }

    // Reads the raw emoji_model resource as UTF-8 text.
    fun readEmojiModelJson(): String? {
        // Opening the stream sits outside every try, so a missing context or resource propagates
        // to loadEmojiModel, which catches it and returns null.
        val inputStream: InputStream = requireContext().resources.openRawResource(R.raw.emoji_model)
        val writer: Writer = StringWriter()
        val buffer = CharArray(1024)
        return try {
            try {
                try {
                    val reader: Reader = BufferedReader(InputStreamReader(inputStream, "UTF-8"))
                    // Copies the text in chunks of up to 1024 characters until read returns -1 at
                    // end of stream.
                    while (true) {
                        val read = reader.read(buffer)
                        if (read == -1) break
                        writer.write(buffer, 0, read)
                    }
                } catch (_: Exception) {
                } finally {
                    inputStream.close()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // Returns everything written so far, which is the whole resource when reading
            // succeeded.
            writer.toString()
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }
}
