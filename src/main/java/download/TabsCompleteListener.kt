/*
 * Writes one debug line under the DownloadWorker tag when the query task finishes.
 */
package download

import android.util.Log
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.firestore.QuerySnapshot

/** Logs the end of the Tabs_v3 read. */
class TabsCompleteListener : OnCompleteListener<QuerySnapshot> {
    /**
     * Runs after success and after failure alike, so isSuccessful tells which one happened.
     */
    override fun onComplete(task: Task<QuerySnapshot>) {
        Log.d("DownloadWorker", "Tabs_v3 read, success: " + task.isSuccessful)
    }
}
