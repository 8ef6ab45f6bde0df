/*
 * Shows the user's sticker packs in a bottom sheet so one can be picked as the target for a shared
 * sticker, or a new default pack created. onCreateView inflates the layout and builds the binding
 * by hand, throwing if a required child view is absent. onViewCreated wires the adapter in
 * MY_CHOOSE mode into a vertical list and starts the first load. Tapping a pack with CHOOSE_PACK
 * stores it in the previous back stack entry's saved state and closes the sheet. The new-pack
 * button saves a default pack through StickerPackLoader, then reloads the list from the database.
 */
package com.pelridex.stickerapp.frg

import com.google.firebase.crashlytics.FirebaseCrashlytics
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.button.MaterialButton
import com.pelridex.stickerapp.data.PacksAdapter
import com.pelridex.stickerapp.data.RecyclerItem
import com.pelridex.stickerapp.data.StickerPack
import com.pelridex.stickerapp.db.StickersAppDatabase
import com.pelridex.stickerapp.util.Actions
import databinding.FragmentBottomChoosePackBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import listeners.OnItemClickListener
import loader.StickerPackLoader
import app.sticker.ui.ChooseBottomPackArgs
import app.stickers.ListType
import androidx.viewbinding.ViewBindings
import java.util.ArrayList
import java.util.Date
import java.util.UUID
import com.pelridex.stickerapp.R

/**
 * Implements OnItemClickListener so the adapter reports row taps back here through onItemClick.
 */
class ChooseBottomPackFragment : BottomSheetDialogFragment(), OnItemClickListener {
    /**
     * Set in onCreateView and cleared in onDestroyView; the !! uses in onViewCreated rely on the
     * view existing at that point.
     */
    private var binding: FragmentBottomChoosePackBinding? = null
    /**
     * Created with this fragment as its listener; onViewCreated assigns the listener again and
     * sets the list type before any rows are shown.
     */
    private val packsAdapter = PacksAdapter(this)
    private var layoutManager: LinearLayoutManager? = null
    /**
     * Navigation arguments, read lazily from the fragment's arguments on first access; they carry
     * the sticker, action and URIs being shared.
     */
    private val shareViewModel: ChooseBottomPackArgs by navArgs()

    init {
        CoroutineScope(Dispatchers.IO)
    }

    /**
     * Database instance built on first use, so requireContext is only called once the fragment is
     * attached.
     */
    private val databaseLazy by lazy {
        StickersAppDatabase.getInstance(requireContext())
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_bottom_choose_pack, container, false)
        // Id of the view being looked up, reported if it is missing from the layout
        var id = R.id.frg_coll_title
        // Lookups run in a fixed nested order and the first missing view ends the chain with id
        // still pointing at it; for example, a missing items_list leaves id as R.id.items_list for
        // the exception below.
        val title = ViewBindings.findChildViewById<TextView>(view, R.id.frg_coll_title)
        if (title != null) {
            id = R.id.items_list
            val itemsList = ViewBindings.findChildViewById<RecyclerView>(view, R.id.items_list)
            if (itemsList != null) {
                id = R.id.newPackButton
                val newPackButton = ViewBindings.findChildViewById<MaterialButton>(view, R.id.newPackButton)
                if (newPackButton != null) {
                    id = R.id.textView5
                    val textView5 = ViewBindings.findChildViewById<TextView>(view, R.id.textView5)
                    if (textView5 != null) {
                        // The inflated root must be a ConstraintLayout for the binding to be
                        // built; otherwise this cast throws.
                        val root = view as ConstraintLayout
                        binding = FragmentBottomChoosePackBinding(root, title, itemsList, newPackButton, textView5)
                        return root
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(id)))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment outlives its view, so the binding is dropped here to stop it holding the
        // destroyed view hierarchy.
        binding = null
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Makes the status bar area of the sheet's dialog window transparent; skipped if the
        // dialog or its window is null.
        dialog?.window?.statusBarColor = Color.TRANSPARENT;
        packsAdapter.onItemClickListener = this
        packsAdapter.listType = ListType.MY_CHOOSE

        binding!!.newPackButton.setOnClickListener {
            // Runs in the view's lifecycle scope, so it is cancelled when the view is destroyed;
            // the pack is saved first and the list reloaded afterwards so the new pack shows up.
            viewLifecycleOwner.lifecycleScope.launch {
                createNewPack()
                readPacks()
            }
        }

        // The list is only wired up while a context is available.
        if (context != null) {
            layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            binding!!.itemsList.layoutManager = layoutManager ?: return
            binding!!.itemsList.adapter = packsAdapter
        }

        // First load runs off the main thread; readPacks posts its result back to the UI thread
        // itself.
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
            readPacks()
        }
    }

    override fun onItemClick(position: Int, action: Actions) {

        // Ignores taps with no adapter position (-1) and rows that are not sticker packs, since
        // the adapter holds general RecyclerItem rows.
        if (position != -1 && packsAdapter.getItem(position) is StickerPack) {
            when (action) {
                Actions.CHOOSE_PACK -> {
                    try {
                        // Hand the chosen pack back to the previous screen and close the sheet
                        val item = packsAdapter.getItem(position)
                        // The previous screen can read the chosen pack from its saved state under
                        // the key "pack"; nothing is stored if there is no previous entry.
                        this.findNavController()
                            .previousBackStackEntry?.savedStateHandle?.set("pack", item as StickerPack)

                        // The sheet closes only after the result has been stored.
                        dismiss()
                        val pack = item as StickerPack
                        val sharedSticker = shareViewModel.sticker
                        val sharedAction = shareViewModel.action
                        val sharedSingleUri = shareViewModel.stickerUri
                        val sharedMultipleUri = shareViewModel.stickersUris
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                else -> {}
            }
        }
    }

    /**
     * Builds a pack with a random UUID as identifier and default name and publisher strings, then
     * saves it; any exception is printed and swallowed, so the caller's following readPacks still
     * runs.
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

        // The tray image location is derived from the new identifier and the fixed file name
        // tray.webp.
        pack.trayImageUrl = StickerPackLoader.getStickerUri(pack.identifier, "tray.webp").toString()
        val sharedSticker = shareViewModel.sticker
        // A shared sticker decides whether the new pack is animated; without one the value passed
        // to the constructor stays.
        if (sharedSticker != null) {
            pack.isAnimated = sharedSticker.animated
        }
        val identifier = pack.identifier
        // A logging failure is caught here so it cannot stop the pack from being saved.
        try {
            FirebaseCrashlytics.getInstance().log("createNewPack: $identifier")
        } catch (exception: Exception) {
            exception.printStackTrace()
        }
        // The save runs on the IO dispatcher and finishes before createNewPack returns.
        withContext(Dispatchers.IO) {
            StickerPackLoader.saveStickerPack(requireContext(), pack)
        }
    } catch (exception: Exception) {
        exception.printStackTrace()
    }


    /**
     * Reloads every pack from storage and replaces the adapter's rows; does nothing when the
     * fragment is not added.
     */
    private suspend fun readPacks() {
        // The context and activity below are null if the fragment is no longer added.
        if (isAdded) {
            withContext(Dispatchers.IO) {
                val context = context ?: return@withContext
                val currentList: MutableList<RecyclerItem> =
                    StickerPackLoader.loadStickerPacks(context, getDatabase())
                // submitList is posted to the main thread; if the activity is gone the loaded list
                // is dropped.
                activity?.runOnUiThread {
                    // The freshly loaded list always replaces the current rows.
                    packsAdapter.submitList(currentList)
                }
            }
        }
    }

    /**
     * Returns the lazily built database, creating it on the first call.
     */
    private fun getDatabase(): StickersAppDatabase {
        return databaseLazy
    }

    /**
     * Gives access to the navigation arguments within this class.
     */
    private fun getShareArgs(): ChooseBottomPackArgs {
        return shareViewModel
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
