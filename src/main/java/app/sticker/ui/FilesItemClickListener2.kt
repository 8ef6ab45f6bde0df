/*
 * Handles clicks on the files fragment's image list. On ordinal 0 with select mode off, it
 * converts the tapped image to PNG on the IO dispatcher, then navigates to the crop screen on the
 * main thread with the view model's action and pack. On ordinal 0 in select mode, it toggles the
 * item under a cap of 30 counted together with the pack's stickers, and keeps the count title,
 * selectedImages and the selected adapter in step. Ordinal 20 turns select mode on and feeds the
 * position back as Actions.SELECT.
 */
package app.sticker.ui

import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import listeners.OnItemClickListener
import app.stickers.PrefUtils
import com.pelridex.stickerapp.R
import com.pelridex.stickerapp.data.LocalImageModel
import com.pelridex.stickerapp.frg.FilesFragment
import com.pelridex.stickerapp.util.Actions
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.ArrayList
import java.util.Date

class FilesItemClickListener2(private val fragment: FilesFragment) : OnItemClickListener {

    override fun onItemClick(position: Int, action: Actions) {
        // -1 equals RecyclerView.NO_POSITION, so a click on an item that is no longer bound is
        // ignored before any adapter lookup.
        if (position == -1) return
        val filesFragment = fragment
        // Branching on ordinal ties each branch to the declaration order of Actions, so reordering
        // that enum changes which branch runs.
        when (action.ordinal) {
            0 -> {
                try {
                    val filesAdapter = filesFragment.filesItemsAdapter
                    if (!filesFragment.selectMode) {
                        val clickedItem = filesAdapter.getItem(position)
                        // A null dateAdded throws before the coroutine starts. The outer catch
                        // only prints it, and no navigation happens.
                        val dateAdded = clickedItem.dateAdded!!
                        Date(dateAdded).toString()
                        filesFragment.lifecycleScope.launch(Dispatchers.IO) {
                            try {
                                val uri = clickedItem.uri!!
                                val pngUri = FilesFragment.saveImageAsPng(filesFragment, uri)
                                // A null result from saveImageAsPng ends the coroutine without
                                // navigating. The navigate call is switched to Main because it
                                // touches the UI.
                                if (pngUri != null) {
                                    pngUri.toString()
                                    withContext(Dispatchers.Main) {
                                        val fragmentRef = filesFragment
                                        fragmentRef.findNavController().navigate(
                                            FilesToCropDirections(pngUri,
                                                fragmentRef.viewModel.action,
                                                fragmentRef.viewModel.pack)
                                        )
                                    }
                                }
                            } catch (e: Exception) {
                                // failures while preparing the image are ignored
                            }
                        }
                        return
                    }
                    val item: LocalImageModel = filesAdapter.getItem(position)
                    val pack = filesFragment.viewModel.pack
                    val selectedImages = filesFragment.selectedImages
                    // The cap only blocks new selections, and only when a pack is set. With 25
                    // stickers in the pack and 5 images already selected, 5 + 25 = 30 reaches 30,
                    // so a toast is shown. Deselecting is never blocked.
                    if (pack != null && !item.isSelected &&
                        selectedImages.size.toLong() + filesFragment.viewModel.pack?.stickersCount!! >= 30L
                    ) {
                        PrefUtils.showToast(filesFragment.requireContext(), R.string.max_photos_selected)
                        return
                    }
                    item.isSelected = !item.isSelected
                    filesAdapter.notifyItemChanged(position, item.isSelected)
                    val currentList = filesAdapter.getCurrentList()
                    val iterable: Iterable<LocalImageModel> = currentList
                    // The title shows how many items in the adapter's current list are flagged
                    // selected, recounted on each click.
                    val collection: MutableCollection<Any> = ArrayList()
                    for (image in iterable) {
                        if (image.isSelected) {
                            collection.add(image)
                        }
                    }
                    val size = collection.size
                    val binding = filesFragment.binding
                    binding!!.multiSelectTitle.text = size.toString()
                    if (item.isSelected) {
                        filesFragment.addSelectedImage(item)
                    } else {
                        // Deselection removes only the first selectedImages entry whose id
                        // matches. It notifies the selected adapter at that same index so the
                        // strip stays aligned with the list.
                        val list: MutableList<LocalImageModel> = ArrayList()
                        for (image in selectedImages) {
                            if (image.id == item.id) {
                                list.add(image)
                            }
                        }
                        if (list.isNotEmpty()) {
                            val it = selectedImages.indexOf(list[0])
                            selectedImages.removeAt(it)
                            filesFragment.selectedAdapter.notifyItemRemoved(it)
                        }
                        // Emptying the selection turns select mode off.
                        if (selectedImages.isEmpty()) {
                            FilesFragment.updateSelectMode(
                                filesFragment, false
                            )
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            20 -> {
                if (!filesFragment.selectMode) {
                    FilesFragment.updateSelectMode(
                        filesFragment, true
                    )
                    filesFragment.filesItemsAdapter.onItemClickListener.onItemClick(position, Actions.SELECT)
                }
            }
        }
    }
}
