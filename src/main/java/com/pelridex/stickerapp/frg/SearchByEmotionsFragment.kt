/*
 * Shows stickers filtered by emotion, with a chip group built from the emotions found in the packs
 * above a three-column sticker grid. Chip changes go to the activity-scoped
 * SearchEmotionsViewModel. Its emotionId flow then drives searchStickersJob, which reloads the
 * grid. The init block queues start-time work that resets the emotion state and copies the
 * database's emotion list into that view model. StickersAdapter reports item clicks back through
 * onItemClick, which toggles favourites or opens sticker details.
 */
package com.pelridex.stickerapp.frg

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupWithNavController
import androidx.recyclerview.widget.GridLayoutManager
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.pelridex.stickerapp.R
import com.pelridex.stickerapp.activities.HomeActivity
import com.pelridex.stickerapp.data.Sticker
import com.pelridex.stickerapp.data.StickerPass
import com.pelridex.stickerapp.data.StickersAdapter
import com.pelridex.stickerapp.data.StickersItemDecoration
import com.pelridex.stickerapp.db.StickersAppDatabase
import com.pelridex.stickerapp.util.Actions
import app.stickers.ListType
import jg.SearchEmotionsViewModel
import jg.StickersViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import app.navigation.StickerDetailsDirections
import smartdevelop.ir.eram.showcaseviewlib.GuideView
import uf.FragmentSearchByEmotionsBinding
import listeners.OnItemClickListener
import app.sticker.ui.StickerSpanSizeLookup
import app.sticker.ui.searchStickersJob

class SearchByEmotionsFragment : Fragment(), OnItemClickListener{
    /**
     * Non-null only between onCreateView and onDestroyView; binding throws with a
     * NullPointerException outside that window.
     */
    private var _binding: FragmentSearchByEmotionsBinding? = null
    val binding get() = _binding!!
    private lateinit var stickersLayoutManager: GridLayoutManager
    var currentPosition = 0
    private lateinit var mGuideView: GuideView
    /**
     * Assigned at the end of init, because the property has no initializer.
     */
    val stickersAdapter : StickersAdapter


    init {
        // The fragment is still INITIALIZED during construction, so this body waits until STARTED,
        // when the view, binding and viewLifecycleOwner exist.
        lifecycleScope.launchWhenStarted {
            binding.apply {
                itemsProgressBar.visibility = View.VISIBLE
                tryAgainPanel.visibility = View.INVISIBLE
            }
            // Runs in the view's scope, so it is cancelled with the view. Inside one coroutine the
            // reset runs in order: stickersViewModel emotions are cleared, _emotions gets null,
            // and only then does setup() run.
            viewLifecycleOwner.lifecycleScope.launch {
                stickersViewModel.setEmotions(arrayListOf())
                emotionsViewModel._emotions.emit(null)
                emotionsViewModel.setup()
            }
        }
        lifecycleScope.launchWhenStarted {
            viewLifecycleOwner.lifecycleScope.launch {
                // collectLatest cancels any unfinished handler when the database emits a new list.
                // Clearing before addAll makes emotionList mirror only the latest emission,
                // without duplicates.
                stickersDatabase.dao.getEmotions().collectLatest { emos ->
                    emotionsViewModel.emotionList.clear()
                    emotionsViewModel.emotionList.addAll(emos)
                    emotionsViewModel.state.value = SearchEmotionsViewModel.State.Emotions(emos)
                }
            }
        }
        // The launches above are only queued at this point, so the adapter is assigned before
        // either of them reads it.
        stickersAdapter = StickersAdapter(this)
    }

    /**
     * Lazy so that requireContext is called on first use, after attach; during construction it
     * would throw.
     */
    private val stickersDatabase by lazy {
        StickersAppDatabase.getInstance(requireContext())
    }
    /**
     * Scoped to the host activity, so this state is shared with other fragments and outlives this
     * fragment's view.
     */
    private val emotionsViewModel by activityViewModels<SearchEmotionsViewModel>()
    val stickersViewModel by activityViewModels<StickersViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Needed for the menu callbacks below to be called at all; the menu itself gets no items.
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentSearchByEmotionsBinding.inflate(inflater, container, false)
        val root: View = binding.root
        val toolbar = binding.itemsToolbar
        (activity as AppCompatActivity?)!!.setSupportActionBar(toolbar)
        return root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // No item ids are handled here; every item falls through to the default handling.
        return when(item.itemId){
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onPause() {
        super.onPause()
        // The isInitialized check avoids UninitializedPropertyAccessException when mGuideView was
        // never assigned.
        if (::mGuideView.isInitialized) ((context as Activity?)!!.window.decorView as ViewGroup)
            .removeView(mGuideView)
    }

    override fun onViewCreated(itemView: View, savedInstanceState: Bundle?) {
        val navController = findNavController()
        val appBarConfiguration = AppBarConfiguration(navController.graph)
        val toolBar = binding.itemsToolbar
        stickersAdapter.listType = ListType.EMOTIONS
        stickersAdapter.onItemClickListener = this
        context?.let {
            // The grid has three spans; StickerSpanSizeLookup decides how many of them each item
            // takes.
            stickersLayoutManager = GridLayoutManager(it, 3).apply {
                spanSizeLookup = StickerSpanSizeLookup(this@SearchByEmotionsFragment)
            }
        }
        binding.itemsRecyclerview.addItemDecoration(
            StickersItemDecoration(
                resources.getDimensionPixelSize(R.dimen.item_spacing_top)
            )
        )
        binding.itemsRecyclerview.layoutManager = stickersLayoutManager
        binding.itemsRecyclerview.adapter = stickersAdapter
        binding.tryAgain.setOnClickListener {
            findNavController().navigate(NavigationMainDirections.actionOpenStore())
        }

        // Built from the whole graph, so only the graph's start destination counts as top level.
        toolBar.setupWithNavController(navController, appBarConfiguration)

        // checkedId is the checked chip of the single-selection group; NO_ID means nothing is
        // checked, so nothing happens.
        binding.itemsCh.setOnCheckedChangeListener { cg: ChipGroup, checkedId: Int ->
            if (checkedId != View.NO_ID){
                val chip = cg.findViewById<Chip>(checkedId)
                // The chip's tag holds the bare emotion string set when the chip was built; a tag
                // that is not a String throws here.
                emotionsViewModel.setChip(chip.id,chip.tag as String,chip.isChecked)
                // The UI change is delayed until RESUMED. The grid stays hidden behind the
                // progress bar until a positive emotionId makes it visible again.
                lifecycleScope.launchWhenResumed {
                    if (!chip.isChecked){
                        //case 1 remove chip from list, filter the stickers for the other chips
                        binding.apply {
                            itemsProgressBar.visibility = View.VISIBLE
                            itemsRecyclerview.visibility = View.INVISIBLE
                        }
                        emotionsViewModel.removeSticker()
                    } else {
                        //case 2 add the chip to list, filter the stickers for the current chip
                        binding.apply {
                            itemsProgressBar.visibility = View.VISIBLE
                            itemsRecyclerview.visibility = View.INVISIBLE
                        }
                        emotionsViewModel.addSticker()
                    }
                }
            }
        }
        viewLifecycleOwner.lifecycleScope.launch{
            stickersViewModel.packs.collectLatest {
                // A newer emotion list replaces the chips of the older one.
                binding.itemsCh.removeAllViews()
                val emotions = Tools.getAllEmotions(it)
                val query = "s"
                // Each chip is added to the group inside apply, so chips holds the same views that
                // are shown.
                val chips = emotions.map { s ->
                    Chip(binding.root.context).apply {
                        isCheckable = true
                        isClickable  = true
                        isChecked = s == query
                        (binding.itemsCh).addView(this)
                        "●\u00A0$s".also {
                            text = it
                        }
                        // The tag keeps the emotion without the bullet prefix, for setChip.
                        tag = s
                    }
                }
                // The first emotion is chosen when none is, so its stickers show at once.
                if (binding.itemsCh.checkedChipId == View.NO_ID) chips.firstOrNull()?.isChecked = true
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            // The stickers of the chosen emotion, from POST EmotionStickers.
            emotionsViewModel.emotionId.collectLatest { id ->
                if (id > 0) {
                    searchStickersJob(id, this@SearchByEmotionsFragment, stickersViewModel.query)
                    binding.itemsRecyclerview.visibility = View.VISIBLE
                }
            }
        }
    }

    override fun onItemClick(position: Int, actions: Actions) {
        // -1 equals RecyclerView.NO_POSITION, which the click carries when the item is no longer
        // bound, so it is ignored.
        if (position == -1) return
        when (actions) {
            Actions.FAV -> viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
                val sticker = stickersAdapter.getItem(position) as Sticker
                // Flips the flag, for example false to true, then saves the whole sticker through
                // the activity's collection DAO.
                sticker.isFavorite = !sticker.isFavorite
                (requireActivity() as HomeActivity).getCollectionDao().insertSticker(sticker)
                // Passing the sticker as a payload rebinds only that cell instead of the whole
                // list.
                stickersAdapter.notifyItemChanged(position, sticker)
                if (sticker.isFavorite) {
                    activity as HomeActivity
                }
            }
            Actions.SELECT -> {
                try {
                    // The item cast throws if this position holds something other than a Sticker;
                    // the catch below then swallows it and the click does nothing.
                    val sts = stickersAdapter.getItem(position) as Sticker
                    // Opens the details screen with the sticker and a one-element array holding
                    // its fileName and packId.
                    findNavController().navigate(
                        StickerDetailsDirections(
                            sts,
                            arrayOf(StickerPass(sts.fileName, sts.packId))
                        )
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            else -> {}
        }
    }

}
