/*
 * Shows one of the user's own sticker packs, chosen by the pack identifier in the navigation
 * arguments, as a three-column grid under a collapsing app bar, with an add button and a
 * delete/edit options menu. onCreateView inflates the layout, checks that each required view
 * exists and wraps the views in a binding. onViewCreated then sets up the grid, observes the view
 * model's pack LiveData and ties the toolbar to navigation. Grid taps come back through
 * onItemClick, which opens sticker details or the sticker picker. Because onDestroyView nulls the
 * binding, every binding!! use is valid only between onCreateView and onDestroyView.
 */
package com.pelridex.stickerapp.frg

import android.app.Activity
import android.content.Intent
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
import androidx.constraintlayout.widget.Guideline
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupWithNavController
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.button.MaterialButton
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.pelridex.stickerapp.BuildConfig
import com.pelridex.stickerapp.R
import com.pelridex.stickerapp.data.SpacesItemDecoration
import com.pelridex.stickerapp.data.Sticker
import com.pelridex.stickerapp.data.StickerPack
import com.pelridex.stickerapp.data.StickersAdapter
import com.pelridex.stickerapp.data.StickersViewModel
import com.pelridex.stickerapp.data.StickersViewModelFactory
import com.pelridex.stickerapp.db.StickersAppDatabase
import com.pelridex.stickerapp.util.Actions
import androidx.activity.result.contract.ActivityResultContracts
import databinding.FragmentSettingBinding
import app.stickers.ListType
import app.stickers.PrefUtils
import kotlinx.coroutines.launch
import listeners.OnItemClickListener
import app.sticker.ui.ActionMyPackDetailsToEditPack
import app.sticker.ui.ActionMyPackDetailsToMyStickerDetails
import app.sticker.ui.NewStickerPickerFragmentArgs
import app.sticker.ui.MyPackDetailsFragmentArgs
import app.sticker.ui.DeletePackConfirmCoroutine
import app.sticker.ui.PackDetailsTitleListener
import app.sticker.ui.StickerCreatedDialog
import app.sticker.ui.StickerSpanSizeLookup2

class MyPackDetailsFragment : Fragment(), OnItemClickListener {

     /**
      * Set in onCreateView and cleared in onDestroyView. Code that may run outside that window,
      * like the companion prompt, must use ?. instead of !!.
      */
     var binding: FragmentSettingBinding? = null

    val navArgs: MyPackDetailsFragmentArgs by navArgs()

    /**
     * Created together with the fragment, so it outlives each view. Its listType and click
     * listener are assigned again in every onViewCreated.
     */
    val stickersAdapter = StickersAdapter(this)

    /**
     * The factory reads navArgs and the lazy database, so the first access must come after the
     * fragment is attached and has its arguments. Otherwise requireContext or the argument lookup
     * throws.
     */
    val viewModel: StickersViewModel by viewModels {
        StickersViewModelFactory(database.getDao()!!, navArgs.pack.identifier)
    }

    /**
     * Lazy, so the database is fetched once per fragment on first use. requireContext throws if
     * that happens before attach.
     */
    val database: StickersAppDatabase by lazy {
        StickersAppDatabase.getInstance(requireContext())
    }

    /**
     * The result callback is registered in the initializer because registration has to happen
     * before the fragment reaches the created state.
     */
    init {
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { com.applovin.exoplayer2.e.j.e_2(9).onActivityResult(it) }
    }

    /**
     * Logs the result code to Crashlytics and Analytics, then commits PrefUtils. Any exception in
     * these steps returns early. The ITEM_ID value is the application id, a space and the code, so
     * RESULT_OK (-1) gives the id followed by " -1".
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        try {
            try {
                // Wrapped in its own try, so a Crashlytics failure still lets the Analytics event
                // and the preference commit run.
                FirebaseCrashlytics.getInstance().log("addToWhatsAppContent result: " + resultCode)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            val context = context
            if (context != null) {
                FirebaseAnalytics.getInstance(context)
                    .logEvent(
                        "ADD_TO_WHATSAPP", Bundle().apply {
                            putString(FirebaseAnalytics.Param.ITEM_ID, BuildConfig.APPLICATION_ID + " " + resultCode)
                        }
                    )
            }
            val context2 = context
            if (context2 != null) {
                PrefUtils.commit(context2)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            return
        }
        // Only a canceled result (code 0) that carries data goes on to the extras. For example,
        // RESULT_OK, or a cancel with null data, returns here.
        if (resultCode != Activity.RESULT_CANCELED || data == null) {
            return
        }
        // Any exception while reading the extras is swallowed, so a malformed result never reaches
        // the caller.
        try {
            val extras = data.extras
            if (extras != null) {
                for (key in extras.keySet()) {
                    val o = extras.get(key)
                    o?.toString()
                }
            }
            data.getStringExtra("validation_error")
        } catch (e: Exception) {
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this call the framework never invokes onCreateOptionsMenu, and the delete and
        // update items would not appear.
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.my_pack_details_menu, menu)
    }

    /**
     * Returns true for every item id, so this fragment consumes all menu selections, including ids
     * it does not handle.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        var dialog: androidx.appcompat.app.AlertDialog? = null
        val itemId = item.itemId
        var action: ActionMyPackDetailsToEditPack? = null
        if (itemId == R.id.delete_item) {
            if (activity != null) {
                // Built only while attached, because requireContext would throw otherwise. The
                // confirm action runs in the fragment's lifecycleScope, not the view's, so it
                // survives view destruction.
                val builder = MaterialAlertDialogBuilder(requireContext(), R.style.App_MaterialAlertDialog)
                builder.setMessage(R.string.delete_pack_confirm)
                builder.setPositiveButton(R.string.action_delete) { _, _ -> lifecycleScope.launch { DeletePackConfirmCoroutine(this@MyPackDetailsFragment).run() } }
                builder.setNegativeButton(R.string.cancel) { dialog2, which -> }
                dialog = builder.create()
            }
            dialog?.show()
        } else if (itemId == R.id.update_item) {
            // A null value means the pack has not loaded yet, and then the update tap does
            // nothing.
            val stickerPack = viewModel.pack.value
            if (stickerPack != null) {
                action = ActionMyPackDetailsToEditPack(pack = stickerPack)
            }
            if (action != null) {
                findNavController().navigate(action)
            }
        }
        return true
    }

     override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Each lookup throws a NullPointerException naming the missing resource, so a layout that
        // lacks a required view fails here rather than later.
        val inflate = inflater.inflate(R.layout.fragment_my_details, container, false)
        val addToWaHelp = inflate.findViewById<LottieAnimationView>(R.id.addToWaHelp)
            ?: throw NullPointerException("Missing required view with ID: ${inflate.resources.getResourceName(R.id.addToWaHelp)}")
        val addToWhatsAppButton2 = inflate.findViewById<MaterialButton>(R.id.add_to_whatsapp_button2)
            ?: throw NullPointerException("Missing required view with ID: ${inflate.resources.getResourceName(R.id.add_to_whatsapp_button2)}")
        val adss = inflate.findViewById<LinearLayout>(R.id.adss)
            ?: throw NullPointerException("Missing required view with ID: ${inflate.resources.getResourceName(R.id.adss)}")
        val animateIcon = inflate.findViewById<ImageView>(R.id.animate_icon)
            ?: throw NullPointerException("Missing required view with ID: ${inflate.resources.getResourceName(R.id.animate_icon)}")
        val guideline3 = inflate.findViewById<Guideline>(R.id.guideline3)
            ?: throw NullPointerException("Missing required view with ID: ${inflate.resources.getResourceName(R.id.guideline3)}")
        val itemIcon = inflate.findViewById<ImageView>(R.id.item_icon)
            ?: throw NullPointerException("Missing required view with ID: ${inflate.resources.getResourceName(R.id.item_icon)}")
        val itemText = inflate.findViewById<TextView>(R.id.item_text)
            ?: throw NullPointerException("Missing required view with ID: ${inflate.resources.getResourceName(R.id.item_text)}")
        val text = inflate.findViewById<TextView>(R.id.item_text2)
            ?: throw NullPointerException("Missing required view with ID: ${inflate.resources.getResourceName(R.id.item_text2)}")
        val text2 = inflate.findViewById<TextView>(R.id.item_title)
            ?: throw NullPointerException("Missing required view with ID: ${inflate.resources.getResourceName(R.id.item_title)}")
        val appBarLayout = inflate.findViewById<AppBarLayout>(R.id.main_app_bar)
            ?: throw NullPointerException("Missing required view with ID: ${inflate.resources.getResourceName(R.id.main_app_bar)}")
        val textView3 = inflate.findViewById<CollapsingToolbarLayout>(R.id.main_col)
            ?: throw NullPointerException("Missing required view with ID: ${inflate.resources.getResourceName(R.id.main_col)}")
        val myPackDetailsRecyclerview = inflate.findViewById<RecyclerView>(R.id.myPackDetailsRecyclerview)
            ?: throw NullPointerException("Missing required view with ID: ${inflate.resources.getResourceName(R.id.myPackDetailsRecyclerview)}")
        val myPacksDetailsProgressBar = inflate.findViewById<ProgressBar>(R.id.myPacksDetailsProgressBar)
            ?: throw NullPointerException("Missing required view with ID: ${inflate.resources.getResourceName(R.id.myPacksDetailsProgressBar)}")
        val packsDetailsToolbar = inflate.findViewById<Toolbar>(R.id.packsDetailsToolbar)
            ?: throw NullPointerException("Missing required view with ID: ${inflate.resources.getResourceName(R.id.packsDetailsToolbar)}")
        val textView4 = inflate.findViewById<TextView>(R.id.sticker_pack_list_item_dot)
            ?: throw NullPointerException("Missing required view with ID: ${inflate.resources.getResourceName(R.id.sticker_pack_list_item_dot)}")
        val tryAgainMaterial = inflate.findViewById<MaterialButton>(R.id.tryAgain)
            ?: throw NullPointerException("Missing required view with ID: ${inflate.resources.getResourceName(R.id.tryAgain)}")
        val tryAgainPanel = inflate.findViewById<LinearLayout>(R.id.tryAgainPanel)
            ?: throw NullPointerException("Missing required view with ID: ${inflate.resources.getResourceName(R.id.tryAgainPanel)}")
        // Arguments are positional and must follow the binding's parameter order. The root cast
        // throws ClassCastException unless the layout's root is a CoordinatorLayout.
        binding = FragmentSettingBinding(
            inflate as CoordinatorLayout,
            addToWaHelp,
            addToWhatsAppButton2,
            animateIcon,
            itemIcon,
            itemText,
            text2,
            textView3,
            appBarLayout,
            myPackDetailsRecyclerview,
            myPacksDetailsProgressBar,
            packsDetailsToolbar
        )
        // The cast on the next line throws if the host activity is not an AppCompatActivity.
        packsDetailsToolbar.title = ""
        (activity as AppCompatActivity).setSupportActionBar(packsDetailsToolbar)
        return binding!!.root

    }

    /**
     * Removing the pack observers here lets the hasObservers check in onViewCreated register a
     * fresh observer when the view is recreated.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
        val viewLifecycleOwner = viewLifecycleOwner
        viewModel.myStickers.removeObservers(viewLifecycleOwner)
        viewModel.pack.removeObservers(viewLifecycleOwner)
    }

    /**
     * Assigned only when a context is present in onViewCreated; reading it before that throws.
     */
    private lateinit var layoutManager: GridLayoutManager
    var lastClickTime = 0L

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val listType = ListType.MY_MAIN
        stickersAdapter.listType = listType
        stickersAdapter.onItemClickListener = this
        binding!!.addToWhatsappButton2.setIconResource(R.drawable.whatsapp)
        val addText = getString(R.string.add_to_whatsapp)
        binding!!.addToWhatsappButton2.text = addText
        if (context != null) {
            // forces PrefUtils to load
            PrefUtils
        }
        if (context != null) {
            // StickerSpanSizeLookup2 receives the fragment and decides for each position how many
            // of the 3 spans a cell takes.
            layoutManager = GridLayoutManager(requireContext(), 3)
            layoutManager.setSpanSizeLookup(StickerSpanSizeLookup2(this))
            binding!!.myPackDetailsRecyclerview.layoutManager = layoutManager
            val spacesItemDecoration =
                SpacesItemDecoration(resources.getDimensionPixelSize(R.dimen.sticker_item_space))
            binding!!.myPackDetailsRecyclerview.addItemDecoration(spacesItemDecoration)
        }
        // The guard keeps a second PackUpdateCallback from being attached when one is still
        // registered. The observer is tied to the view lifecycle, so it also stops when the view
        // is destroyed.
        if (!viewModel.pack.hasObservers()) {
            val packLiveData = viewModel.pack
            val viewLifecycleOwner2 = viewLifecycleOwner
            val observer: (StickerPack?) -> Unit = PackUpdateCallback(this)
            packLiveData.observe(
                viewLifecycleOwner2, Observer(observer)
            )
        }
        // PackDetailsTitleListener gets the app bar's vertical offset on each collapse or expand
        // step.
        val onOffsetChangedListener = PackDetailsTitleListener(this)
        binding!!.mainAppBar.addOnOffsetChangedListener(onOffsetChangedListener)
        val navController = findNavController()
        val graph = navController.graph
        // Only the graph's start destination counts as top level, so this screen's toolbar shows
        // an up arrow. The fallback lambda returns false and never handles up itself.
        val hashSet: MutableSet<Int> = HashSet<Int>()
        hashSet.add(graph.findStartDestination().id)
        val appBarConfiguration = AppBarConfiguration(hashSet, null) { false }
        val packsDetailsToolbar = binding!!.packsDetailsToolbar
        packsDetailsToolbar.title = ""
        packsDetailsToolbar.setupWithNavController(navController, appBarConfiguration)
        val value = com.applovin.impl.mediation.debugger.ui.a.l_2(this, 5)
        binding!!.addToWhatsappButton2.setOnClickListener(value)
    }

     override fun onItemClick(position: Int, actions: Actions) {
        // A tap that arrives after the controller has already moved to another destination pops
        // the back stack instead of navigating from the wrong screen.
        if (findNavController().currentDestination?.id != R.id.myPackDetailsFragment) {
            findNavController().popBackStack()
            return
        }
        val stickerPack = viewModel.pack.value
        // -1 is RecyclerView.NO_POSITION. Items that are not Sticker instances are ignored before
        // the cast below.
        if (stickerPack == null || position == -1 || stickersAdapter.getItem(position) !is Sticker) {
            return
        }
        // This branches on the enum ordinal, so reordering Actions changes the branch: 0 opens
        // sticker details, 7 reads the favorite flag, 14 opens the sticker picker.
        // The "add sticker" cell's holder sends SELECT like a sticker's: the cell is told apart by isAddSticker.
        when (if ((stickersAdapter.getItem(position) as Sticker).isAddSticker) Actions.ADD_ITEM.ordinal else actions.ordinal) {
            0 -> {
                val sticker = stickersAdapter.getItem(position)
                if (sticker is Sticker) {
                    try {
                        FirebaseCrashlytics.getInstance().log("SELECT MY STICKER: $position")
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    val action = ActionMyPackDetailsToMyStickerDetails(sticker, stickerPack)
                    findNavController().navigate(action)
                }
            }
            7 -> {
                // Runs in the view lifecycle scope, so it is cancelled when the view is destroyed.
                viewLifecycleOwner.lifecycleScope.launch {
                    val sticker = stickersAdapter.getItem(position) as Sticker
                    sticker.isFavorite
                }
            }
            14 -> {
                // addItem
                val newStickerPickerFragmentArgs = NewStickerPickerFragmentArgs(
                    Actions.NEW_FROM_MY_PACK,
                    stickerPack
                )
                try {
                    FirebaseCrashlytics.getInstance().log("ADD_ITEM")
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // Uses the global action id with a bundle built from the args. Null NavOptions
                // means the action's own options apply.
                findNavController().navigate(
                    R.id.action_global_newStickerPickerFragment,
                    newStickerPickerFragmentArgs.toBundle(),
                    null as NavOptions?
                )
            }
        }
    }

    companion object {
        const val requestCode = 0

        /**
         * Shows the created-sticker dialog only when the animateFirstItem argument is set, at most
         * one new item exists, the pack is not animated and the stored flag is false. For example,
         * newItems=1 with a static pack and the flag unset sets the flag, then shows the dialog
         * for adapter item 1. newItems=2 returns without touching the flag.
         */
        fun showStickersCreatedPrompt(fragment: MyPackDetailsFragment) {
            val tag = "Stic"
            try {
                val packDetailsArgs = fragment.navArgs
                if (packDetailsArgs.animateFirstItem) {

                    // The elvis operator treats a pack that has not loaded yet as not animated, so
                    // the check does not block the prompt.
                    if (packDetailsArgs.newItems > 1 || (fragment.viewModel.pack.value?.isAnimated
                            ?: false)) {
                        return
                    }
                    val context = fragment.context
                    if (context != null) {
                        if (PrefUtils.getBoolean(
                                context,
                                "IS_SHOW_STICKERS_CREATED",
                                false
                            )
                        ) {
                            return
                        }
                        // The flag is written before the dialog is built. If showing the dialog
                        // then fails, the prompt still will not appear again.
                        PrefUtils.putBoolean(
                            context,
                            "IS_SHOW_STICKERS_CREATED",
                            true
                        )
                    }
                    if (fragment.context != null) {
                        // Item 1 is read and cast directly. A failed cast or lookup lands in the
                        // outer catch, which only prints the stack trace.
                        val sticker =
                            fragment.stickersAdapter.getItem(1) as Sticker
                        fragment.binding?.addToWaHelp?.visibility = View.VISIBLE
                        val myStickerPreviewDialog = StickerCreatedDialog()
                        val bundle = Bundle()
                        bundle.putString("img", sticker.fileUri)
                        myStickerPreviewDialog.arguments = bundle
                        // Shown through the parent fragment manager with the fixed tag, and the
                        // sticker's file URI is passed under the "img" key.
                        myStickerPreviewDialog.show(fragment.parentFragmentManager, tag)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

    }

}
