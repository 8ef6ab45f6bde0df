package app.editor

import androidx.appcompat.app.AppCompatActivity
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.pelridex.stickerapp.wrk.DownloadStickersCollectionWorker

/** Pack type of a decoration pack (downloaded into filesDir/dec_packs/<id>). */
const val ST_PACK_TYPE_DEC = 2

/**
 * Starts a one-off download of a decoration pack with DownloadStickersCollectionWorker, unique per
 * pack id. needsNetwork asks for a connected network before it runs.
 */
object OneOffTask {

    @JvmStatic
    fun startOneOffTask(activity: AppCompatActivity, packId: String?, packType: Int, needsNetwork: Boolean) {
        if (packId == null || packType != ST_PACK_TYPE_DEC) return
        val url = (System.getProperty("stubs.server") ?: "https://downloads.example/") + "dec_packs_v2/$packId/package.zip"
        val inputData = Data.Builder().putString("PACK_ID", packId).putString("PACK_URL", url).build()
        val builder = OneTimeWorkRequest.Builder(DownloadStickersCollectionWorker::class.java)
            .setInputData(inputData)
            .addTag("DownloadStickersCollectionWorker")
        if (needsNetwork) {
            builder.setConstraints(Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build())
        }
        WorkManager.getInstance(activity.applicationContext)
            .enqueueUniqueWork("dec_pack_$packId", ExistingWorkPolicy.KEEP, builder.build())
    }
}
