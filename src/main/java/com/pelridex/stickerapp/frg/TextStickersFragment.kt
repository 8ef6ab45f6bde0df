/*
 * Shows a two-column grid of text stickers read from the Firestore collection TextStickers in
 * createDate order, and opens the editor for a tapped sticker. onCreateView inflates the layout,
 * checks each required child view in turn and wraps them in a binding. onViewCreated then wires
 * the toolbar to navigation, sets up the grid and adapter, and starts the first load.
 * loadTextStickers hands a fresh list and this fragment to TextStickerLoadListener, and the
 * try-again button repeats that load. Taps come back through onItemClick, which builds
 * EditorDirections from the navigation arguments and the tapped sticker; binding is non-null only
 * between onCreateView and onDestroyView, so every !! here relies on that order.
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
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupWithNavController
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.imagepipeline.request.ImageRequest
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.button.MaterialButton
import com.google.firebase.firestore.FirebaseFirestore
import com.pelridex.stickerapp.R
import com.pelridex.stickerapp.data.SpacesItemDecoration
import com.pelridex.stickerapp.data.StickerPack
import com.pelridex.stickerapp.data.TextSticker
import com.pelridex.stickerapp.data.TextStickersAdapter
import com.pelridex.stickerapp.db.StickersAppDatabase
import com.pelridex.stickerapp.util.Actions

import kotlinx.coroutines.launch

import app.navigation.EditorDirections

import uf.TextStickersBinding

import app.sticker.ui.ActionPackArgs
import app.sticker.ui.TextStickerLoadListener

import listeners.OnItemClickListener

class TextStickersFragment : Fragment(), OnItemClickListener {
    /**
     * Holds the views found in onCreateView and is set back to null in onDestroyView, so the
     * fragment keeps no reference to a destroyed view hierarchy.
     */
    var binding: TextStickersBinding? = null
    /**
     * Navigation arguments whose action and optional pack are passed on to the editor.
     */
    private val viewModel: ActionPackArgs by navArgs()

    // db
    private val db by lazy {
        // Lazy, so requireContext is not called before the fragment is attached.
        StickersAppDatabase.getInstance(requireContext())
    }

    private lateinit var layoutManager: GridLayoutManager
    /**
     * Created with the fragment rather than the view, so the same adapter is attached again each
     * time onViewCreated runs.
     */
    val adapter = TextStickersAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registers this fragment to add to the options menu of the action bar, which onCreateView
        // sets to the toolbar.
        setHasOptionsMenu(true)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        val view = inflater.inflate(R.layout.fragment_text_stickers, container, false)
        // id of the view being looked up, reported if it is missing
        var missingId = R.id.main_app_bar
        // Each nested check moves missingId to the next view before looking it up, so a failed
        // lookup leaves missingId naming that view; for example, if main_col is absent, the
        // exception reports main_col.
        if (view.findViewById<AppBarLayout>(R.id.main_app_bar) != null) {
            missingId = R.id.main_col
            if (view.findViewById<CollapsingToolbarLayout>(R.id.main_col) != null) {
                missingId = R.id.packDetailsRecyclerview
                val recyclerView = view.findViewById<RecyclerView>(R.id.packDetailsRecyclerview)
                if (recyclerView != null) {
                    missingId = R.id.packsDetailsProgressBar
                    val progressBar = view.findViewById<ProgressBar>(R.id.packsDetailsProgressBar)
                    if (progressBar != null) {
                        missingId = R.id.trendingToolbar
                        val toolbar = view.findViewById<Toolbar>(R.id.trendingToolbar)
                        if (toolbar != null) {
                            missingId = R.id.tryAgain
                            val tryAgain = view.findViewById<MaterialButton>(R.id.tryAgain)
                            if (tryAgain != null) {
                                missingId = R.id.tryAgainPanel
                                val tryAgainPanel = view.findViewById<LinearLayout>(R.id.tryAgainPanel)
                                if (tryAgainPanel != null) {
                                    // The app bar and collapsing layout are checked for presence
                                    // but are not stored in the binding.
                                    binding = TextStickersBinding(
                                            view as CoordinatorLayout,
                                            recyclerView,
                                            progressBar,
                                            toolbar,
                                            tryAgain,
                                            tryAgainPanel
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
        // Reached only when a lookup returned null; getResourceName turns missingId into a
        // readable resource name.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // click listener
        adapter.onItemClickListener = this

        // A retry sends the Firestore query again and hides the retry panel at once, before any
        // result arrives.
        binding!!.tryAgain.setOnClickListener {
            loadTextStickers()
            binding!!.tryAgainPanel.visibility = View.INVISIBLE
        }

        if (context != null) {
            // Two stickers per row.
            layoutManager = GridLayoutManager(context, 2)
        }

        val navController = findNavController()
        val appBarConfiguration = AppBarConfiguration(navController.graph)
        // The graph's start destination shows no up arrow, and other destinations get up
        // navigation through the toolbar.
        binding!!.trendingToolbar.setupWithNavController(
                navController,
                appBarConfiguration
        )

        binding!!.packDetailsRecyclerview.layoutManager = layoutManager
        // The sticker_item_space dimension is converted to pixels for the gap between grid items.
        val spacesItemDecoration = SpacesItemDecoration(resources.getDimensionPixelSize(R.dimen.sticker_item_space))
        binding!!.packDetailsRecyclerview.addItemDecoration(spacesItemDecoration)
        binding!!.packDetailsRecyclerview.adapter = adapter

        // Tied to the view's lifecycle; loadTextStickers itself only starts an asynchronous
        // Firestore get.
        viewLifecycleOwner.lifecycleScope.launch {
            // load stickers once the view is shown
            loadTextStickers()
        }
    }

    override fun onItemClick(position: Int, type: Actions) {
        // RecyclerView.NO_POSITION (-1) arrives when the item's adapter position is no longer
        // known, and such taps are ignored.
        if (position != RecyclerView.NO_POSITION) {
            // Only ordinals 0 and 14 are handled, and other actions do nothing; both navigate the
            // same way, and only 0 also prefetches the image.
            when (type.ordinal) {
                0 -> {
                    val stickerInfo = adapter.getItem(position)
                    // prefetch the sticker image into the disk cache
                    if (Fresco.hasBeenInitialized()) {
                        Fresco.getImagePipeline().prefetchToDiskCache(ImageRequest.fromUri(stickerInfo.imageUri), null)
                    }
                    val stickerPack: StickerPack? = viewModel.pack
                    // The editor receives the action, the pack (which may be null) and the
                    // sticker, with the two other slots left null.
                    val action = EditorDirections(viewModel.action, null, stickerPack, null, stickerInfo)
                    findNavController().navigate(action)
                }
                14 -> {
                    val stickerInfo = adapter.getItem(position)
                    val stickerPack: StickerPack? = viewModel.pack
                    val action = EditorDirections(viewModel.action, null, stickerPack, null, stickerInfo)
                    findNavController().navigate(action)
                }
            }
        }
    }

    fun loadTextStickers() {

        // A new list is made on each call and handed, with this fragment, to the listener that
        // runs when the query completes.
        val stickers = ArrayList<TextSticker>()
        val fireStore = FirebaseFirestore.getInstance()
        // Firestore sorts ascending by createDate unless told otherwise.
        val fireBaseRef = fireStore.collection("TextStickers").orderBy("createDate")
        fireBaseRef
            .get()
            .addOnCompleteListener(TextStickerLoadListener(stickers, this))
    }

    companion object {
        const val defaultFlags = 0
    }
}
