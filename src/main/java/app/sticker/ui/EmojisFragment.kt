/*
 * Shows built-in emoji drawables grouped by category in a six-column grid and reports the chosen
 * one to an outside listener. onViewCreated flattens the per-category drawable arrays into one
 * list, with a title row before each category's images, and hands that list to a single adapter.
 * The adapter calls back into onItemClick, which forwards the image only when a listener has been
 * set. The view must be created before clicks can arrive, because the list and the grid are only
 * built there.
 */
package app.sticker.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.pelridex.stickerapp.R
import com.pelridex.stickerapp.data.EmojiImage
import com.pelridex.stickerapp.data.EmojisAdapter
import com.pelridex.stickerapp.data.EmojisTitle
import com.pelridex.stickerapp.data.RecyclerItem
import com.pelridex.stickerapp.util.Actions
import listeners.OnItemClickListener
import listeners.OnPackClickListener

class EmojisFragment : Fragment(), OnItemClickListener {

    /**
     * Both views are looked up in onViewCreated and stay null before then.
     */
    var recyclerView: RecyclerView? = null
    var progressBar: ProgressBar? = null
    /**
     * Set from outside the fragment; while it is null, emoji taps are silently dropped.
     */
    var listener: OnPackClickListener? =
        null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            it.getString("param1")
            it.getString("param2")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment machinery adds the returned view to the
        // container itself.
        val rootView: View = inflater.inflate(R.layout.fragment_emojis_list, container, false)
        return rootView
    }


    /**
     * This list outlives the view, so onViewCreated clears it before refilling; without the clear,
     * each recreation of the view would append a second copy of every category.
     */
    val items = ArrayList<RecyclerItem>()
    /**
     * Created once per fragment instance, so the same adapter is attached to each new RecyclerView
     * when the view is recreated.
     */
    private val adapter = EmojisAdapter()

    // Emoji drawable IDs, one array per category
    private val emojiResIds = arrayOf(
        intArrayOf(
            R.drawable.people_emoji_000, R.drawable.people_emoji_001, R.drawable.people_emoji_002,
            R.drawable.people_emoji_003, R.drawable.people_emoji_004, R.drawable.people_emoji_005,
            R.drawable.people_emoji_006, R.drawable.people_emoji_007, R.drawable.people_emoji_008,
            R.drawable.people_emoji_009, R.drawable.people_emoji_010, R.drawable.people_emoji_011,
            R.drawable.people_emoji_012, R.drawable.people_emoji_013, R.drawable.people_emoji_014,
            R.drawable.people_emoji_015, R.drawable.people_emoji_016, R.drawable.people_emoji_017,
            R.drawable.people_emoji_018, R.drawable.people_emoji_019, R.drawable.people_emoji_020,
            R.drawable.people_emoji_021, R.drawable.people_emoji_022, R.drawable.people_emoji_023,
            R.drawable.people_emoji_024, R.drawable.people_emoji_025, R.drawable.people_emoji_026,
            R.drawable.people_emoji_027, R.drawable.people_emoji_028, R.drawable.people_emoji_029,
            R.drawable.people_emoji_030, R.drawable.people_emoji_031, R.drawable.people_emoji_032,
            R.drawable.people_emoji_033, R.drawable.people_emoji_034, R.drawable.people_emoji_035,
            R.drawable.people_emoji_036, R.drawable.people_emoji_037, R.drawable.people_emoji_038,
            R.drawable.people_emoji_039, R.drawable.people_emoji_040, R.drawable.people_emoji_041
        ),
        intArrayOf(
            R.drawable.emotion_emoji_000, R.drawable.emotion_emoji_001, R.drawable.emotion_emoji_002,
            R.drawable.emotion_emoji_003, R.drawable.emotion_emoji_004, R.drawable.emotion_emoji_005,
            R.drawable.emotion_emoji_006, R.drawable.emotion_emoji_007, R.drawable.emotion_emoji_008,
            R.drawable.emotion_emoji_009, R.drawable.emotion_emoji_010, R.drawable.emotion_emoji_011,
            R.drawable.emotion_emoji_012, R.drawable.emotion_emoji_013
        ),
        intArrayOf(
            R.drawable.celebration_emoji_000, R.drawable.celebration_emoji_001,
            R.drawable.celebration_emoji_002, R.drawable.celebration_emoji_003,
            R.drawable.celebration_emoji_004, R.drawable.celebration_emoji_005,
            R.drawable.celebration_emoji_006, R.drawable.celebration_emoji_007,
            R.drawable.celebration_emoji_008, R.drawable.celebration_emoji_009,
            R.drawable.celebration_emoji_010, R.drawable.celebration_emoji_011,
            R.drawable.celebration_emoji_012, R.drawable.celebration_emoji_013
        ),
        intArrayOf(
            R.drawable.nature_emoji_000, R.drawable.nature_emoji_001, R.drawable.nature_emoji_002,
            R.drawable.nature_emoji_003, R.drawable.nature_emoji_004, R.drawable.nature_emoji_005,
            R.drawable.nature_emoji_006, R.drawable.nature_emoji_007, R.drawable.nature_emoji_008,
            R.drawable.nature_emoji_009, R.drawable.nature_emoji_010, R.drawable.nature_emoji_011,
            R.drawable.nature_emoji_012, R.drawable.nature_emoji_013
        ),
        intArrayOf(
            R.drawable.activity_emoji_000, R.drawable.activity_emoji_001,
            R.drawable.activity_emoji_002, R.drawable.activity_emoji_003,
            R.drawable.activity_emoji_004, R.drawable.activity_emoji_005,
            R.drawable.activity_emoji_006, R.drawable.activity_emoji_007,
            R.drawable.activity_emoji_008, R.drawable.activity_emoji_009,
            R.drawable.activity_emoji_010, R.drawable.activity_emoji_011,
            R.drawable.activity_emoji_012, R.drawable.activity_emoji_013
        ),
        intArrayOf(
            R.drawable.food_emoji_000, R.drawable.food_emoji_001, R.drawable.food_emoji_002,
            R.drawable.food_emoji_003, R.drawable.food_emoji_004, R.drawable.food_emoji_005,
            R.drawable.food_emoji_006, R.drawable.food_emoji_007, R.drawable.food_emoji_008,
            R.drawable.food_emoji_009, R.drawable.food_emoji_010, R.drawable.food_emoji_011,
            R.drawable.food_emoji_012, R.drawable.food_emoji_013
        )
    )

    // Category display order and title strings
    private val categoryOrder = intArrayOf(0, 1, 2, 3, 4, 5)
    /**
     * Indexed by the same category index as emojiResIds, so entry k titles array k; categoryOrder
     * maps display position to that index and currently keeps the declared order.
     */
    private val categoryTitles = intArrayOf(
        R.string.people_lbl, R.string.emotion_lbl,
        R.string.celebration_lbl, R.string.nature_lbl,
        R.string.activity_lbl, R.string.food_lbl
    )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        progressBar = view.findViewById(R.id.stickers_emojis_progress)
        recyclerView = view.findViewById(R.id.emojis_list)
        items.clear()
        // The result is one flat list: the people title at 0, its 42 images at 1 to 42, the
        // emotion title at 43, and so on; 6 titles plus 42 + 5 × 14 = 112 images give 118 items.
        for (i in categoryOrder.indices) {
            val catIndex = categoryOrder[i]
            items.add(EmojisTitle(categoryTitles[catIndex]))
            for (resId in emojiResIds[catIndex]) {
                items.add(EmojiImage(resId))
            }
        }
        // The grid has six spans per row, and the span lookup, which gets this fragment, decides
        // how many of them each item takes.
        val gridLayoutManager = GridLayoutManager(requireContext(), 6)
        gridLayoutManager.spanSizeLookup = EmojiSpanSizeLookup2(this)
        adapter?.setOnItemClick(this)
        adapter?.submitList(items)
        recyclerView?.layoutManager = gridLayoutManager
        recyclerView?.adapter = adapter
        // The progress bar is hidden as soon as the list is handed to the adapter.
        progressBar?.visibility = View.GONE
    }

    override fun onItemClick(actions: Int, selected: Actions?) {
        if (listener != null) {
            // The `actions` argument is the adapter position; the cast assumes it points at an
            // image row, and a title row here would throw ClassCastException.
            val item = adapter.getItem(actions) as EmojiImage
            // The listener receives the string form of the image field, not the item itself.
            listener!!.onEmojiSelected(item.image.toString())
        }
    }
}
