package app.sticker.ui

import com.pelridex.stickerapp.data.LocalImageModel
import com.pelridex.stickerapp.frg.FilesFragment
import com.pelridex.stickerapp.util.Actions
import listeners.OnItemClickListener

// Forwards a click on a selected file to the matching item of the main files list
class FilesSelectListener(
    private val fragment: FilesFragment
) : OnItemClickListener {
    override fun onItemClick(position: Int, action: Actions?) {
        // -1 means no position and is ignored.
        if (position == -1) {
            return
        }
        var selectedPosition: Int
        // Any exception here, such as a null action or a null files adapter, ends the click
        // silently.
        try {
            // Only the action with ordinal 21 is handled
            if (action!!.ordinal == 21) {

                // Create a filtered list of files that match the selected ID
                val currentList: List<LocalImageModel?> = fragment.filesItemsAdapter!!.currentList
                val selectedItem: LocalImageModel = fragment.selectedAdapter.getItem(position)
                val filteredItems: MutableList<LocalImageModel?> = ArrayList()

                // Iterate through all items and add matching ones to the filtered list
                for (currentItem in currentList) {
                    // Items are matched by getId(). A null entry in the main list throws and is
                    // swallowed by the catch below.
                    if (currentItem!!.id == selectedItem.id) {
                        filteredItems.add(currentItem)
                    }
                }

                // If we found any matching items, trigger the select action on the first match
                if (!filteredItems.isEmpty()) {
                    // Maps the clicked selected item to its index in the main list. Only the first
                    // match is used.
                    selectedPosition = currentList.indexOf(filteredItems[0])
                    val mainAdapter = fragment.filesItemsAdapter
                    // Re-sent as a SELECT click on the main adapter, so the main list's own
                    // handler does the selection.
                    mainAdapter!!.onItemClickListener.onItemClick(selectedPosition, Actions.SELECT)
                }
            }
        } catch (f: Exception) {
        }
    }
}
