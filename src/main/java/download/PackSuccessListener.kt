package download

import com.google.android.gms.tasks.OnSuccessListener
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.FirebaseFirestore
import com.pelridex.stickerapp.data.StickerPack
import com.pelridex.stickerapp.wrk.DownloadWorker
import kotlinx.coroutines.launch

/**
 * The Packs_v3 document of a stored pack: its counts and links replace the stored ones and the pack
 * is written back, then added to [list]. A document that does not exist changes nothing.
 */
class PackSuccessListener(
    private val firestore: FirebaseFirestore,
    private val pack: StickerPack,
    private val worker: DownloadWorker,
    private val list: MutableList<*>
) : OnSuccessListener<DocumentSnapshot> {
    override fun onSuccess(document: DocumentSnapshot) {
        val data = document.data ?: return
        (data["downloads"] as? Long)?.let { pack.downloads = it }
        (data["stickers_count"] as? Long)?.let { pack.stickersCount = it }
        (data["share_url"] as? String)?.let { pack.shareUrl = it }
        (data["dynamic_link"] as? String)?.let { pack.shareUrl = it }
        @Suppress("UNCHECKED_CAST")
        (list as MutableList<Any>).add(pack)
        worker.scope.launch { worker.repository.savePacks(listOf(pack)) }
    }
}
