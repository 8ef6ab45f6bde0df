package download

import com.google.android.gms.tasks.OnSuccessListener
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.QuerySnapshot
import com.pelridex.stickerapp.wrk.DownloadWorker
import kotlinx.coroutines.launch

/**
 * Tabs_v3 read: each tab becomes a PackList row, then the Packs_v3 documents are read and stored
 * as StickerPack rows (those DownloadWorker.toStickerPack refuses are left out). [list] collects
 * what was stored.
 */
class TabsSuccessListener(
    private val worker: DownloadWorker,
    private val list: MutableList<Any>,
    private val firestore: FirebaseFirestore
) : OnSuccessListener<QuerySnapshot> {
    override fun onSuccess(snapshot: QuerySnapshot) {
        val tabs = snapshot.map { DownloadWorker.toPackList(it) }
        list.addAll(tabs)
        worker.scope.launch {
            worker.repository.saveLists(tabs)
            firestore.collection("Packs_v3").get()
                .addOnSuccessListener { packsSnapshot ->
                    val packs = packsSnapshot.mapNotNull { DownloadWorker.toStickerPack(it) }
                    list.addAll(packs)
                    worker.scope.launch { worker.repository.savePacks(packs) }
                }
                .addOnFailureListener(PackFailureListener())
        }
    }
}
