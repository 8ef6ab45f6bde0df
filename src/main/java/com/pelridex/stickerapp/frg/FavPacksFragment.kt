/*
 * Shows the user's favourite sticker packs in a list and turns each row action into navigation, a
 * WhatsApp add flow, sharing or removal from favourites. Packs arrive through the view model's
 * favPacks LiveData, and the adapter reports row taps back through onItemClick. For an add, the
 * pack's download state is checked off the main thread; the pack is then either handed to WhatsApp
 * or a download dialog is shown, which reports back under "download_tag". The binding is usable
 * only between onCreateView and onDestroyView.
 */
package com.pelridex.stickerapp.frg

import analytics.AnalyticsTracker
import android.content.ActivityNotFoundException
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupWithNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.firebase.analytics.FirebaseAnalytics
import com.pelridex.stickerapp.R
import com.pelridex.stickerapp.activities.HomeActivity
import com.pelridex.stickerapp.data.PacksAdapter
import com.pelridex.stickerapp.data.PacksViewModel
import com.pelridex.stickerapp.data.PacksViewModelFactory
import com.pelridex.stickerapp.data.StickerPack
import com.pelridex.stickerapp.databinding.FragmentFavPacksBinding
import com.pelridex.stickerapp.db.StickersAppDatabase
import com.pelridex.stickerapp.util.Actions
import contracts.ResultContract
import app.sticker.ui2.GridSpacingDecoration
import util.ScreenUtils
import app.sticker.ui.DownloadPackFragment
import app.sticker.ui.FavPacksListObserver
import app.sticker.ui.FavPacksResultHandler
import app.sticker.ui.FavPacksWhatsAppCoroutine
import app.sticker.ui.IsPackDownloadedCoroutine
import app.sticker.ui.PackDetailsFragmentArgs
import app.stickers.ListType
import app.stickers.PrefUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import listeners.OnItemClickListener
import jg.SharedViewModel

/**
 * Implements OnItemClickListener so the adapter can send every row action into onItemClick.
 */
class FavPacksFragment : Fragment(), OnItemClickListener {

    private val args: PackDetailsFragmentArgs by navArgs()
    private val sharedViewModel: SharedViewModel by activityViewModels()
    /**
     * The adapter is built when the fragment is constructed, so it outlives each view;
     * onViewCreated still reassigns its listener and list type every time a view is made.
     */
    val adapter = PacksAdapter(this)

    /**
     * Non-null only from onCreateView until onDestroyView; every !! access outside that window
     * throws a NullPointerException.
     */
    var binding: FragmentFavPacksBinding? = null
    private lateinit var layoutManager: LinearLayoutManager

    /**
     * Lazy because requireContext throws until the fragment is attached, so the first access must
     * come after attachment.
     */
    val database by lazy {
        StickersAppDatabase.getInstance(requireContext())
    }
    /**
     * The factory lambda runs on first access to viewModel; the !! throws if the database hands
     * back no DAO.
     */
    private val viewModel: PacksViewModel by viewModels {
        PacksViewModelFactory(database.getDao()!!)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        binding = FragmentFavPacksBinding.inflate(inflater, container, false)
        (activity as AppCompatActivity?)!!.setSupportActionBar(binding!!.favPacksToolbar)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropped so the fragment, which can outlive its view, does not keep the destroyed view
        // hierarchy.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        adapter.onItemClickListener = this
        adapter.listType = ListType.FAV
        // layoutManager is lateinit, so it must be assigned here before the recycler setup below
        // reads it; a null context would leave it unset.
        context?.let {
            layoutManager = LinearLayoutManager(it)
        }

        val navController = findNavController()
        // Built from the whole graph, so only the graph's start destination counts as top level
        // and the toolbar shows Up everywhere else.
        val appBarConfiguration = AppBarConfiguration(navController.graph)

        binding!!.favPacksToolbar.setupWithNavController(navController, appBarConfiguration)

        binding!!.apply {
            recyclerview.layoutManager = layoutManager
            // The decoration receives the top, right and left spacing dimensions in that order;
            // each new view has a fresh RecyclerView, so decorations do not pile up.
            recyclerview.addItemDecoration(
                GridSpacingDecoration(
                    resources.getDimensionPixelSize(R.dimen.item_spacing_top),
                    resources.getDimensionPixelSize(R.dimen.item_spacing_right),
                    resources.getDimensionPixelSize(R.dimen.item_spacing_left)
                )
            )
            recyclerview.adapter = adapter
        }

        // SELECT removes every observer before navigating away, so on return this check passes and
        // the list is observed again; while an observer is present, it skips adding a second one.
        if (!viewModel.favPacks.hasObservers()) {
            viewModel.favPacks.observe(viewLifecycleOwner, Observer(FavPacksListObserver(this)))
        }

        // The download dialog reports back under this key
        setFragmentResultListener("download_tag", FavPacksResultHandler(this))
    }

    /**
     * Taps that resolve to RecyclerView.NO_POSITION (-1), or to rows that are not StickerPack, are
     * ignored.
     */
    override fun onItemClick(position: Int, action: Actions) {
        if (position != RecyclerView.NO_POSITION) {
            val item = adapter.getItem(position)
            if (item is StickerPack) {
                when (action) {
                    Actions.SELECT -> {
                        try {
                            // Reads the pack from favPacks at the adapter position, so adapter
                            // order must match that list; a null value or a bad index throws and
                            // is only printed below.
                            val pack: StickerPack = viewModel.favPacks.value!![position]
                            findNavController().navigate(R.id.action_global_packDetailsFragment, bundleOf("pack" to pack))
                            viewModel.favPacks.removeObservers(viewLifecycleOwner)
                        }catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                    Actions.ADD_TO_WHATS -> {
                        val validItem: StickerPack = adapter.getItem(position) as StickerPack
                        val identifier = validItem.identifier
                        try {
                            AnalyticsTracker.getInstance().log("ADD_TO_WHATS $identifier")
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        // Tied to the view lifecycle, so the check and launch are cancelled if the
                        // view is destroyed first.
                        viewLifecycleOwner.lifecycleScope.launch {
                            // A pack that fails the check gets the download dialog, tagged with
                            // the same key the result listener in onViewCreated waits on.
                            if (validatePackForWhatsApp(validItem, this@FavPacksFragment)) {
                                addToWhatsApp(this@FavPacksFragment, validItem)
                            } else {
                                val fragment = DownloadPackFragment(validItem)
                                fragment.show(parentFragmentManager, "download_tag")
                            }
                        }
                    }
                    Actions.SHARE -> {
                        val pack: StickerPack = adapter.getItem(position) as StickerPack
                        findNavController().navigate(R.id.action_global_packShareFragment, bundleOf("pack" to pack))
                    }
                    // On this list FAV means un-favouriting, which first asks for confirmation.
                    Actions.FAV -> {
                        try {
                            removeFavConfirm(position)
                        }catch (e: Exception) {
                            e.printStackTrace()
                        }

                    }
                    else -> {}
                }
            }
        }
    }

    /**
     * Builds the dialog only while an activity is attached; otherwise dialog is null and nothing
     * shows.
     */
    fun removeFavConfirm(position: Int) {
        val validItem = adapter.getItem(position) as StickerPack
        val dialog = activity?.let {
            MaterialAlertDialogBuilder(requireContext(), R.style.App_MaterialAlertDialog)
                .setMessage(R.string.remove_pack_fav)
                .setPositiveButton(R.string.action_remove) { _, _ -> lifecycleScope.launch {
                    withContext(Dispatchers.IO) {
                        database.getDao()!!.setFavorite(false, validItem.identifier)
                    }
                    } }
                .setNegativeButton(R.string.cancel) { _, _ -> }
                .create()
        }
        dialog?.show()
    }

    /**
     * Shows a dialog styled as a toast with the download error text, then closes it after a fixed
     * delay.
     */
    fun showDownloadErrorToast(duration: Int, customDuration: Long) {
        val dialogBuilder = MaterialAlertDialogBuilder(requireContext(), 0)
            .create()
        // Set background drawable of the dialog
        dialogBuilder.window?.setBackgroundDrawableResource(R.drawable.toast_shape5)
        // Clearing the dim flag leaves the screen behind visible, as a real toast would.
        dialogBuilder.window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        val screenWidth = ScreenUtils.getScreenWidth()
        // Calculate the desired width (a third of the screen width)
        val desiredWidth = screenWidth / 3
        val customView = layoutInflater.inflate(R.layout.toast_dialog, null)
        val label = customView.findViewById<TextView>(R.id.t2)
        label.setText(R.string.error_downloading_pack)
        dialogBuilder.setView(customView)
        dialogBuilder.setCancelable(true)
        dialogBuilder.show()

        // Runs for 3500 ms with 1000 ms ticks; onTick does nothing, so only onFinish matters,
        // about 3.5 seconds after show.
        object : CountDownTimer(3500, 1000) {
            override fun onTick(millisUntilFinished: Long) {
            }
            override fun onFinish() {
                try {
                    // The dismiss is skipped once the dialog is no longer showing, and any failure
                    // during dismiss is ignored.
                    if (dialogBuilder.isShowing)
                    dialogBuilder.dismiss()
                } catch (e: Exception) {
                }
            }
        }.start()

    }

    /**
     * As a field initializer, it registers during construction, before the fragment is created, as
     * registerForActivityResult requires; the callback ignores its result.
     */
    private val changeSelectedDialogKey = registerForActivityResult(ResultContract()) { }

    companion object {
        /**
         * onActivityResult returns early for any result code other than this one.
         */
        const val DEFAULT_CODE = 0

        /**
         * Returns false at once if the fragment has no context; otherwise it runs the download
         * check on the IO dispatcher and casts its result to Boolean, which throws if the result
         * is anything else.
         */
        suspend fun validatePackForWhatsApp(validItem: StickerPack, fragment: FavPacksFragment): Boolean {
            val context = fragment.context ?: return false
            return withContext(Dispatchers.IO) {
                IsPackDownloadedCoroutine(context, validItem).invokeSuspend(null) as Boolean
            }
        }

        fun addToWhatsApp(fragment: FavPacksFragment, pack: StickerPack) {
            try {
                AnalyticsTracker.getInstance().log("addToWhatsAppContent: launch")
            } catch (e: Exception) {
                e.printStackTrace()
            }
            try {
                val activity = fragment.activity
                // A detached fragment has no activity, so nothing is logged or launched. The cast
                // below assumes the host is HomeActivity; any other host throws
                // ClassCastException, which the ActivityNotFoundException handler does not catch.
                if (activity != null) {
                    (activity as HomeActivity).logPackUsage(pack)
                    // lifecycleScope launches on the main dispatcher, so this runs on the main
                    // thread.
                    fragment.viewLifecycleOwner.lifecycleScope.launch {
                        // Runs in the view lifecycle scope, so it is cancelled once the view is
                        // destroyed.
                        fragment.FavPacksWhatsAppCoroutine(activity, pack)
                    }
                }
            } catch (e: ActivityNotFoundException) {
            }
        }
    }

    /**
     * Logs the result code to both analytics services before deciding whether to read the returned
     * data.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        try {
            try {
                AnalyticsTracker.getInstance().log("addToWhatsAppContent result: $resultCode")
            } catch (e: Exception) {
                e.printStackTrace()
            }
            context?.let {
                FirebaseAnalytics.getInstance(it).logEvent("ADD_TO_WHATSAPP", Bundle().apply {
                    // The item id is the package name plus the result code, for example
                    // "com.pelridex.stickerapp -1" when the result is RESULT_OK.
                    putString(FirebaseAnalytics.Param.ITEM_ID, "com.pelridex.stickerapp $resultCode")
                })
            }

            context?.let {
                PrefUtils.hashOf(it)
            }

            // For example, RESULT_OK (-1) returns here, as does a result with null data; only code
            // 0 with data present goes on to the extras below.
            if (resultCode != DEFAULT_CODE || data == null) {
                return
            }
        }catch (e: Exception) {
            e.printStackTrace()
            return
        }
        try {
            data?.apply {
                extras?.let {
                    for (key in it.keySet()) {
                        it.get(key)?.toString()
                    }
                }
                getStringExtra("validation_error")
            }
        } catch (e: Exception) {
        }
    }
}
