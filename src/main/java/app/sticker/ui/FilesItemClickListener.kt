/*
 * Handles item clicks in FilesFragment's folder list by the Actions ordinal. Ordinal 0 opens a
 * folder: it swaps the directory list for the file list, puts the folder's name on the directory
 * button, clears the selected adapter and shows that folder's images. Ordinal 10 turns a whole
 * folder into a pack: it collects image URIs up to a cap, trims the name and calls
 * addPacksToWhatsApp on an IO coroutine tied to the view lifecycle. Position -1 and all other
 * ordinals are ignored.
 */
package app.sticker.ui

import android.net.Uri
import android.view.View
import androidx.lifecycle.lifecycleScope
import listeners.OnItemClickListener
import com.pelridex.stickerapp.R
import com.pelridex.stickerapp.frg.FilesFragment
import com.pelridex.stickerapp.util.Actions
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class FilesItemClickListener(
    private val fragment: FilesFragment
) : OnItemClickListener {
    override fun onItemClick(i: Int, actions: Actions) {
        if (i == -1) return
        fragment.apply {
            when (actions.ordinal) {
                0 -> {
                    binding!!.filesList.visibility = View.VISIBLE
                    binding!!.dirList.visibility = View.GONE
                    toggleDirectoryList()
                    val folderName = folderAdapter.getItem(i).name
                    binding!!.dirButton.setText(folderName)
                    selectedAdapter.submitList(null)
                    showFolderImages(folderAdapter.getItem(i))
                }
                10 -> {
                    val media = folderAdapter.getItem(i)
                    // total is null when the fragment has no activity, and then the loop takes
                    // every picture in the folder.
                    val total = activity?.intent?.getIntExtra("total", 0)
                    val uris = arrayListOf<Uri>()
                    for (picture in media.images) {
                        val uri = Uri.parse(picture.uri)
                        // Because the cap is checked after adding, at least one picture is taken
                        // even when total is already 30.
                        uris.add(uri)
                        // Stops when existing plus collected reaches 30 or more. For example, a
                        // total of 25 takes 5 pictures.
                        if (total?.let { it + uris.size >= 30 } == true) {
                            break
                        }
                    }
                    var name = media.name
                    try {
                        // A name longer than 128 characters is cut to its first 127; for example,
                        // a 200-character name becomes 127 characters.
                        if (name.length > 128) {
                            name = name.substring(0, 127)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    try {
                        // The try only covers launching the coroutine; an exception thrown inside
                        // addPacksToWhatsApp does not reach this catch.
                        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
                            addPacksToWhatsApp(name, uris)
                        }
                    } catch (e: Exception) {
                        showFailureToast(R.string.toast_failed, 3500L)
                        e.printStackTrace()
                    }
                }
                else -> {}
            }
        }
    }
}
