/*
 * Loads the emoji list for the cats screen and binds it to the fragment's recycler view as a
 * horizontal list. It reads a JSON model from the app's files directory when that file exists. If
 * the file is missing, or reading or parsing throws, it falls back to loadEmojiModel(). The UI
 * work is moved to the main dispatcher, so this can be called from a background coroutine. The
 * list is hidden when no model results.
 */
package app.sticker.ui

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.Gson
import com.pelridex.stickerapp.R
import com.pelridex.stickerapp.data.EmojiItemDecoration
import com.pelridex.stickerapp.data.EmojiModel
import com.pelridex.stickerapp.frg.CatsFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.BufferedReader
import java.io.File
import java.io.FileInputStream
import java.io.InputStreamReader

suspend fun CatsFragment.loadEmojis() {
    var model: EmojiModel?
    var jsonString: StringBuilder = StringBuilder()

    try {
        // With a null context the parent is null, and the name is then treated as a relative path.
        val file = File(context?.filesDir?.absolutePath, "emojiModel.json")
        if (file.exists()) {
            val inputStream = FileInputStream(file)
            val streamReader = InputStreamReader(inputStream)
            val reader = BufferedReader(streamReader)

            try {
                var s: String?
                while (reader.readLine().also { s = it } != null) {
                    jsonString.append(s)
                }

                val gson = Gson()
                // A null result throws here and falls back to the built-in model
                val emojiModel: EmojiModel = gson.fromJson(jsonString.toString(), EmojiModel::class.java)
                model = emojiModel
            } finally {
                reader.close()
            }
        } else {
            model = loadEmojiModel()
        }

    } catch (e: Exception) {
        model = loadEmojiModel()
    }

    withContext(Dispatchers.Main) {
        // model can still be null here if loadEmojiModel() returns null.
        if (model != null) {
            binding!!.recyclerView.adapter = emojisTextAdapter

            val spacingInPixels = resources.getDimensionPixelSize(R.dimen.remove_color_spacing)
            val itemDecoration = EmojiItemDecoration(spacingInPixels)

            binding!!.recyclerView.addItemDecoration(itemDecoration)

            binding!!.recyclerView.layoutManager =
                LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
            emojisTextAdapter.submitList(model.getEmojis())
        }
        if (model == null) {
            binding!!.recyclerView.visibility = View.GONE
        }
    }
}
