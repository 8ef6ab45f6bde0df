/*
 * Creates a new pack with the given name, then switches to the main dispatcher to either navigate
 * to the add-sticker screen or show a failure toast. Navigation passes the pack, the view model's
 * action and the chosen URIs as an array. A null pack and any exception thrown while creating it
 * both lead to the same toast.
 */
package app.sticker.ui

import android.net.Uri
import androidx.navigation.fragment.findNavController
import com.pelridex.stickerapp.R
import com.pelridex.stickerapp.frg.FilesFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun FilesFragment.addPacksToWhatsApp(packName: String, uris: List<Uri>){
    try {
        val newPack = FilesFragment.createNewPack(this, packName)
        withContext(Dispatchers.Main){
            if(newPack!=null){
                val action = FilesToAddStickerDirections(viewModel.action, newPack, null, null, uris.toTypedArray())
                findNavController().navigate(action)
            }else{
                showFailureToast(R.string.toast_failed, 3500L)
            }
        }
    }catch(e:Exception) {
        // failures show the failure toast
        withContext(Dispatchers.Main){
            showFailureToast(R.string.toast_failed, 3500L)
        }
    }
}
