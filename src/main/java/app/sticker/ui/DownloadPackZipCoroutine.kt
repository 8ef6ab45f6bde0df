/*
 * Downloads a pack's zip archive into a temporary file from a Firebase Storage bucket whose URL
 * comes from the stored preferences. The running task is handed to the fragment, and success,
 * progress and failure are reported back to it through listener objects.
 */
package app.sticker.ui

import android.content.Context
import android.net.Uri
import android.util.Log
import com.google.firebase.storage.FirebaseStorage
import com.pelridex.stickerapp.data.StickersPreferencesRepository
import app.stickers.PrefUtils
import java.io.File

suspend fun downloadPackZipCoroutine(context: Context, downloadFragment: DownloadPackFragment) {
    val dataStore  = PrefUtils.dataStore(context)
    val preferencesRepository = StickersPreferencesRepository(dataStore)
    val bucketUrl = preferencesRepository.fetchInitialPreferences()
        .storageBucket
    val pack = downloadFragment.pack
    Log.d("downloadPack Bucket", pack.identifier)
    Log.d("Bucket", bucketUrl)
    // Get a non-default Storage bucket
    val storage: FirebaseStorage = FirebaseStorage.getInstance(bucketUrl)
    storage.maxUploadRetryTimeMillis = 60000L
    storage.maxDownloadRetryTimeMillis = 60000L
    val reference = storage.reference
    // A null suffix makes createTempFile use its default suffix; the same file is given to the
    // success listener.
    val  outCacheFile = File.createTempFile("pack", null)
    val uiTask = reference.child("zip/${pack.identifier}/pack.zip")
        .getFile(Uri.fromFile(outCacheFile))
    // Stored on the fragment before the listeners are attached, giving it a handle to the running
    // task.
    downloadFragment.downloadTask = uiTask
    uiTask.addOnSuccessListener(DownloadSuccessListener(downloadFragment, outCacheFile))
        .addOnProgressListener(DownloadProgressListener2(downloadFragment))
        .addOnFailureListener(PackDownloadFailureListener(downloadFragment))
        .addOnCompleteListener(NoOpTaskListener())
}
