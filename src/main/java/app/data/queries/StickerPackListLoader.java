/*
 * Maps each row of a bound Room query into a StickerPack and returns them as a list. call()
 * queries the StickerDao_Impl's database field and resolves 32 columns by name. It converts each
 * row field by field, using the dao's converter for dates and list text. The uploaded flag is set
 * after each pack is constructed. The cursor is closed per call; the query stays bound until
 * finalize().
 */
package app.data.queries;

import android.database.Cursor;

import com.pelridex.stickerapp.data.StickerPack;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.room.util.CursorUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Runs the sticker pack query and maps every row of the cursor into a {@link StickerPack}.
 */
public final class StickerPackListLoader implements Callable {

    /**
     * Gives call() both the database to query and the converter for dates and lists.
     */
    public final StickerDao_Impl database;
    /**
     * Held until finalize(), so repeated call() invocations reuse the same bindings.
     */
    public final RoomSQLiteQuery query;

    /**
     * Construction has no side effects; the query runs only when call() is invoked.
     */
    public StickerPackListLoader(StickerDao_Impl stickerDao_impl, RoomSQLiteQuery acquire) {
        this.database = stickerDao_impl;
        this.query = acquire;
    }

    /**
     * Returns a raw Object holding an ArrayList of StickerPack.
     */
    @Override
    public final Object call() throws Exception {
        StickerDao_Impl dao = this.database;
        RoomSQLiteQuery sqlQuery = this.query;
        // The third argument, false, tells Room not to copy the cursor before the loop reads it.
        Cursor cursor = DBUtil.query(dao.database, sqlQuery, false);

        // The cursor is closed in finally, whether the loop completes or throws.
        try {
            // A missing column name throws before any row is read, so every one of these 32 names
            // must appear in the result.
            int identifierIndex = CursorUtil.getColumnIndexOrThrow(cursor, "identifier");
            int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
            int publisherIndex = CursorUtil.getColumnIndexOrThrow(cursor, "publisher");
            int publisherEmailIndex = CursorUtil.getColumnIndexOrThrow(cursor, "publisherEmail");
            int publisherWebsiteIndex = CursorUtil.getColumnIndexOrThrow(cursor, "publisherWebsite");
            int privacyPolicyWebsiteIndex = CursorUtil.getColumnIndexOrThrow(cursor, "privacyPolicyWebsite");
            int licenseAgreementWebsiteIndex = CursorUtil.getColumnIndexOrThrow(cursor, "licenseAgreementWebsite");
            int imageDataVersionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "imageDataVersion");
            int avoidCacheIndex = CursorUtil.getColumnIndexOrThrow(cursor, "avoidCache");
            int publisherOwnerIndex = CursorUtil.getColumnIndexOrThrow(cursor, "publisherOwner");
            int trayImageFileIndex = CursorUtil.getColumnIndexOrThrow(cursor, "trayImageFile");
            int androidPlayStoreLinkIndex = CursorUtil.getColumnIndexOrThrow(cursor, "androidPlayStoreLink");
            int iosAppStoreLinkIndex = CursorUtil.getColumnIndexOrThrow(cursor, "iosAppStoreLink");
            int isNewIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isNew");
            int isAnimatedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isAnimated");
            int isFavoriteIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isFavorite");
            int listIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "listId");
            int downloadsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "downloads");
            int stickersCountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "stickersCount");
            int downloadSizeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "downloadSize");
            int createDateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "createDate");
            int lastUpdateDateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lastUpdateDate");
            int tagsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "tags");
            int previewImagesIndex = CursorUtil.getColumnIndexOrThrow(cursor, "previewImages");
            int packUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "packUrl");
            int shareUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "shareUrl");
            int telegramSchemeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "telegramScheme");
            int isDownloadedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isDownloaded");
            int isWhiteListedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isWhiteListed");
            int trayImageUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "trayImageUrl");
            int resourceUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "resourceUrl");
            int isUploadedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isUploaded");
            // Sized from the row count, so zero rows give an empty list.
            ArrayList<StickerPack> packs = new ArrayList<>(cursor.getCount());

            // The first moveToNext() moves from before-first onto row one, and the loop ends when
            // rows run out.
            while (cursor.moveToNext()) {
                // A NULL text column becomes a Java null rather than going through getString.
                String identifier;
                if (cursor.isNull(identifierIndex)) {
                    identifier = null;
                } else {
                    identifier = cursor.getString(identifierIndex);
                }

                String name;
                if (cursor.isNull(nameIndex)) {
                    name = null;
                } else {
                    name = cursor.getString(nameIndex);
                }

                String publisher;
                if (cursor.isNull(publisherIndex)) {
                    publisher = null;
                } else {
                    publisher = cursor.getString(publisherIndex);
                }

                String publisherEmail;
                if (cursor.isNull(publisherEmailIndex)) {
                    publisherEmail = null;
                } else {
                    publisherEmail = cursor.getString(publisherEmailIndex);
                }

                String publisherWebsite;
                if (cursor.isNull(publisherWebsiteIndex)) {
                    publisherWebsite = null;
                } else {
                    publisherWebsite = cursor.getString(publisherWebsiteIndex);
                }

                String privacyPolicyWebsite;
                if (cursor.isNull(privacyPolicyWebsiteIndex)) {
                    privacyPolicyWebsite = null;
                } else {
                    privacyPolicyWebsite = cursor.getString(privacyPolicyWebsiteIndex);
                }

                String licenseAgreementWebsite;
                if (cursor.isNull(licenseAgreementWebsiteIndex)) {
                    licenseAgreementWebsite = null;
                } else {
                    licenseAgreementWebsite = cursor.getString(licenseAgreementWebsiteIndex);
                }

                String imageDataVersion;
                if (cursor.isNull(imageDataVersionIndex)) {
                    imageDataVersion = null;
                } else {
                    imageDataVersion = cursor.getString(imageDataVersionIndex);
                }

                // A stored 0 gives false; 1 or any other nonzero value gives true.
                boolean avoidCache;
                if (cursor.getInt(avoidCacheIndex) != 0) {
                    avoidCache = true;
                } else {
                    avoidCache = false;
                }

                // Same null-checked string read as the earlier text columns.
                String publisherOwner;
                if (cursor.isNull(publisherOwnerIndex)) {
                    publisherOwner = null;
                } else {
                    publisherOwner = cursor.getString(publisherOwnerIndex);
                }

                String trayImageFile;
                if (cursor.isNull(trayImageFileIndex)) {
                    trayImageFile = null;
                } else {
                    trayImageFile = cursor.getString(trayImageFileIndex);
                }

                String androidPlayStoreLink;
                if (cursor.isNull(androidPlayStoreLinkIndex)) {
                    androidPlayStoreLink = null;
                } else {
                    androidPlayStoreLink = cursor.getString(androidPlayStoreLinkIndex);
                }

                String iosAppStoreLink;
                if (cursor.isNull(iosAppStoreLinkIndex)) {
                    iosAppStoreLink = null;
                } else {
                    iosAppStoreLink = cursor.getString(iosAppStoreLinkIndex);
                }

                // isNew, isAnimated and isFavorite all use the nonzero-is-true rule.
                boolean isNew;
                if (cursor.getInt(isNewIndex) != 0) {
                    isNew = true;
                } else {
                    isNew = false;
                }

                boolean isAnimated;
                if (cursor.getInt(isAnimatedIndex) != 0) {
                    isAnimated = true;
                } else {
                    isAnimated = false;
                }

                boolean isFavorite;
                if (cursor.getInt(isFavoriteIndex) != 0) {
                    isFavorite = true;
                } else {
                    isFavorite = false;
                }

                // Read as a string like the other identifiers.
                String listId;
                if (cursor.isNull(listIdIndex)) {
                    listId = null;
                } else {
                    listId = cursor.getString(listIdIndex);
                }

                // Counts use primitive getLong without an isNull test.
                long downloads = cursor.getLong(downloadsIndex);
                long stickersCount = cursor.getLong(stickersCountIndex);
                long downloadSize = cursor.getLong(downloadSizeIndex);
                // A nullable Long carries a NULL date into the converter as null.
                Long createTimestamp;
                if (cursor.isNull(createDateIndex)) {
                    createTimestamp = null;
                } else {
                    createTimestamp = cursor.getLong(createDateIndex);
                }

                // The converter turns the timestamp into the Date passed to the pack.
                Date createDate = dao.getConverter().fromTimestamp(createTimestamp);
                Long lastUpdateTimestamp;
                if (cursor.isNull(lastUpdateDateIndex)) {
                    lastUpdateTimestamp = null;
                } else {
                    lastUpdateTimestamp = cursor.getLong(lastUpdateDateIndex);
                }

                // Same conversion, applied to the last-update timestamp.
                Date lastUpdateDate = dao.getConverter().fromTimestamp(lastUpdateTimestamp);
                String tagsValue;
                if (cursor.isNull(tagsIndex)) {
                    tagsValue = null;
                } else {
                    tagsValue = cursor.getString(tagsIndex);
                }

                // The converter splits the stored tags string into a list.
                List<String> tags = dao.getConverter().stringToStringList(tagsValue);
                String previewImagesValue;
                if (cursor.isNull(previewImagesIndex)) {
                    previewImagesValue = null;
                } else {
                    previewImagesValue = cursor.getString(previewImagesIndex);
                }

                // Preview image text goes through the same string-to-list conversion.
                List<String> previewImages = dao.getConverter().stringToStringList(previewImagesValue);
                String packUrl;
                if (cursor.isNull(packUrlIndex)) {
                    packUrl = null;
                } else {
                    packUrl = cursor.getString(packUrlIndex);
                }

                String shareUrl;
                if (cursor.isNull(shareUrlIndex)) {
                    shareUrl = null;
                } else {
                    shareUrl = cursor.getString(shareUrlIndex);
                }

                String telegramScheme;
                if (cursor.isNull(telegramSchemeIndex)) {
                    telegramScheme = null;
                } else {
                    telegramScheme = cursor.getString(telegramSchemeIndex);
                }

                // The downloaded and whitelisted flags follow the same 0/nonzero rule.
                boolean isDownloaded;
                if (cursor.getInt(isDownloadedIndex) != 0) {
                    isDownloaded = true;
                } else {
                    isDownloaded = false;
                }

                boolean isWhiteListed;
                if (cursor.getInt(isWhiteListedIndex) != 0) {
                    isWhiteListed = true;
                } else {
                    isWhiteListed = false;
                }

                String trayImageUrl;
                if (cursor.isNull(trayImageUrlIndex)) {
                    trayImageUrl = null;
                } else {
                    trayImageUrl = cursor.getString(trayImageUrlIndex);
                }

                String resourceUrl;
                if (cursor.isNull(resourceUrlIndex)) {
                    resourceUrl = null;
                } else {
                    resourceUrl = cursor.getString(resourceUrlIndex);
                }

                // The 31 values are positional, and neighbouring Strings or booleans can be
                // swapped without a compile error, so keep this order aligned with StickerPack's
                // constructor.
                StickerPack pack = new StickerPack(
                        identifier,
                        name,
                        publisher,
                        publisherEmail,
                        publisherWebsite,
                        privacyPolicyWebsite,
                        licenseAgreementWebsite,
                        imageDataVersion,
                        avoidCache,
                        publisherOwner,
                        trayImageFile,
                        androidPlayStoreLink,
                        iosAppStoreLink,
                        isNew,
                        isAnimated,
                        isFavorite,
                        listId,
                        downloads,
                        stickersCount,
                        downloadSize,
                        createDate,
                        lastUpdateDate,
                        tags,
                        previewImages,
                        packUrl,
                        shareUrl,
                        telegramScheme,
                        isDownloaded,
                        isWhiteListed,
                        trayImageUrl,
                        resourceUrl);

                // Not one of the constructor's parameters, so it is set on the built pack instead.
                boolean isUploaded;
                if (cursor.getInt(isUploadedIndex) != 0) {
                    isUploaded = true;
                } else {
                    isUploaded = false;
                }

                // Setting the flag before add means no partly filled pack reaches the list.
                pack.setUploaded(isUploaded);
                packs.add(pack);
            }

            // The list keeps the row order of the SQL result.
            return packs;
        } finally {
            cursor.close();
        }
    }

    /**
     * The query is released at finalization rather than after each call, so call() can run again
     * on the same bindings.
     */
    @Override
    public final void finalize() {
        // Hands the query back to Room's pool for reuse.
        this.query.release();
    }
}
