/*
 * Decodes the image at uri on the IO dispatcher, saves it through saveBitmapToUri, and then adds
 * the result as a photo sticker on Main. A null bitmap or any exception yields null, which
 * addPhotoSticker reports with a failure toast.
 */
package com.pelridex.stickerapp.maker.frg

import android.net.Uri
import androidx.lifecycle.lifecycleScope
import imaging.BitmapUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

fun EditorFragment.loadImage(uri: Uri) {
    lifecycleScope.launch {
        val result = withContext(Dispatchers.IO) { try {
            uri.toString()
            BitmapUtils.loadBitmap(requireActivity(), uri)?.let { saveBitmapToUri(it) }
        } catch (e: Exception) {
            null
        } }

        withContext(Dispatchers.Main) {
            addPhotoSticker(result)
        }
    }
}
