package download

import com.google.android.gms.tasks.OnFailureListener

/** A failed Tabs_v3 read leaves the stored categories as they are. */
class TabsFailureListener : OnFailureListener {
    override fun onFailure(e: Exception) {
        e.printStackTrace()
    }
}
