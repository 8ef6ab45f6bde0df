/*
 * Handles clicks on the emoji search results by action. One action opens the clicked sticker's
 * details, another toggles its favourite flag in a coroutine, and all other actions are ignored.
 */
package app.sticker.ui

import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import app.navigation.StickerDetailsDirections
import listeners.OnItemClickListener
import com.pelridex.stickerapp.data.Sticker
import com.pelridex.stickerapp.data.StickerPass
import com.pelridex.stickerapp.frg.SearchByEmojiFragment
import com.pelridex.stickerapp.util.Actions
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SearchByEmojiClickListener(private val fragment : SearchByEmojiFragment)
  : OnItemClickListener {
    override fun onItemClick(position : Int, action : Actions) {
        // NO_POSITION marks an item whose adapter position is unknown, such as one just removed,
        // so clicks on such items are dropped.
        if (position != RecyclerView.NO_POSITION) {
            // ordinal 0 shows the sticker's details, 7 toggles its favourite flag
            when (action.ordinal) {
                0 -> {
                    val sticker = fragment.stickersAdapter.getItem(position) as Sticker
                    // The details screen gets a one-entry array that describes only this sticker,
                    // by file name and pack id.
                    val passs = arrayOf<StickerPass>(
                      StickerPass(sticker.fileName, sticker.packId)
                    )
                    val directions = StickerDetailsDirections(sticker, passs)
                    fragment.findNavController().navigate(directions)
                }

                7 -> {
                    // The view lifecycle scope cancels the toggle if the fragment's view is
                    // destroyed, and the Main dispatcher keeps the adapter updates on the UI
                    // thread.
                    val job = fragment.viewLifecycleOwner.lifecycleScope
                    val dispatcher = Dispatchers.Main

                    job.launch(dispatcher) {
                        FavoriteToggleCoroutine(fragment, position).invokeSuspend()
                    }
                }
            }
        }
    }
}
