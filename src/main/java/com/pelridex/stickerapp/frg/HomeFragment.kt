/*
 * A home screen fragment that inflates its layout, confirms that each required child view exists,
 * and wraps those views in a binding object. It then makes the toolbar the activity's action bar.
 * Once the view exists, it sets up the category RecyclerView with a shared adapter, spacing and
 * section click handlers that navigate to other destinations, and it observes three LiveData
 * sources. Options menu items and adapter item clicks are handled through the navigation
 * controller and the database DAO. The binding is non-null only between onCreateView and
 * onDestroyView, so every binding!! call must fall inside that window.
 */
package com.pelridex.stickerapp.frg

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.pelridex.stickerapp.R
import com.pelridex.stickerapp.activities.HomeActivity
import com.pelridex.stickerapp.data.PacksAdapter
import com.pelridex.stickerapp.data.PacksViewModel
import com.pelridex.stickerapp.data.PacksViewModelFactory
import com.pelridex.stickerapp.data.StickerPack
import com.pelridex.stickerapp.data.StickersViewModel
import com.pelridex.stickerapp.data.StickersViewModelFactory
import com.pelridex.stickerapp.db.StickersAppDatabase
import com.pelridex.stickerapp.util.Actions
import databinding.HomeFragmentBinding
import app.sticker.ui2.GridSpacingDecoration
import app.sticker.ui.HomeDataLoadCoroutine
import app.sticker.ui.HomeFragmentCountObserver
import app.sticker.ui.HomeListObserver
import app.sticker.ui.HomeOptionsCoroutine
import app.sticker.ui.HomePackCountObserver
import kotlinx.coroutines.launch
import listeners.OnItemClickListener
import smartdevelop.ir.eram.showcaseviewlib.GuideView
import smartdevelop.ir.eram.showcaseviewlib.config.DismissType
import smartdevelop.ir.eram.showcaseviewlib.config.Gravity
import app.stickers.ListType
import app.stickers.PrefUtils
import viewmodel.HomeViewModel
import viewmodel.HomeViewModelFactory
import androidx.viewbinding.ViewBindings

class HomeFragment : Fragment(), OnItemClickListener {


    companion object {
        const val DEFAULT_POSITION: Int = 0
    }

    var firstVisibleItem: Int = 0
    var visibleItemCount: Int = 0
    var totalItemCount: Int = 0
    var previousTotal: Int = 0

    /**
     * Created lazily on first access and scoped to this fragment; the factory casts the host
     * activity, so hosting this fragment in anything other than HomeActivity throws
     * ClassCastException here.
     */
    private val homeViewModel: HomeViewModel by viewModels {
        HomeViewModelFactory((requireActivity() as HomeActivity).getCollectionDao())
    }

    /**
     * Built once per fragment instance, so it outlives each view; onDestroyView detaches it so
     * that the adapter does not stay registered with a RecyclerView that has been discarded.
     */
    val packsAdapter = PacksAdapter(this)
    /**
     * Set in onCreateView and cleared in onDestroyView; any binding!! outside that span throws.
     */
    var binding: HomeFragmentBinding? = null
    private lateinit var layoutManager: LinearLayoutManager

    /**
     * Resolved on first use, whether by a view model factory or a FAV click, and needs the
     * fragment to be attached because it calls requireContext.
     */
    val database by lazy { StickersAppDatabase.getInstance(requireContext()) }
    /**
     * Both factories dereference getDao() with !!, so a null DAO throws when the view model is
     * first created rather than at a later query.
     */
    private val stickersViewModel by viewModels<StickersViewModel> {
        StickersViewModelFactory(database.getDao()!!, "0")
    }
    private val packsViewModel by viewModels<PacksViewModel> {
        PacksViewModelFactory(database.getDao()!!)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requireContext()
        // Without this call the system never invokes onCreateOptionsMenu or onOptionsItemSelected.
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.home_menu, menu)
    }

    /**
     * Each child lookup casts the found view to its expected type, and the elvis call to missing
     * throws a NullPointerException naming the id's resource name; for example, removing main_col
     * from the layout fails here instead of later. The adss and favBtnText lookups are only
     * checked, not kept.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_home, container, false)

        // every child view below is required by the layout
        fun missing(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        ViewBindings.findChildViewById<View>(view, R.id.adss) as LinearLayout? ?: missing(R.id.adss)
        val catsProgressBar = ViewBindings.findChildViewById<View>(view, R.id.catsProgressBar) as ProgressBar?
            ?: missing(R.id.catsProgressBar)
        val catsRecyclerView = ViewBindings.findChildViewById<View>(view, R.id.catsRecyclerView) as RecyclerView?
            ?: missing(R.id.catsRecyclerView)
        ViewBindings.findChildViewById<View>(view, R.id.favBtnText) as TextView? ?: missing(R.id.favBtnText)
        val favNewIcon = ViewBindings.findChildViewById<View>(view, R.id.fav_new_icon) as ImageView?
            ?: missing(R.id.fav_new_icon)
        val favSection = ViewBindings.findChildViewById<View>(view, R.id.fav_section) as CardView?
            ?: missing(R.id.fav_section)
        val homeToolbar = ViewBindings.findChildViewById<View>(view, R.id.homeToolbar) as Toolbar?
            ?: missing(R.id.homeToolbar)
        val mainAppBar = ViewBindings.findChildViewById<View>(view, R.id.main_app_bar) as AppBarLayout?
            ?: missing(R.id.main_app_bar)
        val mainCol = ViewBindings.findChildViewById<View>(view, R.id.main_col) as CollapsingToolbarLayout?
            ?: missing(R.id.main_col)
        val startsSection = ViewBindings.findChildViewById<View>(view, R.id.starts_section) as CardView?
            ?: missing(R.id.starts_section)

        // The cast needs the layout root to be a CoordinatorLayout; any other root type throws
        // ClassCastException.
        val layout = HomeFragmentBinding(view as CoordinatorLayout, catsProgressBar, catsRecyclerView, favNewIcon,
            favSection, homeToolbar, mainAppBar, mainCol, startsSection)
        binding = layout
        val layoutid = layout.root
        binding!!.homeToolbar.title = getString(R.string.app_name)
        (activity as AppCompatActivity?)!!.setSupportActionBar(binding!!.homeToolbar)
        return layoutid
    }

    /**
     * The adapter is detached before binding is cleared, because clearing first would leave no
     * path to the RecyclerView. Removing the two homeViewModel observers means the next
     * onViewCreated sees no active observers and registers fresh ones.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        binding?.catsRecyclerView?.adapter = null
        binding = null
        homeViewModel.packs.removeObservers(viewLifecycleOwner)
        homeViewModel.collections.removeObservers(viewLifecycleOwner)
    }

    /**
     * Returns true for every item, unhandled ones included, so the event is always consumed here.
     * The help guide is anchored to favSection and therefore needs a live binding.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.settingsItem -> { findNavController().navigate(R.id.action_global_settingsFragment)}
            R.id.cat_help -> {
                val showcaseViewBuilder = GuideView.Builder(requireContext())
                    .setTitle("Guide Title Text")
                    .setContentText("Guide Description Text\n .....Guide Description Text\n .....Guide Description Text .....")
                    .setGravity(Gravity.auto)
                    .setDismissType(DismissType.anywhere)
                showcaseViewBuilder.setTargetView(binding!!.favSection)
                    .setContentTextSize(12)
                    .setTitleTextSize(14)
                    .build().show()
            }

            R.id.update_packs -> {context?.let { PrefUtils.showMessage(it, R.string.start_update) }
                // Launched in the view lifecycle scope, so the work is cancelled if the view is
                // destroyed first.
                viewLifecycleOwner.lifecycleScope.launch { HomeOptionsCoroutine().invokeSuspend(null) } }
        }
        return true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        //recycler
        packsAdapter.listType = ListType.NEW
        packsAdapter.onItemClickListener = this@HomeFragment
        packsAdapter.listType = ListType.CAT

        // If context were null, layoutManager would stay uninitialized and the next lines would
        // throw UninitializedPropertyAccessException.
        context?.let {
            layoutManager = LinearLayoutManager(it)
        }

        val b = binding!!
        b.catsRecyclerView.layoutManager = layoutManager
        // The spacing values come from dimension resources in top, right, left order. Each view
        // recreation brings a new RecyclerView, so decorations do not stack.
        binding!!.catsRecyclerView.addItemDecoration(GridSpacingDecoration(
            resources.getDimensionPixelSize(R.dimen.item_spacing_top),
            resources.getDimensionPixelSize(R.dimen.item_spacing_right),
            resources.getDimensionPixelSize(R.dimen.item_spacing_left)))

        findNavController()

        // trending_section is not part of the binding, so it is fetched from the root view, and
        // the call throws if that id is absent.
        view.findViewById<View>(R.id.trending_section).setOnClickListener(com.applovin.impl.a.a.b.a.d_2(this, 7))
        binding!!.favSection.setOnClickListener {
            findNavController().navigate(R.id.action_global_homeStickersFragment, null)
        }
        // The destination receives its title and description as string arguments under the keys
        // title and desc.
        binding!!.startsSection.setOnClickListener {
            findNavController().navigate(R.id.action_global_syncCollectionFragment, bundleOf(
                "title" to getString(R.string.starts_section),
                "desc" to getString(R.string.starts_section_desc)
            ))
        }

        // Attached after the layout manager and decoration, so the first layout pass already uses
        // both.
        binding!!.catsRecyclerView.adapter = packsAdapter

        //data
        binding!!.catsProgressBar.visibility = View.VISIBLE

        viewLifecycleOwner.lifecycleScope.launch { HomeDataLoadCoroutine() }

        // Each guard registers an observer only when none is active, and every observer is bound
        // to viewLifecycleOwner so it stops when the view is destroyed. Each observer object
        // receives this fragment.
        if(!homeViewModel.collections.hasActiveObservers()){
            homeViewModel.collections.observe(viewLifecycleOwner, Observer(HomeListObserver(this)))
        }

        if(!packsViewModel.favPacksCount.hasActiveObservers()){
            packsViewModel.favPacksCount.observe(viewLifecycleOwner, Observer(HomeFragmentCountObserver(this)))
        }

        if(!stickersViewModel.favStickersCount.hasActiveObservers()){
            stickersViewModel.favStickersCount.observe(viewLifecycleOwner, Observer(HomePackCountObserver(this)))
        }

    }

    /**
     * A position of -1 is ignored, and any item that is not a StickerPack falls through with no
     * effect. action!! throws on a null action. For FAV with isFavorite false, setFavorite(true,
     * identifier) is written first, then the local copy flips to true and notifyItemChanged passes
     * the pack as payload. The surrounding try covers only the cast and the launch, not exceptions
     * thrown inside the coroutine.
     */
    override fun onItemClick(position: Int, action: Actions?) {
        when {
            // -1 is no adapter position
            position == -1 -> Unit
            packsAdapter.getItem(position) is StickerPack -> {
                when(action!!){
                    Actions.SELECT -> {
                        try{
                            findNavController().navigate(R.id.action_global_packDetailsFragment, bundleOf(
                                "pack" to packsAdapter.getItem(position)
                            ))
                        }catch (ignored: Exception){ignored.printStackTrace()}
                    }
                    Actions.ADD_TO_WHATS ->{
                        findNavController().navigate(R.id.action_global_addToWhatsAppFragment, bundleOf(
                            "pack" to packsAdapter.getItem(position) as StickerPack
                        ))
                    }
                    Actions.FAV -> {
                        try{
                            val packCard = packsAdapter.getItem(position) as StickerPack
                            viewLifecycleOwner.lifecycleScope.launch {
                                database.getDao()!!.setFavorite(!packCard.isFavorite, packCard.identifier)
                                packCard.isFavorite = !packCard.isFavorite
                                packsAdapter.notifyItemChanged(position, packCard)
                            }
                        }catch (ignored: Exception){ignored.printStackTrace()}
                    }
                    Actions.SHARE -> {
                        findNavController().navigate(R.id.action_global_packShareFragment, bundleOf(
                            "pack" to packsAdapter.getItem(position) as StickerPack
                        ))
                    }
                    else -> Unit
                }
            }
        }
    }

}
