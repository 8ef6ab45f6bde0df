/*
 * Runs a prepared Room query once on the DAO's database and turns the first result row into a
 * StickerPack, or returns null when there is no row. The mapping matches StickerPackFirstCallable
 * column for column: 32 columns are looked up by name, strings are null-checked, booleans are read
 * as nonzero integers, dates and lists pass through the DAO's converter, and isUploaded is set
 * after construction. Its finally block both closes the cursor and releases the statement, so each
 * instance supports a single call() and has no finalize(). Mapping errors reach the caller after
 * that cleanup.
 */
package app.data.queries;

import android.database.Cursor;

import com.pelridex.stickerapp.data.StickerPack;

import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.room.util.DBUtil;
import androidx.room.util.CursorUtil;
import androidx.room.RoomSQLiteQuery;

public final class StickerPackFirstReleasingCallable implements Callable {
    /**
     * Source of the database the query runs on and of the converter used for the date and list
     * columns.
     */
    public final StickerDao_Impl dao;
    /**
     * Executed as given and released at the end of call(); nothing in this class binds its
     * arguments.
     */
    public final RoomSQLiteQuery statement;

    public StickerPackFirstReleasingCallable(StickerDao_Impl stickerDao_Impl, RoomSQLiteQuery roomSQLiteQuery) {
        this.dao = stickerDao_Impl;
        this.statement = roomSQLiteQuery;
    }

    @Override
    public final Object call() throws Exception {
        // Opened before the try, so if the query itself throws, neither the close nor the release
        // in the finally runs.
        Cursor cursorQuery = DBUtil.query(this.dao.database, this.statement, false);
        try {
            // Throws if the result set lacks the named column, so a query that selects fewer
            // columns fails here, before any row is read, and the finally still closes and
            // releases.
            int identifierIndex = CursorUtil.getColumnIndexOrThrow(cursorQuery, "identifier");
            int nameIndex = CursorUtil.getColumnIndexOrThrow(cursorQuery, "name");
            int publisherIndex = CursorUtil.getColumnIndexOrThrow(cursorQuery, "publisher");
            int publisherEmailIndex = CursorUtil.getColumnIndexOrThrow(cursorQuery, "publisherEmail");
            int publisherWebsiteIndex = CursorUtil.getColumnIndexOrThrow(cursorQuery, "publisherWebsite");
            int privacyPolicyWebsiteIndex = CursorUtil.getColumnIndexOrThrow(cursorQuery, "privacyPolicyWebsite");
            int licenseAgreementWebsiteIndex = CursorUtil.getColumnIndexOrThrow(cursorQuery, "licenseAgreementWebsite");
            int imageDataVersionIndex = CursorUtil.getColumnIndexOrThrow(cursorQuery, "imageDataVersion");
            int avoidCacheIndex = CursorUtil.getColumnIndexOrThrow(cursorQuery, "avoidCache");
            int publisherOwnerIndex = CursorUtil.getColumnIndexOrThrow(cursorQuery, "publisherOwner");
            int trayImageFileIndex = CursorUtil.getColumnIndexOrThrow(cursorQuery, "trayImageFile");
            int androidPlayStoreLinkIndex = CursorUtil.getColumnIndexOrThrow(cursorQuery, "androidPlayStoreLink");
            int iosAppStoreLinkIndex = CursorUtil.getColumnIndexOrThrow(cursorQuery, "iosAppStoreLink");
            int isNewIndex = CursorUtil.getColumnIndexOrThrow(cursorQuery, "isNew");
            int isAnimatedIndex = CursorUtil.getColumnIndexOrThrow(cursorQuery, "isAnimated");
            int isFavoriteIndex = CursorUtil.getColumnIndexOrThrow(cursorQuery, "isFavorite");
            int listIdIndex = CursorUtil.getColumnIndexOrThrow(cursorQuery, "listId");
            int downloadsIndex = CursorUtil.getColumnIndexOrThrow(cursorQuery, "downloads");
            int stickersCountIndex = CursorUtil.getColumnIndexOrThrow(cursorQuery, "stickersCount");
            int downloadSizeIndex = CursorUtil.getColumnIndexOrThrow(cursorQuery, "downloadSize");
            int createDateIndex = CursorUtil.getColumnIndexOrThrow(cursorQuery, "createDate");
            int lastUpdateDateIndex = CursorUtil.getColumnIndexOrThrow(cursorQuery, "lastUpdateDate");
            int tagsIndex = CursorUtil.getColumnIndexOrThrow(cursorQuery, "tags");
            int previewImagesIndex = CursorUtil.getColumnIndexOrThrow(cursorQuery, "previewImages");
            int packUrlIndex = CursorUtil.getColumnIndexOrThrow(cursorQuery, "packUrl");
            int shareUrlIndex = CursorUtil.getColumnIndexOrThrow(cursorQuery, "shareUrl");
            int telegramSchemeIndex = CursorUtil.getColumnIndexOrThrow(cursorQuery, "telegramScheme");
            int isDownloadedIndex = CursorUtil.getColumnIndexOrThrow(cursorQuery, "isDownloaded");
            int isWhiteListedIndex = CursorUtil.getColumnIndexOrThrow(cursorQuery, "isWhiteListed");
            int trayImageUrlIndex = CursorUtil.getColumnIndexOrThrow(cursorQuery, "trayImageUrl");
            int resourceUrlIndex = CursorUtil.getColumnIndexOrThrow(cursorQuery, "resourceUrl");
            int isUploadedIndex = CursorUtil.getColumnIndexOrThrow(cursorQuery, "isUploaded");
            // Both start as null, so an empty result returns null and a NULL resourceUrl column
            // leaves that constructor argument null.
            StickerPack stickerPack = null;
            String resourceUrl = null;
            // Reads only the first row; any extra rows are ignored.
            if (cursorQuery.moveToFirst()) {
                String identifier = cursorQuery.isNull(identifierIndex) ? null : cursorQuery.getString(identifierIndex);
                String name = cursorQuery.isNull(nameIndex) ? null : cursorQuery.getString(nameIndex);
                String publisher = cursorQuery.isNull(publisherIndex) ? null : cursorQuery.getString(publisherIndex);
                String publisherEmail = cursorQuery.isNull(publisherEmailIndex) ? null : cursorQuery.getString(publisherEmailIndex);
                String publisherWebsite = cursorQuery.isNull(publisherWebsiteIndex) ? null : cursorQuery.getString(publisherWebsiteIndex);
                String privacyPolicyWebsite = cursorQuery.isNull(privacyPolicyWebsiteIndex) ? null : cursorQuery.getString(privacyPolicyWebsiteIndex);
                String licenseAgreementWebsite = cursorQuery.isNull(licenseAgreementWebsiteIndex) ? null : cursorQuery.getString(licenseAgreementWebsiteIndex);
                String imageDataVersion = cursorQuery.isNull(imageDataVersionIndex) ? null : cursorQuery.getString(imageDataVersionIndex);
                // Any nonzero integer, for example 1 or 5, becomes true and 0 becomes false.
                // Booleans and the long columns below are read without a null check.
                boolean avoidCache = cursorQuery.getInt(avoidCacheIndex) != 0;
                String publisherOwner = cursorQuery.isNull(publisherOwnerIndex) ? null : cursorQuery.getString(publisherOwnerIndex);
                String trayImageFile = cursorQuery.isNull(trayImageFileIndex) ? null : cursorQuery.getString(trayImageFileIndex);
                String androidPlayStoreLink = cursorQuery.isNull(androidPlayStoreLinkIndex) ? null : cursorQuery.getString(androidPlayStoreLinkIndex);
                String iosAppStoreLink = cursorQuery.isNull(iosAppStoreLinkIndex) ? null : cursorQuery.getString(iosAppStoreLinkIndex);
                boolean isNew = cursorQuery.getInt(isNewIndex) != 0;
                boolean isAnimated = cursorQuery.getInt(isAnimatedIndex) != 0;
                boolean isFavorite = cursorQuery.getInt(isFavoriteIndex) != 0;
                String listId = cursorQuery.isNull(listIdIndex) ? null : cursorQuery.getString(listIdIndex);
                long downloads = cursorQuery.getLong(downloadsIndex);
                long stickersCount = cursorQuery.getLong(stickersCountIndex);
                long downloadSize = cursorQuery.getLong(downloadSizeIndex);
                // The value is boxed only when the column is non-NULL, so the converter gets null
                // rather than a timestamp of 0.
                Date createDate = this.dao.getConverter().fromTimestamp(cursorQuery.isNull(createDateIndex) ? null : Long.valueOf(cursorQuery.getLong(createDateIndex)));
                Date lastUpdateDate = this.dao.getConverter().fromTimestamp(cursorQuery.isNull(lastUpdateDateIndex) ? null : Long.valueOf(cursorQuery.getLong(lastUpdateDateIndex)));
                // The converter turns the stored string into a list; a NULL column is passed to it
                // as null.
                List<String> tags = this.dao.getConverter().stringToStringList(cursorQuery.isNull(tagsIndex) ? null : cursorQuery.getString(tagsIndex));
                List<String> previewImages = this.dao.getConverter().stringToStringList(cursorQuery.isNull(previewImagesIndex) ? null : cursorQuery.getString(previewImagesIndex));
                String packUrl = cursorQuery.isNull(packUrlIndex) ? null : cursorQuery.getString(packUrlIndex);
                String shareUrl = cursorQuery.isNull(shareUrlIndex) ? null : cursorQuery.getString(shareUrlIndex);
                String telegramScheme = cursorQuery.isNull(telegramSchemeIndex) ? null : cursorQuery.getString(telegramSchemeIndex);
                boolean isDownloaded = cursorQuery.getInt(isDownloadedIndex) != 0;
                boolean isWhiteListed = cursorQuery.getInt(isWhiteListedIndex) != 0;
                String trayImageUrl = cursorQuery.isNull(trayImageUrlIndex) ? null : cursorQuery.getString(trayImageUrlIndex);
                if (!cursorQuery.isNull(resourceUrlIndex)) {
                    resourceUrl = cursorQuery.getString(resourceUrlIndex);
                }
                // Constructor arguments are positional and most are Strings, so a reordering would
                // still compile but would store values in the wrong fields.
                StickerPack pack = new StickerPack(identifier, name, publisher, publisherEmail, publisherWebsite, privacyPolicyWebsite, licenseAgreementWebsite, imageDataVersion, avoidCache, publisherOwner, trayImageFile, androidPlayStoreLink, iosAppStoreLink, isNew, isAnimated, isFavorite, listId, downloads, stickersCount, downloadSize, createDate, lastUpdateDate, tags, previewImages, packUrl, shareUrl, telegramScheme, isDownloaded, isWhiteListed, trayImageUrl, resourceUrl);
                // isUploaded is not a constructor parameter and is set separately from the same
                // row.
                pack.setUploaded(cursorQuery.getInt(isUploadedIndex) != 0);
                stickerPack = pack;
            }
            // Returned from inside the try, so the finally still closes and releases before the
            // caller receives the pack.
            return stickerPack;
        } finally {
            // This one-shot query releases its statement as soon as it has run.
            cursorQuery.close();
            // After this the statement has been handed back, so calling call() a second time on
            // the same instance would run a released query.
            this.statement.release();
        }
    }
}
