/*
 * Shows a dialog listing the user's own sticker packs, so that a sticker passed in the navigation
 * arguments can be copied or moved into one of them. onCreateView builds the view binding by hand.
 * onViewCreated sets the title from the requested action and loads the pack list from the database
 * off the main thread. A click on a pack row sends the action, the pack and the sticker on to the
 * next navigation destination, with the adapter reporting clicks back to this fragment.
 */
package com.pelridex.stickerapp.frg

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import bindings.CopyMoveStickerBinding
import com.pelridex.stickerapp.R
import com.pelridex.stickerapp.data.PacksAdapter
import com.pelridex.stickerapp.data.StickerPack
import com.pelridex.stickerapp.db.StickersAppDatabase
import com.pelridex.stickerapp.util.Actions
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.first
import listeners.OnItemClickListener
import app.stickers.ListType
import app.sticker.ui.CopyMoveStickerFragmentArgs
import app.navigation.AddStickerToPackDirections
import androidx.viewbinding.ViewBindings

class CopyMoveStickerFragment : DialogFragment(), OnItemClickListener {
    /**
     * Set only once every required view is found in onCreateView; onViewCreated dereferences it
     * with !!, so it relies on that step having returned.
     */
    private var binding: CopyMoveStickerBinding? = null
    private var stickerPacks: List<StickerPack>? = null
    /**
     * Navigation arguments that carry the requested action and the sticker to copy or move.
     */
    val viewModel: CopyMoveStickerFragmentArgs by navArgs()

    private val coroutineScope = CoroutineScope(Dispatchers.IO)
    private val adapter = PacksAdapter(this)
    private lateinit var layoutManager: LinearLayoutManager
    /**
     * Lazy so requireContext() runs only after the fragment is attached; the load coroutine is the
     * first to touch it.
     */
    private val database: StickersAppDatabase by lazy {
        StickersAppDatabase.getInstance(requireContext())
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.fragment_copy_move_sticker, container, false)
        // Each required view is looked up in turn; the first missing one is reported
        var missingId = R.id.frg_coll_title
        // The labeled block lets a failed lookup skip the return; falling out of it reaches the
        // throw with missingId still naming the view that was not found.
        run lookup@{
            val frgCollTitle = ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@lookup
            missingId = R.id.guideline2
            val guideline2 = ViewBindings.findChildViewById<Guideline>(view, missingId) ?: return@lookup
            missingId = R.id.items_list
            val itemsList = ViewBindings.findChildViewById<RecyclerView>(view, missingId) ?: return@lookup
            missingId = R.id.progress_panel
            val progressPanel = ViewBindings.findChildViewById<LinearLayout>(view, missingId) ?: return@lookup
            missingId = R.id.progress_text
            val progressText = ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@lookup
            missingId = R.id.textView5
            val textView5 = ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@lookup
            val root = view as ConstraintLayout
            binding = CopyMoveStickerBinding(
                root, frgCollTitle, guideline2, itemsList, progressPanel, progressText, textView5
            )
            return root
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onStart() {
        super.onStart()
        // Set here because the dialog and its window exist by the time onStart runs.
        dialog?.window?.setBackgroundDrawableResource(R.drawable.rouned_shape3)
    }

    override fun onViewCreated(
        view: View, savedInstanceState: Bundle?,
    ) {
        binding!!.apply {
            // A tap on the root, outside the list rows, goes back, which closes the dialog.
            root.setOnClickListener { _: View? -> requireActivity().onBackPressed() }
            adapter.onItemClickListener = this@CopyMoveStickerFragment
            adapter.listType = ListType.MY_CHOOSE
            // Any action other than MOVE gets the copy title, so a null or unexpected action reads
            // as a copy.
            if (viewModel.action == Actions.MOVE) {
                textView5.setText(R.string.move_to_title)
            } else {
                textView5.setText(R.string.copy_to_title)
            }

            if (activity != null) {
                layoutManager = LinearLayoutManager(activity)
                layoutManager.initialPrefetchItemCount = 2
            }
            itemsList.layoutManager = layoutManager
            findNavController()
            itemsList.adapter = adapter
            // Tied to the view lifecycle, so the load is cancelled if the view is destroyed first.
            viewLifecycleOwner.lifecycleScope.launch {
                // first() takes only the current contents of the flow, so packs added later do not
                // appear while the dialog is open; the query runs on IO and the result comes back
                // on the main thread.
                val packs = withContext(Dispatchers.IO) { database.stickerPackDao().myPacks().first() }
                stickerPacks = packs
                adapter.submitList(packs)
                // The panel is hidden once the list is submitted, even when the list is empty.
                binding?.progressPanel?.visibility = View.GONE
            }
        }
    }


    override fun onItemClick(position: Int, action: Actions?) {
        // A position of -1 means no row and is ignored. Non-pack items and actions other than SELECT
        // also do nothing.
        if (position != -1) {
            if (adapter!!.getItem(position) is StickerPack) {
                when (action) {
                    Actions.SELECT -> {
                        try {
                            val pack = adapter.getItem(position) as StickerPack
                            val sticker = viewModel.sticker
                            // The original action travels with the chosen pack and the sticker, so
                            // the next screen decides between move and copy; the last two
                            // arguments are null.
                            val directions = AddStickerToPackDirections(
                                viewModel.action,
                                pack,
                                sticker,
                                null,
                                null
                            )
                            findNavController().navigate(directions)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                    else -> {}
                }
            }
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        // Cancels the fragment's own IO scope before the dialog is torn down; the pack load runs
        // in the view lifecycle scope, not in this one.
        coroutineScope.cancel()
        super.onDismiss(dialog)
    }
}
