/*
 * Answers content URI requests using a UriMatcher built on StickerPackLoader.AUTHORITY. query
 * turns a pack row, or that pack's sticker list, from the Room database into a MatrixCursor.
 * openFile hands out read-only descriptors for files in a pack's directory. The last path segment
 * of a query URI is taken as the pack identifier. Inserts, deletes and updates are refused with
 * UnsupportedOperationException, so the data can only be read.
 */
package com.pelridex.stickerapp

import android.content.ContentProvider
import android.content.ContentValues
import android.content.UriMatcher
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.os.ParcelFileDescriptor
import app.stickers.StickerFileManager
import com.pelridex.stickerapp.db.StickersAppDatabase
import kotlinx.coroutines.runBlocking
import loader.StickerPackLoader
import java.io.File
import java.io.FileNotFoundException

/**
 * Serves the packs' files under content://com.pelridex.stickerapp.stickercontentprovider: the
 * app's screens load sticker images through these URIs (StickerPackLoader.getStickerUri), and
 * WhatsApp reads a pack's details (metadata/<id>), its stickers (stickers/<id>) and their files
 * (stickers_asset/<id>/<file>) when the app asks it to add the pack.
 */
class StickerContentProvider : ContentProvider() {

    /**
     * Codes 1 to 3 select the branch in query, openFile and getType. Each '*' matches exactly one
     * path segment, so an asset URI must carry the identifier and the file name, for example
     * stickers_asset/p1/01.webp.
     */
    private val matcher = UriMatcher(UriMatcher.NO_MATCH).apply {
        addURI(StickerPackLoader.AUTHORITY, "metadata/*", METADATA)
        addURI(StickerPackLoader.AUTHORITY, "stickers/*", STICKERS)
        addURI(StickerPackLoader.AUTHORITY, "stickers_asset/*/*", ASSET)
    }

    /**
     * Returns true with nothing to set up; the database is fetched on each query call instead.
     */
    override fun onCreate() = true

    override fun query(
        uri: Uri, projection: Array<out String>?, selection: String?,
        selectionArgs: Array<out String>?, sortOrder: String?
    ): Cursor? {
        // A URI with no path segment returns null before the database is opened. A URI that has a
        // segment but matches no pattern still fetches the dao, then falls to the else branch and
        // returns null.
        val identifier = uri.lastPathSegment ?: return null
        val dao = StickersAppDatabase.getDatabase(context!!).getDao()
        return when (matcher.match(uri)) {
            METADATA -> {
                val pack = dao.getPack(identifier)
                // Builds one row whose values line up with PACK_COLUMNS by position. The two
                // booleans are stored as 1 or 0.
                MatrixCursor(PACK_COLUMNS).apply {
                    addRow(arrayOf<Any>(
                        pack.identifier, pack.name, pack.publisher, pack.trayImageFile,
                        pack.androidPlayStoreLink, pack.iosAppStoreLink, pack.publisherEmail,
                        pack.publisherWebsite, pack.privacyPolicyWebsite, pack.licenseAgreementWebsite,
                        pack.imageDataVersion, if (pack.avoidCache) 1 else 0, if (pack.isAnimated) 1 else 0
                    ))
                }
            }
            STICKERS -> MatrixCursor(arrayOf("sticker_file_name", "sticker_emoji")).apply {
                // runBlocking waits for the suspending DAO call on the thread that called query.
                // Each sticker becomes one row with its emojis joined by commas, so a list of "a"
                // and "b" gives "a,b".
                for (sticker in runBlocking { dao.getStickersOfPack(identifier) }) {
                    addRow(arrayOf<Any>(sticker.fileName, sticker.emojis.joinToString(",")))
                }
            }
            else -> null
        }
    }

    override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor {
        // Only asset URIs have files behind them; metadata and sticker-list URIs are reported as
        // not found.
        if (matcher.match(uri) != ASSET) throw FileNotFoundException(uri.toString())
        val segments = uri.pathSegments
        // segments[1] is the pack identifier and segments[2] the file name, the two wildcard parts
        // of the asset pattern.
        val file = File(StickerFileManager.getPackDirectory(context!!, segments[1]), segments[2])
        // Requiring a regular file means a missing file or a directory gives FileNotFoundException
        // rather than failing in open.
        if (!file.isFile) throw FileNotFoundException(uri.toString())
        return ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY)
    }

    override fun getType(uri: Uri): String? = when (matcher.match(uri)) {
        METADATA -> "vnd.android.cursor.item/vnd.${StickerPackLoader.AUTHORITY}.metadata"
        STICKERS -> "vnd.android.cursor.dir/vnd.${StickerPackLoader.AUTHORITY}.stickers"
        // The type is decided by extension alone: anything not ending in .png, for example 01.webp
        // or tray.jpg, is reported as image/webp.
        ASSET -> if (uri.lastPathSegment!!.endsWith(".png")) "image/png" else "image/webp"
        else -> null
    }

    override fun insert(uri: Uri, values: ContentValues?): Uri? = throw UnsupportedOperationException()

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?): Int =
        throw UnsupportedOperationException()

    override fun update(
        uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<out String>?
    ): Int = throw UnsupportedOperationException()

    private companion object {
        const val METADATA = 1
        const val STICKERS = 2
        const val ASSET = 3
        val PACK_COLUMNS = arrayOf(
            "sticker_pack_identifier", "sticker_pack_name", "sticker_pack_publisher", "sticker_pack_icon",
            "android_play_store_link", "ios_app_download_link", "sticker_pack_publisher_email",
            "sticker_pack_publisher_website", "sticker_pack_privacy_policy_website",
            "sticker_pack_license_agreement_website", "image_data_version",
            "whatsapp_will_not_cache_stickers", "animated_sticker_pack"
        )
    }
}
