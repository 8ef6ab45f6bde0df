/*
 * Saves the GIF frame selected by the scene seek bar of a TenorSceneFragment as a PNG share file
 * and, on success, navigates to the editor with its content URI. A progress dialog is shown on the
 * main thread first and dismissed on the main thread in both outcomes, while the frame is encoded
 * on the caller's dispatcher.
 */
package app.sticker.ui

import android.graphics.Bitmap
import android.net.Uri
import androidx.core.content.FileProvider
import androidx.navigation.fragment.findNavController
import com.pelridex.stickerapp.frg.TenorSceneFragment
import com.pelridex.stickerapp.util.Actions
import app.stickers.PrefUtils
import java.io.FileOutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.navigation.EditorDirections

suspend fun sceneShareCoroutine(fragment: TenorSceneFragment) {
    withContext(Dispatchers.Main) {
        with(TenorSceneFragment) { fragment.showProgressDialog() }
    }

    // take the scene bitmap at index (slider value - 1)
    val bmp = fragment.gifFrames[fragment.binding!!.sceneSeekBar.value.toInt() - 1]

    // save the bitmap as PNG and get a shareable uri for it
    val sceneImageUri: Uri? = try {
        val context = fragment.context
        if (context != null) {
            val file = PrefUtils.createShareFile(context)
            if (file != null) {
                FileOutputStream(file).use { fos ->
                    bmp.compress(Bitmap.CompressFormat.PNG, 100, fos)
                    fos.flush()
                }
                // The authority is the package name plus ".provider", so it has to match the
                // declared FileProvider authority.
                FileProvider.getUriForFile(context, context.packageName + ".provider", file)
            } else {
                null
            }
        } else {
            null
        }
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }

    // dismiss the progress dialog and navigate
    if (sceneImageUri != null) {
        withContext(Dispatchers.Main) {
            val actions = EditorDirections(Actions.NEW_FROM_HOME, sceneImageUri, null, null, null)
            try {
                // Dismissal is skipped when binding is null and its exceptions are swallowed, so
                // navigation still runs.
                if (fragment.binding != null) {
                    fragment.progressDialog?.dismiss()
                }
            } catch (e: Exception) {
            }
            fragment.findNavController().navigate(actions)
        }
    } else {
        withContext(Dispatchers.Main) {
            try {
                if (fragment.binding != null) {
                    fragment.progressDialog?.dismiss()
                }
            } catch (e: Exception) {
            }
        }
    }
}
