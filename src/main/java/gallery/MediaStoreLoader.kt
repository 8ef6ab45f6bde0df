package gallery

import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.provider.MediaStore

/** Queries the device's images through MediaStore; one shared instance. */
class MediaStoreLoader(val context: Context) {
    /** The columns the gallery screen reads. */
    val projection = arrayOf(
        MediaStore.Images.Media._ID,
        MediaStore.Images.Media.DISPLAY_NAME,
        MediaStore.Images.Media.DATA,
        MediaStore.Images.Media.SIZE,
        MediaStore.Images.Media.DATE_MODIFIED,
        MediaStore.Images.Media.BUCKET_ID,
        MediaStore.Images.Media.BUCKET_DISPLAY_NAME
    )

    companion object {
        var instance: MediaStoreLoader? = null
        val contentUri: Uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        /** The most recent query's cursor. */
        var cursor: Cursor? = null
    }
}
