/*
 * Shows trending stickers in a three-column grid, loaded from a Firestore collection and merged
 * with favorites from the local database. When the fragment first starts, it reads the favorites
 * and queries the feed ordered by `create_date`. Failures go to `TrendingLoadFailureListener` and
 * completion goes to `TrendingFavoriteMergeListener`; the try-again button runs the same query
 * again. `toSticker` turns each feed document into a `Sticker`. Item taps either open sticker
 * details or toggle favorite state. `binding` is set in `onCreateView` and cleared in
 * `onDestroyView`, so code that touches it must run between those two calls.
 */
package com.pelridex.stickerapp.frg

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupWithNavController
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.button.MaterialButton
import com.google.firebase.firestore.FirebaseFirestore
import com.pelridex.stickerapp.R
import com.pelridex.stickerapp.activities.HomeActivity
import com.pelridex.stickerapp.data.SpacesItemDecoration
import com.pelridex.stickerapp.data.Sticker
import com.pelridex.stickerapp.data.StickerViewModel
import com.pelridex.stickerapp.data.StickersAdapter
import com.pelridex.stickerapp.db.StickersAppDatabase
import com.pelridex.stickerapp.util.Actions
import java.util.ArrayList
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import uf.FragmentTrendingBinding
import app.sticker.ui.ActionTrendingFragmentToStickerDetailsArgs
import app.sticker.ui.TrendingFavoriteMergeListener
import app.sticker.ui.TrendingLoadFailureListener
import app.sticker.ui.TrendingSpanSizeLookup
import app.sticker.ui.TrendingStickerChangeListener
import listeners.OnItemClickListener
import androidx.viewbinding.ViewBindings
import com.google.firebase.firestore.DocumentSnapshot
import app.stickers.ListType
import jg.ProgressDialogHelper

class TrendingFragment : Fragment(), OnItemClickListener {

    /**
     * Scoped to the activity, so the `refresh` call after a favorite toggle reaches every other
     * screen that uses the same activity-level instance.
     */
    private val packViewModel: ProgressDialogHelper by activityViewModels()
    private val stickerViewModel: StickerViewModel by activityViewModels()
    private lateinit var layoutManager: GridLayoutManager

    /**
     * Built when the fragment is constructed, so it survives view recreation; `onViewCreated`
     * attaches it to each new RecyclerView.
     */
    val stickersAdapter = StickersAdapter(this)
    /**
     * Lazy because `requireContext` throws before the fragment is attached; the first use happens
     * inside a started coroutine or a click, when a context exists.
     */
    val database by lazy {
        StickersAppDatabase.getDatabase(requireContext())
    }

    /**
     * Null whenever no view exists, so the `!!` uses below assume a live view.
     */
    var binding: FragmentTrendingBinding? = null

    init {
        // Launched from `init` on the fragment's own lifecycle scope, so the block waits until the
        // first STARTED state, after `onCreateView` has set `binding`. It runs once per fragment
        // instance; a new view created after returning from the back stack does not trigger a new
        // query.
        lifecycleScope.launchWhenStarted {
            binding!!.packsDetailsProgressBar.visibility = View.VISIBLE
            binding!!.packDetailsRecyclerview.visibility = View.INVISIBLE
            val stickerDao = database.getDao()!!
            // The favorites read here are handed to the merge listener together with the feed
            // result.
            val teapots = stickerDao.getFavoriteStickers()
            queryStickersFeed(teapots)
        }
    }

    /**
     * The query sorts `create_date` ascending. A Firestore completion listener fires on failure as
     * well as on success, so on a failed query both listeners run.
     */
    fun queryStickersFeed(teapots: List<Sticker>) {
        FirebaseFirestore.getInstance().collection("StickersFeed_v2")
            .orderBy("create_date")
            .get()
            .addOnFailureListener(
                TrendingLoadFailureListener(
                    this
                )
            ).addOnCompleteListener(
                TrendingFavoriteMergeListener(
                    this,
                    teapots
                )
            )
    }

    /**
     * Uses safe calls throughout, so if the view is already gone when a late failure arrives, this
     * does nothing instead of throwing.
     */
    fun showErrorPanel() {
        binding?.packsDetailsProgressBar?.visibility = View.INVISIBLE
        binding?.packDetailsRecyclerview?.visibility = View.INVISIBLE
        binding?.tryAgainPanel?.visibility = View.VISIBLE
    }

    companion object {
        /**
         * Converts a feed document into a `Sticker`. The fields `pack_name`, `pack` and `surl` are
         * required, and `!!` throws `NullPointerException` if any is absent. The other fields are
         * checked with `contains` and otherwise keep their constructor values. The file name is
         * built from whatever `id` holds: an id of 42 gives "42.webp", and a missing id gives
         * "null.webp".
         */
        @JvmStatic
        fun DocumentSnapshot.toSticker(): Sticker {
            // Field values are read from the snapshot's document and converted to plain values
            val stickerId = get("id")
            val imageFileName = "$stickerId.webp"
            val packName = (get("pack_name", String::class.java) as String?)!!
            val packId = (get("pack", String::class.java) as String?)!!
            // Only the fields assigned below come from the document; everything else keeps these
            // constructor values.
            val teapot = Sticker(
                0,
                imageFileName,
                packName,
                packId,
                "",
                0L,
                0L,
                false,
                Date(),
                false,
                ArrayList<String>()
            )
            // A missing `isAnimated` makes `!!` throw; the exception is caught and printed, so one
            // bad field does not drop the whole sticker, and `animated` keeps its constructor
            // value.
            try {
                teapot.animated = (get("isAnimated", Boolean::class.javaObjectType) as Boolean?)!!
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // `contains` guards only absence; a field present with a null value still makes `!!`
            // throw.
            if (contains("create_date")) {
                teapot.lastUpdateDate = getDate("create_date")!!
            }

            if (contains("emojis")) {
                val stickerName = get("emojis")

                // At most three emojis are kept per sticker
                for (emoji in (stickerName as List<String>?)!!) {
                    teapot.addEmoji(emoji)
                    // The size is checked after each add, so the loop ends as soon as the sticker
                    // holds three emojis, however long the source list is.
                    if (teapot.emojis.size >= 3) {
                        break
                    }
                }
            }

            if (contains("downloads")) {
                teapot.downloads = getLong("downloads")!!
            }
            if (contains("sort_id")) {
                teapot.showOrder = getLong("sort_id")!!
            }
            // `surl` has no `contains` guard, so a document without it fails the whole conversion.
            teapot.fileUri = (
                (get("surl", String::class.java) as String?)!!
            )
            return teapot
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Lets this fragment take part in the activity's options menu.
        setHasOptionsMenu(true)
    }

    override fun onCreateView(
        lInflater: LayoutInflater,
        lContainer: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Each required child view is looked up in a fixed order. `missingId` always holds the id
        // being checked, so when a lookup fails, the thrown message names the first missing view;
        // for example, a layout without `main_col` reports that view's resource name. The app bar
        // and collapsing layout are only checked for presence and are not stored in the binding.
        val main = lInflater.inflate(R.layout.fragment_trending, lContainer, false)
        var missingId = R.id.main_app_bar
        if (ViewBindings.findChildViewById<View>(main, R.id.main_app_bar) as AppBarLayout? != null) {
            missingId = R.id.main_col
            if (ViewBindings.findChildViewById<View>(main, R.id.main_col) as CollapsingToolbarLayout? != null) {
                missingId = R.id.packDetailsRecyclerview
                val recyclerView = ViewBindings.findChildViewById<View>(main, R.id.packDetailsRecyclerview) as RecyclerView?
                if (recyclerView != null) {
                    missingId = R.id.packsDetailsProgressBar
                    val progressBar = ViewBindings.findChildViewById<View>(main, R.id.packsDetailsProgressBar) as ProgressBar?
                    if (progressBar != null) {
                        missingId = R.id.trendingToolbar
                        val toolbar = ViewBindings.findChildViewById<View>(main, R.id.trendingToolbar) as Toolbar?
                        if (toolbar != null) {
                            missingId = R.id.tryAgain
                            val materialButton = ViewBindings.findChildViewById<View>(main, R.id.tryAgain) as MaterialButton?
                            if (materialButton != null) {
                                missingId = R.id.tryAgainPanel
                                val linearLayout = ViewBindings.findChildViewById<View>(main, R.id.tryAgainPanel) as LinearLayout?
                                if (linearLayout != null) {
                                    binding = FragmentTrendingBinding(
                                        main as CoordinatorLayout,
                                        recyclerView,
                                        progressBar,
                                        toolbar,
                                        materialButton,
                                        linearLayout
                                    )

                                    (activity as AppCompatActivity?)!!.setSupportActionBar(toolbar)

                                    return binding!!.root
                                }
                            }
                        }
                    }
                }
            }
        }
        // `getResourceName` gives the full "package:type/entry" name, which is clearer than the
        // raw integer in the error.
        val resourceName = main.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding stops this fragment from holding views that belong to a destroyed
        // hierarchy.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        stickersAdapter.onItemClickListener = this
        // Marks the adapter's items as coming from the trending list.
        stickersAdapter.listType = ListType.TREND

        // Tied to `viewLifecycleOwner`, so the observer is removed automatically when this view is
        // destroyed.
        stickerViewModel.selectedItem.observe(viewLifecycleOwner, Observer(TrendingStickerChangeListener(this)))

        // Retry shows the spinner again and re-reads the favorites before querying, so favorites
        // changed since the first load are included.
        binding!!.tryAgain.setOnClickListener {
            binding!!.tryAgainPanel.visibility = View.INVISIBLE
            binding!!.packsDetailsProgressBar.visibility = View.VISIBLE
            viewLifecycleOwner.lifecycleScope.launch {
                queryStickersFeed(database.getDao()!!.getFavoriteStickers())
            }
        }

        if (context != null) {
            // Three columns; how many columns each position spans is decided by
            // `TrendingSpanSizeLookup`.
            layoutManager = GridLayoutManager(context, 3)
            layoutManager.spanSizeLookup = TrendingSpanSizeLookup(this)
        }

        val navController = findNavController()
        // Built from the whole graph, this configuration treats only the graph's start destination
        // as top level, so the toolbar shows an Up button everywhere else.
        val appBarConfiguration = AppBarConfiguration(navController.graph)

        binding!!.trendingToolbar.setupWithNavController(navController, appBarConfiguration)

        binding!!.packDetailsRecyclerview.layoutManager = layoutManager

        val itemDecoration = SpacesItemDecoration(
            resources.getDimensionPixelSize(R.dimen.sticker_item_space)
        )
        binding!!.packDetailsRecyclerview.addItemDecoration(itemDecoration)
        binding!!.packDetailsRecyclerview.adapter = stickersAdapter

        viewLifecycleOwner.lifecycleScope.launch {
        }

        lifecycleScope.launch(Dispatchers.IO) {
        }
    }

    override fun onItemClick(position: Int, action: Actions) {
        // -1 equals `RecyclerView.NO_POSITION`, which a click can report while its holder is being
        // removed or rebound.
        if (position == -1) return
        val item = stickersAdapter.getItem(position)
        // Positions that hold something other than a `Sticker` are ignored for both actions.
        if (item !is Sticker) {
            return
        }

        when (action) {
            Actions.SELECT -> {
                // Reads the item at the same position again inside the coroutine and passes it to
                // the details destination with a null second argument.
                viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
                    val sticker = stickersAdapter.getItem(position) as Sticker
                    val action = ActionTrendingFragmentToStickerDetailsArgs(sticker, null)
                    findNavController().navigate(action)
                }
            }
            Actions.FAV -> {
                viewLifecycleOwner.lifecycleScope.launch {
                    val sticker = stickersAdapter.getItem(position) as Sticker

                    // The flip is written through the host's collection DAO, which requires that
                    // host to be a `HomeActivity`. Then only this row is notified, with the
                    // sticker as payload, and the shared view model is refreshed.
                    sticker.isFavorite = !sticker.isFavorite
                    (requireActivity() as HomeActivity).getCollectionDao().insertSticker(sticker)
                    stickersAdapter.notifyItemChanged(position, sticker)
                    packViewModel.refresh()
                    if (sticker.isFavorite) {
                        val homeActivity = activity as HomeActivity
                    }
                }
            }
            else -> {}
        }
    }
}
