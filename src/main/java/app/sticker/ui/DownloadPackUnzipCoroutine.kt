package app.sticker.ui

import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import app.stickers.StickerFileManager
import com.pelridex.stickerapp.db.StickersAppDatabase
import extract.ZipPackExtractor
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File
import java.io.FileInputStream
import kotlin.coroutines.Continuation

/**
 * The step after DownloadPackFragment's zip download: unpacks the zip into the pack's folder,
 * stores the pack and its stickers, writes its contents files, then hands the pack back through
 * the "download_tag" result (camera_result_key true when all of it worked) and dismisses.
 */
class DownloadPackCoroutine(
    private val fragment: DownloadPackFragment,
    private val file: File,
    continuation: Continuation<*>?
) {
    suspend fun invokeSuspend() {
        val context = fragment.context ?: return
        val pack = fragment.pack
        val done = runCatching {
            val packDir = StickerFileManager.getPackDirectory(context, pack.identifier)
            FileInputStream(file).use { ZipPackExtractor(it.fd, packDir.absolutePath).extractPack() }
            file.delete()
            // Fills pack.stickers from the folder and writes contents.json.
            fragment.saveContentsJson()
            pack.isDownloaded = true
            val dao = StickersAppDatabase.getInstance(context).dao
            dao.insert(pack)
            dao.insertStickers(pack.stickers)
            // contents.json and contents2.json from the stored rows; isPackDownloaded reads the latter.
            StickerFileManager.syncPack(context, pack)
        }.onFailure { it.printStackTrace() }.isSuccess
        withContext(Dispatchers.Main) {
            if (fragment.binding != null) {
                fragment.setFragmentResult("download_tag", bundleOf("camera_result_key" to done, "PACK" to pack))
                fragment.dismiss()
            }
        }
    }
}
