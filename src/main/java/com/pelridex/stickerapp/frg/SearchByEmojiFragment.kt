/*
 * Shows the stickers tagged with an emoji that arrives through navigation arguments, and turns
 * Firestore documents into Sticker objects. onCreateView builds the view binding, and
 * onViewCreated wires the adapter, toolbar and grid around it. A coroutine registered at
 * construction runs once the fragment is started, and so after the view exists. It queries two
 * collections in parallel and hands their combined result to TaskCompleteListener. The binding is
 * shared by all of these steps and is cleared in onDestroyView, so any later access through it
 * throws.
 */
package com.pelridex.stickerapp.frg

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupWithNavController
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import bindings.SearchBinding
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.QuerySnapshot
import com.pelridex.stickerapp.R
import com.pelridex.stickerapp.data.Sticker
import com.pelridex.stickerapp.data.StickersAdapter
import com.pelridex.stickerapp.db.StickersAppDatabase
import com.pelridex.stickerapp.util.Actions
import app.sticker.ui2.GridSpacingDecoration
import listeners.OnItemClickListener
import app.stickers.ListType
import app.sticker.ui.EmojiSpanSizeLookup
import app.sticker.ui.SearchByEmojiClickListener
import app.sticker.ui.SearchByEmojiFragmentArgs
import app.sticker.ui.TaskCompleteListener
import jg.ProgressDialogHelper
import java.util.Date

/**
 * Fragment that lists stickers for one emoji and receives item clicks from its adapter.
 */
class SearchByEmojiFragment : Fragment(),
    OnItemClickListener {

    @JvmField
    var binding: SearchBinding? = null
    var gridLayoutManager: GridLayoutManager? = null

    init {
        // Loads the stickers of the selected emoji from both sticker collections.
        lifecycleScope.launchWhenStarted {
            // binding is already set here because the started state comes after onViewCreated.
            binding!!.progressBar.visibility = View.VISIBLE
            val args = searchViewModel
            val db = FirebaseFirestore.getInstance()
            val tasks = ArrayList<Task<QuerySnapshot>>()
            val emoji = args.emoji
            // Matches documents whose "emojis" array shares at least one value with the emoji's
            // list, capped at 100 documents per collection.
            val stickers2Task: Task<QuerySnapshot> = db.collection("Stickers2").whereArrayContainsAny("emojis", emoji.emojis)
                .limit(100)
                .get()
            val stickersV3Task: Task<QuerySnapshot> = db.collection("Stickers_v3").whereArrayContainsAny("emojis", emoji.emojis)
                .limit(100)
                .get()
            tasks.add(stickersV3Task)
            tasks.add(stickers2Task)
            // whenAllSuccess succeeds only if both queries do, and it yields their results in list
            // order, Stickers_v3 first and then Stickers2. The listener gets this fragment and the
            // value 0.
            Tasks.whenAllSuccess<QuerySnapshot>(tasks)
                .addOnCompleteListener(TaskCompleteListener(this@SearchByEmojiFragment, 0))
        }
    }

    /**
     * Typed navigation arguments for this screen; the emoji read by the coroutine and the toolbar
     * title comes from here.
     */
    val searchViewModel by navArgs<SearchByEmojiFragmentArgs>()
    @JvmField
    val stickersAdapter = StickersAdapter(this)

    /**
     * Scoped to the host activity, so other fragments of the same activity share this instance.
     */
    val sharedViewModel: ProgressDialogHelper by activityViewModels()

    /**
     * Lazy, because requireContext() fails until the fragment is attached.
     */
    private val database by lazy { StickersAppDatabase.getInstance(requireContext()) }

    /**
     * Intentionally empty here; clicks reach SearchByEmojiClickListener, which onViewCreated
     * installs on the adapter.
     */
    override fun onItemClick(id: Int, action: Actions) {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_search2, container, false)
        // i always holds the ID of the most recent lookup, so the exception can name the view that
        // was missing.
        var i = R.id.no_packs_text
        val noPacksText = view.findViewById<TextView>(i)

        if (noPacksText != null) {
            i = R.id.searchEmojiRecyclerview
            val recyclerView = view.findViewById<RecyclerView>(i)

            if (recyclerView != null) {
                i = R.id.searchEmojiToolbar
                val toolbar = view.findViewById<Toolbar>(i)

                if (toolbar != null) {
                    i = R.id.searchProgressBar
                    val progressBar = view.findViewById<ProgressBar>(i)

                    if (progressBar != null) {
                        // Reached only when all four views were found.
                        binding = SearchBinding(
                            view as ConstraintLayout,
                            noPacksText,
                            recyclerView,
                            toolbar,
                            progressBar
                        )

                        (activity as AppCompatActivity?)!!.setSupportActionBar(toolbar)
                        return binding!!.root
                    }
                }
            }
        }
        // For example, if the toolbar lookup fails, i is still searchEmojiToolbar and the message
        // names that resource.
        val resourceName = view.resources.getResourceName(i)
        throw NullPointerException("Missing required view with ID: ".plus(resourceName))

    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view references once the view is gone; the fragment instance itself may
        // outlive its view.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val clickListener =
            SearchByEmojiClickListener(
                this
            )
        stickersAdapter.onItemClickListener = clickListener
        stickersAdapter.listType = ListType.TREND

        binding!!.toolbar.title = searchViewModel.emoji.emojiValue

        if (context != null) {
            // A three-column grid whose per-item span comes from EmojiSpanSizeLookup; it is built
            // only while a context is available.
            gridLayoutManager = GridLayoutManager(requireContext(), 3)
            gridLayoutManager?.spanSizeLookup = EmojiSpanSizeLookup(this)
        }

        val navController = findNavController()

        val topLevelDestinations: MutableSet<Int> = HashSet<Int>()
        // Only the graph's start destination counts as top level, so this screen's toolbar shows
        // an Up button.
        topLevelDestinations.add(navController.graph.findStartDestination().id)

        // The fallback lambda returns false, so navigating up is left entirely to the nav
        // controller.
        val appBarConfiguration = AppBarConfiguration(topLevelDestinations, null) { false }

        binding!!.toolbar.setupWithNavController(navController, appBarConfiguration)

        binding!!.recyclerView
            .addItemDecoration(
                GridSpacingDecoration(
                    resources.getDimensionPixelSize(R.dimen.item_spacing_top),
                    resources.getDimensionPixelSize(R.dimen.item_spacing_right),
                    resources.getDimensionPixelSize(R.dimen.item_spacing_left)
                )
            )
        binding!!.recyclerView.adapter = stickersAdapter
    }

    companion object {
        @JvmField
        val DEFAULT_INDEX = 0

        // Character.getType() categories.
        private val emojiCharacterTypes: Set<Int> =
            listOf<Byte>(6, 9, 10, 11, 12, 16, 19, 20, 21, 22, 23, 24, 25, 26, 27, 28)
                .map { it.toInt() }
                .toSet()

        @JvmStatic
        fun stickerFromDocument(document: DocumentSnapshot): Sticker {
            val data = document.data
            val sticker = Sticker(
                1,
                "${document.get("id")}.webp",
                (data?.get("pack_name") as String?).toString(),
                (data?.get("pack") as String?).toString(),
                "",
                0L,
                0L,
                false,
                Date(),
                false,
                ArrayList<String>()
            )
            try {
                if (document.contains("list_id")) {
                    // The flag is true only for the exact value "animated". If list_id holds a
                    // non-string value, getString throws, the error is printed, and the flag keeps
                    // its constructor value.
                    sticker.animated = document.getString("list_id") == "animated"
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            if (document.contains("create_date")) {
                // The !! throws if the field is present but holds null.
                val createDate = document.getDate("create_date")!!
                sticker.lastUpdateDate = createDate
            }
            if (document.contains("emojis")) {
                @Suppress("UNCHECKED_CAST")
                val emojis = (document.get("emojis") as List<String>?)!!
                // Keeps at most three emojis.
                for (emoji in emojis) {
                    sticker.addEmoji(emoji)
                    // The size check comes after each add, so adding stops as soon as the sticker
                    // holds three emojis.
                    if (sticker.emojis.size >= 3) break
                }
            }
            // This is null when the document has no data, and the !! below then throws.
            val hasDownloads = document.data?.containsKey("downloads")
            if (hasDownloads!!) {
                sticker.downloads = document.getLong("downloads")!!
            }
            // surl is required; a missing value throws here instead of returning a sticker without
            // a file.
            val url = (data?.get("surl") as String?)!!
            sticker.fileUri = url
            return sticker
        }
    }
}
