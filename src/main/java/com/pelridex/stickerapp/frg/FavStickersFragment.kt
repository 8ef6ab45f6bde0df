/*
 * Shows the favourite stickers in a three-column grid and lets the user open a sticker's details
 * or remove it from favourites. onCreateView inflates and checks the layout, builds the binding
 * and installs the toolbar as the action bar. onViewCreated then wires the grid, the toolbar
 * navigation, the add button and the LiveData observer FavStickersListHandler. Item clicks arrive
 * through onItemClick once the fragment is set as the adapter's listener. The binding exists only
 * between onCreateView and onDestroyView, while the adapter and the fragment-scoped view model
 * outlive each view recreation.
 */
package com.pelridex.stickerapp.frg

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupWithNavController
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.button.MaterialButton
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.pelridex.stickerapp.R
import com.pelridex.stickerapp.data.SpacesItemDecoration
import com.pelridex.stickerapp.data.Sticker
import com.pelridex.stickerapp.data.StickerPass
import com.pelridex.stickerapp.data.StickersAdapter
import com.pelridex.stickerapp.data.StickersViewModel
import com.pelridex.stickerapp.data.StickersViewModelFactory
import com.pelridex.stickerapp.db.StickersAppDatabase
import com.pelridex.stickerapp.util.Actions
import databinding.FragmentFavStickersBinding
import app.navigation.StickerDetailsDirections
import kotlinx.coroutines.launch
import listeners.OnItemClickListener
import app.stickers.ListType
import app.sticker.ui.FavSpanSizeLookup
import app.sticker.ui.FavStickerDialogListener
import app.sticker.ui.FavStickersDialogListener
import app.sticker.ui.FavStickersListHandler
import jg.ProgressDialogHelper

class FavStickersFragment : Fragment(), OnItemClickListener {
    /**
     * Activity-scoped, so every fragment in the same activity that asks for ProgressDialogHelper
     * this way gets the same instance.
     */
    val progressDialogHelper by activityViewModels<ProgressDialogHelper>()

    /**
     * Created once per fragment instance, so it survives view destruction; onDestroyView detaches
     * it from the old RecyclerView.
     */
    val adapter = StickersAdapter(this)
    /**
     * Non-null only from onCreateView until onDestroyView; the `!!` reads in onViewCreated rely on
     * that window.
     */
    var binding: FragmentFavStickersBinding? = null
    /**
     * Assigned only when a context is present; reading it before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var layoutManager: GridLayoutManager

    /**
     * Lazy because requireContext throws until the fragment is attached; the first access must
     * come after attachment.
     */
    val database: StickersAppDatabase by lazy {
        StickersAppDatabase.getInstance(requireContext())
    }

    /**
     * Scoped to this fragment, so it survives view recreation; getDao()!! throws a
     * NullPointerException if the DAO is null.
     */
    private val stickersViewModel: StickersViewModel by viewModels {
        StickersViewModelFactory(
            database.getDao()!!,
            "0"
        )
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Lets this fragment take part in the host's options menu.
        setHasOptionsMenu(true)

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        val view1 = inflater.inflate(R.layout.fragment_fav_stickers, container, false)

        // Every required view must be present, otherwise the missing one is reported
        var missingId = R.id.add_to_whatsapp_button2
        // Each lookup is nested in the previous one, and missingId is advanced before each lookup,
        // so the exception names the first absent view; for example, if the button exists but
        // main_app_bar does not, the message reports main_app_bar.
        val addToWhatsappButton2 =
            ViewBindings.findChildViewById<View>(view1, R.id.add_to_whatsapp_button2) as MaterialButton?
        if (addToWhatsappButton2 != null) {
            missingId = R.id.main_app_bar
            // The app bar and the collapsing layout are only checked for presence and are not
            // passed into the binding.
            val mainAppBar = ViewBindings.findChildViewById<View>(view1, R.id.main_app_bar) as AppBarLayout?
            if (mainAppBar != null) {
                missingId = R.id.main_col
                val mainCol = ViewBindings.findChildViewById<View>(view1, R.id.main_col) as CollapsingToolbarLayout?
                if (mainCol != null) {
                    missingId = R.id.packDetailsRecyclerview
                    val packDetailsRecyclerview =
                        ViewBindings.findChildViewById<View>(view1, R.id.packDetailsRecyclerview) as RecyclerView?
                    if (packDetailsRecyclerview != null) {
                        missingId = R.id.packsDetailsProgressBar
                        val packsDetailsProgressBar =
                            ViewBindings.findChildViewById<View>(view1, R.id.packsDetailsProgressBar) as ProgressBar?
                        if (packsDetailsProgressBar != null) {
                            missingId = R.id.packsDetailsToolbar
                            val packsDetailsToolbar =
                                ViewBindings.findChildViewById<View>(view1, R.id.packsDetailsToolbar) as Toolbar?
                            if (packsDetailsToolbar != null) {
                                // The root cast throws ClassCastException unless the layout root
                                // is a CoordinatorLayout.
                                binding = FragmentFavStickersBinding(
                                    view1 as CoordinatorLayout,
                                    addToWhatsappButton2,
                                    packDetailsRecyclerview,
                                    packsDetailsProgressBar,
                                    packsDetailsToolbar
                                )


                                (activity as AppCompatActivity?)!!.setSupportActionBar(packsDetailsToolbar)

                                // The toolbar becomes the action bar before the view is returned;
                                // the `!!` requires the host to be an AppCompatActivity.
                                return binding!!.root
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view1.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }


    override fun onDestroyView() {
        super.onDestroyView()
        binding?.packDetailsRecyclerview?.adapter = null
        binding = null
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Registering here routes the adapter's clicks to onItemClick.
        adapter.onItemClickListener = this@FavStickersFragment
        adapter.listType = ListType.FAV
        // When lowOnRam() is true a warning dialog is shown. Its try-anyway button still performs the add.
        binding!!.addToWhatsappButton2.setOnClickListener{
            if (!lowOnRam()) {
                // Both branches pass the same click to the same listener, so the warning dialog is
                // the only difference between them.
                com.applovin.impl.a.a.b.a.d_2(this, 6).onClick(it)
            }else if (lowOnRam()) {
                MaterialAlertDialogBuilder(
                    requireActivity(),
                    R.style.App_MaterialAlertDialog
                )
                    .setTitle(R.string.warning)
                    .setMessage(getString(R.string.insufficient_ram))
                    .setPositiveButton(R.string.ok
                    ) { _, _ ->
                    }
                    .setNegativeButton(R.string.try_anyway
                    ) { _, _ ->
                        com.applovin.impl.a.a.b.a.d_2(this, 6).onClick(it)
                    }
                    .show()
            }
        }
        // Without a context the layout manager stays unset and the later assignment to the
        // RecyclerView throws.
        if (context != null) {
            layoutManager = GridLayoutManager(context, 3)
            layoutManager.spanSizeLookup = FavSpanSizeLookup(this)
        }
        val navController = findNavController()

        // Built from the whole graph, so only its start destination counts as top level and other
        // destinations show an up arrow.
        val appBarConfiguration = AppBarConfiguration(navController.graph)
        binding!!.packsDetailsToolbar.setupWithNavController(navController, appBarConfiguration)

        binding!!.packDetailsRecyclerview.layoutManager = layoutManager
        val largePadding = resources.getDimensionPixelSize(R.dimen.sticker_item_space)
        val itemDecoration = SpacesItemDecoration(largePadding)
        // Each view gets a fresh RecyclerView, so adding the decoration here never stacks
        // duplicates on the same list.
        binding!!.packDetailsRecyclerview.addItemDecoration(itemDecoration)

        binding!!.packDetailsRecyclerview.adapter = adapter

        val isLivaData = stickersViewModel.favStickers
        val isObserveV= isLivaData.hasObservers()
        // The observer is attached only when the LiveData has none; observers tied to an earlier
        // view lifecycle are removed when that lifecycle is destroyed, so the check passes again
        // after the view is recreated.
        if(!isObserveV){
            isLivaData.observe(viewLifecycleOwner, FavStickersListHandler(this))
        }

    }

    override fun onItemClick(position: Int, action: Actions) {
        // NO_POSITION (-1) and items that are not Sticker are ignored, so the casts below cannot
        // fail.
        if (position == RecyclerView.NO_POSITION ||
            adapter.getItem(position) !is Sticker
        ) {
            return
        }

        when (action) {
            Actions.SELECT -> {
                // Tied to the view lifecycle, so navigation is cancelled if the view is destroyed
                // first.
                viewLifecycleOwner.lifecycleScope.launch {
                    val sticker = adapter.getItem(position) as Sticker
                    // The details screen receives the tapped sticker plus a one-element array
                    // holding only its file name and pack id.
                    val stickerPass = StickerPass(sticker.fileName, sticker.packId)
                    val direction = StickerDetailsDirections(
                        sticker,
                        arrayOf(stickerPass)
                    )
                    findNavController().navigate(direction)

                }
            }

            Actions.FAV -> {
                var removeDialog: Dialog? = null
                // The dialog is built only while attached to an activity; otherwise removeDialog
                // stays null and nothing is shown.
                activity?.let {
                    val dialogBuilder =
                        MaterialAlertDialogBuilder(requireContext(), R.style.App_MaterialAlertDialog)

                    dialogBuilder
                        .setMessage(R.string.remove_sticker_fav)
                        .setPositiveButton(
                            R.string.action_remove,
                            FavStickerDialogListener(this@FavStickersFragment, position)
                        )
                        .setNegativeButton(
                            R.string.cancel,
                            FavStickersDialogListener()
                        )

                    removeDialog = dialogBuilder.create()
                }

                removeDialog?.show()
            }

            else -> {
            }
        }
    }


    companion object {
        const val INITIAL_VALUE = 0

    }
}
