package app.sticker.ui

import android.net.Uri
import android.util.Log
import androidx.core.content.FileProvider
import com.pelridex.stickerapp.frg.PickerActionFragment
import kotlinx.coroutines.CoroutineScope
import java.io.File
import java.io.IOException

// Creates the image file and passes its content Uri to the launcher
internal class PhotoUriCoroutine(
    val fragment: PickerActionFragment
) : suspend (CoroutineScope) -> Unit {
	
	override suspend fun invoke(scope: CoroutineScope) {
		var file: File? = null
		try {
			file = fragment.createImageFile()
		}
		catch (e: IOException) {
			Log.e("PhotoUriCoroutine", "Could not create image file", e)
			return
		}
		// If createImageFile threw IOException, we return above, so the launcher never starts.
		val context = fragment.requireContext()
		val uri: Uri = FileProvider.getUriForFile(context, context.packageName + ".provider", file!!)
		fragment.getMultiPickLauncher.launch(uri)
	}
}
