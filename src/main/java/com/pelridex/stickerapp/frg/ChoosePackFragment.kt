/*
 * Shows the user's sticker packs on a full screen with its own toolbar, so a pack can be selected
 * for a shared sticker or a new default pack created. onCreateView builds the binding by hand from
 * the inflated layout, then makes the toolbar the activity's action bar and links it to the
 * navigation controller. onViewCreated sets the adapter to MY_CHOOSE mode in a vertical list and
 * loads the packs from the database. Selecting a pack navigates onward with the pack plus the
 * sticker, action and URIs received as arguments. The new-pack button saves a default pack, and
 * createNewPack itself reloads the list.
 */
package com.pelridex.stickerapp.frg

import com.google.firebase.crashlytics.FirebaseCrashlytics
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.NavigationUI
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.button.MaterialButton
import com.pelridex.stickerapp.data.PacksAdapter
import com.pelridex.stickerapp.data.RecyclerItem
import com.pelridex.stickerapp.data.StickerPack
import com.pelridex.stickerapp.db.StickersAppDatabase
import com.pelridex.stickerapp.util.Actions
import databinding.FragmentChoosePackBinding
import app.navigation.AddStickerToPackDirections
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import listeners.OnItemClickListener
import loader.StickerPackLoader
import app.sticker.ui.ChoosePackFragmentArgs
import app.stickers.ListType
import androidx.viewbinding.ViewBindings
import java.util.ArrayList
import java.util.Date
import java.util.UUID
import com.pelridex.stickerapp.R

/**
 * Registers itself as the adapter's click listener, so every row tap arrives in onItemClick with
 * the row position and the action.
 */
class ChoosePackFragment : Fragment(), OnItemClickListener {
    /**
     * Valid only between onCreateView and onDestroyView; the !! accesses below assume the view is
     * still alive.
     */
    private var binding: FragmentChoosePackBinding? = null
    /**
     * The adapter is created together with the fragment and receives fresh rows from readPacks
     * through submitList.
     */
    private val packsAdapter = PacksAdapter(this)
    private var layoutManager: LinearLayoutManager? = null
    /**
     * Arguments from the navigation graph, resolved on first access; onItemClick forwards them to
     * the next screen and createNewPack reads the sticker from them.
     */
    private val shareViewModel: ChoosePackFragmentArgs by navArgs()

    init {
        CoroutineScope(Dispatchers.IO)
    }

    /**
     * Opening the database is deferred until first use, when the fragment has a context.
     */
    private val databaseLazy by lazy {
        StickersAppDatabase.getInstance(requireContext())
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Lets this fragment take part in the activity's options menu, which the toolbar shows
        // once it becomes the action bar.
        setHasOptionsMenu(true)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_choose_pack, container, false)
        // Id of the view being looked up, reported if it is missing from the layout
        var id = R.id.choose_toolbar
        val toolbar = ViewBindings.findChildViewById<Toolbar>(view, R.id.choose_toolbar)
        if (toolbar != null) {
            id = R.id.frg_coll_title
            val title = ViewBindings.findChildViewById<TextView>(view, R.id.frg_coll_title)
            if (title != null) {
                id = R.id.guideline2
                val guideline = ViewBindings.findChildViewById<Guideline>(view, R.id.guideline2)
                if (guideline != null) {
                    id = R.id.items_list
                    // Views are looked up in a fixed order and the first missing one leaves id
                    // pointing at it; if toolbar, title and guideline exist but items_list does
                    // not, the exception names items_list.
                    val itemsList = ViewBindings.findChildViewById<RecyclerView>(view, R.id.items_list)
                    if (itemsList != null) {
                        id = R.id.newPackButton
                        val newPackButton = ViewBindings.findChildViewById<MaterialButton>(view, R.id.newPackButton)
                        if (newPackButton != null) {
                            id = R.id.textView5
                            val textView5 = ViewBindings.findChildViewById<TextView>(view, R.id.textView5)
                            if (textView5 != null) {
                                // The inflated root is cast to ConstraintLayout to become the
                                // binding's root; a different root type makes the cast throw.
                                binding = FragmentChoosePackBinding(
                                    view as ConstraintLayout, toolbar, title, guideline, itemsList,
                                    newPackButton, textView5
                                )
                                (activity as AppCompatActivity?)!!.setSupportActionBar(toolbar)
                                // Links the toolbar to the nav controller; an AppBarConfiguration
                                // built from the graph treats its start destination as top level,
                                // where no up arrow is shown, while other destinations show one
                                // that navigates back.
                                val navHostFragment = findNavController()
                                val appBarConfiguration: AppBarConfiguration = AppBarConfiguration(navHostFragment.graph)
                                toolbar.title = ""
                                NavigationUI.setupWithNavController(toolbar, navHostFragment, appBarConfiguration)
                                // The binding's root is the same view that was inflated above.
                                return binding!!.root
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup failed; id still holds that view's id, which is turned into a
        // readable resource name for the message.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: ".plus(resourceName))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the view references, because the fragment instance can live on after its view
        // is destroyed.
        binding = null
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        packsAdapter.onItemClickListener = this
        packsAdapter.listType = ListType.MY_CHOOSE

        binding!!.newPackButton.setOnClickListener {
            // Tied to the view's lifecycle scope, so a pending save is cancelled if the view goes
            // away; unlike the bottom sheet, the reload happens inside createNewPack.
            viewLifecycleOwner.lifecycleScope.launch {
                createNewPack()
            }
        }

        // The layout manager and adapter are attached only while the fragment has a context.
        if (context != null) {
            layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            binding!!.itemsList.layoutManager = layoutManager ?: return
            binding!!.itemsList.adapter = packsAdapter
        }

        // The first load starts on the IO dispatcher; readPacks switches threads again when it
        // publishes the rows.
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
            readPacks()
        }
    }

    override fun onItemClick(position: Int, action: Actions) {

        // Skips taps with no position (-1) and rows that are not packs, because the adapter's
        // items are general RecyclerItem values.
        if (position != -1 && packsAdapter.getItem(position) is StickerPack) {
            when (action) {
                // Only the SELECT action is handled; every other action is ignored.
                Actions.SELECT -> {
                    try {
                        val pack = packsAdapter.getItem(position) as StickerPack
                        val sharedSticker = shareViewModel.sticker
                        val sharedAction = shareViewModel.action
                        val sharedMultipleUri = shareViewModel.stickersUris
                        val sharedSingleUri = shareViewModel.stickerUri

                        // Moves to the add-sticker screen with the chosen pack and the shared
                        // action, sticker and single or multiple URIs; errors from navigation are
                        // printed and the screen stays as it is.
                        findNavController().navigate(
                            AddStickerToPackDirections(sharedAction, pack, sharedSticker, sharedSingleUri, sharedMultipleUri as Array<android.net.Uri?>?)
                        )
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                else -> {}
            }
        }
    }

    /**
     * Creates a pack with a new random UUID and default strings and saves it, then refreshes the
     * list; an exception at any step is printed and swallowed.
     */
    private suspend fun createNewPack() = try {
        var pack = StickerPack(
            UUID.randomUUID().toString(), getString(R.string.default_pack_name, 1),
            getString(R.string.default_publisher), "", "https://publisher.example",
            "https://publisher.example/PrivacyPolicy", "https://publisher.example/PrivacyPolicy",
            "1", false, "-", "tray.webp",
            "https://play.google.com/store/apps/details?id=com.pelridex.stickerapp",
            "", true, false, false, "", 0, 0, 0, Date(), Date(),
            ArrayList(), ArrayList(), "", "", "0", true, false, "", ""
        )

        // The tray image address is derived from the pack identifier and the file name tray.webp.
        pack.trayImageUrl = StickerPackLoader.getStickerUri(pack.identifier, "tray.webp").toString()
        val sharedSticker = shareViewModel.sticker
        // When a sticker is being shared, the new pack takes its animated flag; otherwise the
        // constructor's value is kept.
        if (sharedSticker != null) {
            pack.isAnimated = sharedSticker.animated
        }
        val identifier = pack.identifier
        // Failure to log is contained here, so saving still goes ahead.
        try {
            FirebaseCrashlytics.getInstance().log("createNewPack: $identifier")
        } catch (exception: Exception) {
            exception.printStackTrace()
        }
        // Saving happens on the IO dispatcher, and the reload below starts only after it
        // completes.
        withContext(Dispatchers.IO) {
            StickerPackLoader.saveStickerPack(requireContext(), pack)
        }
        // Runs only if the save did not throw, because an exception jumps straight to the outer
        // catch.
        readPacks()
    } catch (exception: Exception) {
        exception.printStackTrace()
    }

    /**
     * Loads all packs from the database and replaces the list rows; nothing happens if the
     * fragment is not added.
     */
    private suspend fun readPacks() {
        // The context and activity below are null if the fragment is no longer added.
        if (isAdded) {
            withContext(Dispatchers.IO) {
                val context = context ?: return@withContext
                val currentList: MutableList<RecyclerItem> =
                    StickerPackLoader.loadStickerPacks(context, getDatabase())
                // Adapter updates must run on the main thread; if the activity is already gone,
                // the loaded list is discarded.
                activity?.runOnUiThread {
                    // The freshly loaded list always replaces the current rows.
                    packsAdapter.submitList(currentList)
                }
            }
        }
    }

    /**
     * Hands out the lazily created database instance.
     */
    private fun getDatabase(): StickersAppDatabase {
        return databaseLazy
    }

    /**
     * Public accessor for the navigation arguments this fragment received.
     */
    fun getShareArgs(): ChoosePackFragmentArgs {
        return shareViewModel
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
