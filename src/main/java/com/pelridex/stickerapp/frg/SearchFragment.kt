/*
 * Shows a search screen that lists sticker packs in a RecyclerView and turns each row action into
 * navigation, a favorite toggle saved to the database, or the add-to-WhatsApp flow. onCreateView
 * inflates the binding and makes its toolbar the action bar, onViewCreated wires the adapter,
 * toolbar and search field, and onDestroyView drops the binding, so every binding!! access is only
 * valid between those two calls. Row clicks go through onItemClick to onItemClickS. Adding to
 * WhatsApp first checks off the main thread whether the pack is downloaded, and otherwise opens a
 * DownloadPackFragment tagged "download_tag", the same string the fragment result listener uses.
 * Results from the add activity come back through activityResultLauncher into onActivityResult,
 * which logs them and refreshes PrefUtils.
 */
package com.pelridex.stickerapp.frg

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.Keep
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupWithNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.firebase.analytics.FirebaseAnalytics
import com.pelridex.stickerapp.R
import com.pelridex.stickerapp.activities.HomeActivity
import com.pelridex.stickerapp.data.PacksAdapter
import com.pelridex.stickerapp.data.StickerPack
import com.pelridex.stickerapp.db.StickersAppDatabase
import com.pelridex.stickerapp.util.Actions
import util.ScreenUtils
import analytics.AnalyticsTracker
import app.stickers.ListType
import app.stickers.PrefUtils
import jg.ProgressDialogHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import java.util.Date
import uf.FragmentSearchBinding
import listeners.OnItemClickListener
import app.sticker.ui.DownloadPackFragment
import app.sticker.ui.isPackDownloaded
import app.sticker.ui.SearchClearListener
import app.sticker.ui.SearchEditorListener
import app.sticker.ui.SearchResultListener
import app.sticker.ui2.FirstItemSpacingDecoration

/**
 * Keeps this class from being removed or renamed by code shrinking; the class is also the click
 * listener handed to its own adapter.
 */
@Keep
class SearchFragment : Fragment(), OnItemClickListener {

    /**
     * Set in onCreateView and cleared in onDestroyView; any use of binding!! outside that window
     * throws a NullPointerException.
     */
    var binding: FragmentSearchBinding? = null
    /**
     * Lazy, so requireContext runs only on first use; the first use must come while the fragment
     * is attached, or requireContext throws IllegalStateException.
     */
    private val database by lazy { StickersAppDatabase.getInstance(requireContext()) }

    /**
     * Scoped to the host activity, so this fragment and the activity share one
     * ProgressDialogHelper; the FAV action calls show() on it.
     */
    private val viewModel: ProgressDialogHelper by activityViewModels()

    /**
     * Returns false when the fragment has no context, for example after it is detached; otherwise
     * runs isPackDownloaded on the IO dispatcher and resumes with its answer.
     */
    private suspend fun isPackValid(pack: StickerPack, context: SearchFragment): Boolean {
        val ctx: Context = context.context ?: return false
        return withContext(Dispatchers.IO) { isPackDownloaded(ctx, pack) }
    }

    /**
     * Created as a field because result launchers must be registered before the fragment reaches
     * STARTED; each result is forwarded to onActivityResult with request code 0.
     */
    private val activityResultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        onActivityResult(defaultRequestCode, result.resultCode, result.data)
    }

    /**
     * The host activity must be a HomeActivity; any other host throws ClassCastException, which
     * the ActivityNotFoundException handler below does not catch.
     */
    fun addPackToWhatsApp(fragment: SearchFragment, pack: StickerPack) {
        try {
            AnalyticsTracker.instance().log("addToWhatsAppContent: launch")
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }

        try {
            val context = fragment.activity
            if (context != null) {
                (context as HomeActivity).logPackUsage(pack)
                // Uses the view lifecycle scope, so the add call is cancelled when the view is
                // destroyed; viewLifecycleOwner itself throws if no view exists.
                fragment.viewLifecycleOwner.lifecycleScope.launch {
                    context.addPackToWhatsApp(pack)
                }

            }
        } catch (ex: ActivityNotFoundException) {
        }
    }

    /**
     * Each step has its own guard, so a failing log call does not stop the refresh. Example:
     * resultCode RESULT_OK (-1) logs the item_id "com.pelridex.stickerapp -1".
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        try {

            try {
                AnalyticsTracker.instance().log("addToWhatsAppContent result: $resultCode")
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }

            context?.let {
                FirebaseAnalytics.getInstance(it)
                    .logEvent(
                        "ADD_TO_WHATSAPP",
                        Bundle().apply { putString("item_id", "com.pelridex.stickerapp $resultCode") }
                    )
            }

            // Runs for every result code, not only for success.
            context?.let {
                PrefUtils.refresh(it)
            }

            // The returned extras are only read when the add was cancelled
            if (resultCode == Activity.RESULT_CANCELED && data != null) {

                try {
                    val extras = data.extras
                    if (extras != null) {
                        for (key in extras.keySet()) {
                            val dd: Any? = extras.get(key)
                            dd?.toString()
                        }
                    }
                    data.getStringExtra("validation_error")?.let {}
                } catch (ex: java.lang.Exception) {
                }
            }


        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Without this, onCreateOptionsMenu and onOptionsItemSelected are not called for this
        // fragment.
        setHasOptionsMenu(true)
    }

    private companion object {
        /**
         * Used as the request code for every result from activityResultLauncher.
         */
        const val defaultRequestCode = 0
        val byteCodes = listOf<Byte>(6, 9, 10, 11, 12, 16, 19, 20, 21, 22, 23, 24, 25, 26, 27, 28)
            .map { it.toInt() }
            .toSet()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Adds show_emojis_item, which onOptionsItemSelected handles.
        inflater.inflate(R.menu.search_menu, menu)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // The cast requires an AppCompatActivity host, and the !! throws if the fragment has no
        // activity.
        binding = FragmentSearchBinding.inflate(inflater, container, false)

        (activity as AppCompatActivity?)!!.setSupportActionBar(binding!!.searchToolbar)

        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()

        binding = null
    }

    /**
     * Initialize UI elements of the fragment
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The adapter outlives the view, so its listener and list type are set again each time a
        // view is created.
        packsAdapter.onItemClickListener = this
        packsAdapter.listType = ListType.CAT

        // packsLayoutManager is lateinit, so it must be set here before the recycler view reads it
        // below; a null context would leave it unset and that read would throw.
        context?.let { packsLayoutManager = LinearLayoutManager(it) }

        val navController = findNavController()
        // Only the graph's start destination is top level, so the toolbar shows an Up arrow on
        // every other destination; there is no drawer, and the fallback returns false, so Up is
        // reported as unhandled when the NavController cannot go up.
        val appBarConfiguration = AppBarConfiguration(
            setOf(
                navController.graph.findStartDestination().id,
            ),
            null,
        ) { false }
        binding!!.searchToolbar.setupWithNavController(navController, appBarConfiguration)

        binding!!.searchRecyclerview.layoutManager = packsLayoutManager

        val bottomSpacing = resources.getDimensionPixelSize(R.dimen.packs_spacing_bottom)
        val topSpacing = resources.getDimensionPixelSize(R.dimen.packs_spacing_top)
        // Only the top spacing is used, and it goes to the first-item decoration.
        val itemDecoration = FirstItemSpacingDecoration(topSpacing)

        binding!!.searchRecyclerview.addItemDecoration(itemDecoration)
        binding!!.searchRecyclerview.adapter = packsAdapter

        val editText = binding!!.searchText
        val layout = binding!!.searchBarLayout

        layout.setStartIconOnClickListener(SearchClearListener(this, editText))

        editText.setOnClickListener(com.applovin.mediation.nativeAds.a_2(this, 7))

        editText.setOnEditorActionListener(SearchEditorListener(this, editText))

        layout.requestFocus()

        // Listens on the parent fragment manager, which is also where DownloadPackFragment is
        // shown; the request key is the same string as that dialog's tag.
        setFragmentResultListener("download_tag", SearchResultListener(this))

    }

    /**
     * Built when the fragment is constructed, so the list survives view recreation; only the
     * listener and the layout manager are tied to the view.
     */
    val packsAdapter: PacksAdapter =
        PacksAdapter(this)

    lateinit var packsLayoutManager: LinearLayoutManager


    private fun onItemClickS(position: Int, action: Actions) {
        // -1 is RecyclerView.NO_POSITION and is ignored; items that are not a StickerPack fall
        // through takeIf and do nothing.
        if (position == -1) return

        val currentPack = packsAdapter.getItem(position)
        currentPack.takeIf { it is StickerPack }?.apply {
            when (action) {
                Actions.SELECT -> {
                    try {
                        val currentPack = packsAdapter.getItem(position)
                        val fragArgs =
                            bundleOf("pack" to currentPack)
                        findNavController().navigate(
                            R.id.action_global_packDetailsFragment,
                            fragArgs
                        )
                    } catch (ex: java.lang.Exception) {
                        ex.printStackTrace()
                    }
                }
                Actions.SHARE -> {
                    val stickerPack = packsAdapter.getItem(position) as StickerPack
                    val fragArgs =
                        bundleOf(
                            "pack" to stickerPack,
                        )
                    findNavController().navigate(
                        R.id.action_global_packShareFragment,
                        fragArgs
                    )
                }

                Actions.FAV -> {
                    try {
                        val currentDeviceList = packsAdapter.getItem(position) as StickerPack
                        viewLifecycleOwner.lifecycleScope.launch {
                            // The flag flips on the main thread before the IO write. Example: an
                            // unfavorited pack becomes favorite, gets the current date, is written
                            // with insertPacks, and shows the dialog; the reverse toggle writes
                            // with insert and shows nothing.
                            currentDeviceList.isFavorite = !currentDeviceList.isFavorite
                            withContext(Dispatchers.IO) {
                                if (currentDeviceList.isFavorite) {
                                    currentDeviceList.lastUpdateDate = Date()
                                    database.getDao().insertPacks(listOf(currentDeviceList))
                                } else {
                                    database.getDao().insert(currentDeviceList)
                                }
                            }
                            // Passes the pack as the change payload, so the adapter can rebind
                            // that row without a full redraw.
                            packsAdapter.notifyItemChanged(position, currentDeviceList)
                            if (currentDeviceList.isFavorite) viewModel.show()
                        }
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                    }
                }

                Actions.ADD_TO_WHATS -> {
                    val stickerPack = packsAdapter.getItem(position) as StickerPack
                    val message = "ADD_TO_WHATS ${stickerPack.identifier}"
                    try {
                        AnalyticsTracker.instance().log(message)
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                    }
                    viewLifecycleOwner.lifecycleScope.launch {
                        // isPackValid moves to the IO dispatcher and comes back here on the main
                        // thread, so showing the dialog or starting the add runs on the UI thread.
                        if (isPackValid(stickerPack, this@SearchFragment)) {
                            addPackToWhatsApp(this@SearchFragment, stickerPack)
                        } else {
                            DownloadPackFragment(stickerPack).show(
                                parentFragmentManager,
                                "download_tag"
                            )
                        }
                    }
                }

                else -> {
                }
            }

        }
    }

    /**
     * Handles click action on packs and sticker packs
     */
    override fun onItemClick(position: Int, action: Actions) {
        onItemClickS(position, action)
    }

    fun clearSearchResults() {
        val currentItems = packsAdapter.currentList
        // Does nothing on an empty list, so the progress bar and the no-packs text keep their
        // current state.
        if (currentItems.isNotEmpty()) {
            // The list adapter tells the list of the removed rows itself.
            packsAdapter.submitList(emptyList())
            // The progress bar stays visible until other code hides it.
            binding!!.searchProgressBar.visibility = View.VISIBLE
            val noPacksText = binding!!.noPacksText
            noPacksText.visibility = View.GONE
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Hides the keyboard, empties the field and clears the results; it still returns super's
        // result, so the item is not reported as consumed here.
        if (item.itemId == R.id.show_emojis_item) {
            val inputMethodManager =
                requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputMethodManager.hideSoftInputFromWindow(
                binding!!.searchText.windowToken,
                InputMethodManager.HIDE_NOT_ALWAYS,
            )
            binding!!.searchText.setText("")
            clearSearchResults()
        }
        return super.onOptionsItemSelected(item)
    }

    fun showDownloadErrorDialog(i: Int, time: Long) {
        // Theme override 0 keeps the context's default dialog theme; create() returns the dialog
        // itself, which the code names builder.
        val builder = MaterialAlertDialogBuilder(
            requireContext(),
            0
        ).create()

        builder.apply {
            window?.setBackgroundDrawableResource(R.drawable.toast_shape5)
            // Clearing the dim flag leaves the screen behind undimmed, so the dialog shows like a
            // toast over the list.
            window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            val width = ScreenUtils.getScreenWidth() / 3
            val inflater = this@SearchFragment.layoutInflater
            val dialogLayout = inflater.inflate(R.layout.toast_dialog, null)
            val editText = dialogLayout.findViewById<TextView>(R.id.t2)
            editText.setText(R.string.error_downloading_pack)

            builder.setView(dialogLayout)
            builder.setCancelable(true)
            builder.show()

        }
        // No work on each tick; the only effect is onFinish, about 3.5 seconds after start.
        object : CountDownTimer(3500, 1000) {
            override fun onTick(millisUntilFinished: Long) {
            }

            override fun onFinish() {
                try {
                    // Dismisses while the dialog still shows, also when the screen is gone.
                    if (builder.isShowing) {
                        builder.dismiss()
                    }
                } catch (e: Exception) {
                }
            }
        }.start()
    }
}
