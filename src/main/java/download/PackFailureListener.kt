package download

import com.google.android.gms.tasks.OnFailureListener

/** A failed Packs_v3 read leaves the stored packs as they are. */
class PackFailureListener : OnFailureListener {
    override fun onFailure(e: Exception) {
        e.printStackTrace()
    }
}
