package app.data.queries;

import android.database.Cursor;

import com.pelridex.stickerapp.data.StickerPack;

import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

import lifecycle.LifecycleScopes;
import math.MathUtil;
import room.RoomSQLiteQuery;

/**
 * Maps the first row the same way as the non-releasing variant. Because the statement is released
 * at the end of call(), each instance is good for a single call.
 */
public final class StickerPackFirstReleasingCallable implements Callable {
    public final StickerDao_Impl dao;
    public final RoomSQLiteQuery statement;

    /**
     * This object takes over the statement and releases it after its one run, so the caller should
     * not release it too.
     */
    public StickerPackFirstReleasingCallable(StickerDao_Impl stickerDao_Impl, RoomSQLiteQuery roomSQLiteQuery) {
        this.dao = stickerDao_Impl;
        this.statement = roomSQLiteQuery;
    }

    @Override
    public final Object call() throws Exception {
        Cursor cursorQuery = LifecycleScopes.query(this.dao.database, this.statement, false);
        try {
            // Column positions are looked up by name before the row is read. The query must return
            // every column named here.
            int identifierIndex = MathUtil.getColumnIndexOrThrow(cursorQuery, "identifier");
            int nameIndex = MathUtil.getColumnIndexOrThrow(cursorQuery, "name");
            int publisherIndex = MathUtil.getColumnIndexOrThrow(cursorQuery, "publisher");
            int publisherEmailIndex = MathUtil.getColumnIndexOrThrow(cursorQuery, "publisherEmail");
            int publisherWebsiteIndex = MathUtil.getColumnIndexOrThrow(cursorQuery, "publisherWebsite");
            int privacyPolicyWebsiteIndex = MathUtil.getColumnIndexOrThrow(cursorQuery, "privacyPolicyWebsite");
            int licenseAgreementWebsiteIndex = MathUtil.getColumnIndexOrThrow(cursorQuery, "licenseAgreementWebsite");
            int imageDataVersionIndex = MathUtil.getColumnIndexOrThrow(cursorQuery, "imageDataVersion");
            int avoidCacheIndex = MathUtil.getColumnIndexOrThrow(cursorQuery, "avoidCache");
            int publisherOwnerIndex = MathUtil.getColumnIndexOrThrow(cursorQuery, "publisherOwner");
            int trayImageFileIndex = MathUtil.getColumnIndexOrThrow(cursorQuery, "trayImageFile");
            int androidPlayStoreLinkIndex = MathUtil.getColumnIndexOrThrow(cursorQuery, "androidPlayStoreLink");
            int iosAppStoreLinkIndex = MathUtil.getColumnIndexOrThrow(cursorQuery, "iosAppStoreLink");
            int isNewIndex = MathUtil.getColumnIndexOrThrow(cursorQuery, "isNew");
            int isAnimatedIndex = MathUtil.getColumnIndexOrThrow(cursorQuery, "isAnimated");
            int isFavoriteIndex = MathUtil.getColumnIndexOrThrow(cursorQuery, "isFavorite");
            int listIdIndex = MathUtil.getColumnIndexOrThrow(cursorQuery, "listId");
            int downloadsIndex = MathUtil.getColumnIndexOrThrow(cursorQuery, "downloads");
            int stickersCountIndex = MathUtil.getColumnIndexOrThrow(cursorQuery, "stickersCount");
            int downloadSizeIndex = MathUtil.getColumnIndexOrThrow(cursorQuery, "downloadSize");
            int createDateIndex = MathUtil.getColumnIndexOrThrow(cursorQuery, "createDate");
            int lastUpdateDateIndex = MathUtil.getColumnIndexOrThrow(cursorQuery, "lastUpdateDate");
            int tagsIndex = MathUtil.getColumnIndexOrThrow(cursorQuery, "tags");
            int previewImagesIndex = MathUtil.getColumnIndexOrThrow(cursorQuery, "previewImages");
            int packUrlIndex = MathUtil.getColumnIndexOrThrow(cursorQuery, "packUrl");
            int shareUrlIndex = MathUtil.getColumnIndexOrThrow(cursorQuery, "shareUrl");
            int telegramSchemeIndex = MathUtil.getColumnIndexOrThrow(cursorQuery, "telegramScheme");
            int isDownloadedIndex = MathUtil.getColumnIndexOrThrow(cursorQuery, "isDownloaded");
            int isWhiteListedIndex = MathUtil.getColumnIndexOrThrow(cursorQuery, "isWhiteListed");
            int trayImageUrlIndex = MathUtil.getColumnIndexOrThrow(cursorQuery, "trayImageUrl");
            int resourceUrlIndex = MathUtil.getColumnIndexOrThrow(cursorQuery, "resourceUrl");
            int isUploadedIndex = MathUtil.getColumnIndexOrThrow(cursorQuery, "isUploaded");
            // The pack stays null unless a first row exists, so an empty result returns null.
            StickerPack stickerPack = null;
            // resourceUrl is set only when its column is non-null, and otherwise stays null.
            String resourceUrl = null;
            if (cursorQuery.moveToFirst()) {
                String identifier = cursorQuery.isNull(identifierIndex) ? null : cursorQuery.getString(identifierIndex);
                String name = cursorQuery.isNull(nameIndex) ? null : cursorQuery.getString(nameIndex);
                String publisher = cursorQuery.isNull(publisherIndex) ? null : cursorQuery.getString(publisherIndex);
                String publisherEmail = cursorQuery.isNull(publisherEmailIndex) ? null : cursorQuery.getString(publisherEmailIndex);
                String publisherWebsite = cursorQuery.isNull(publisherWebsiteIndex) ? null : cursorQuery.getString(publisherWebsiteIndex);
                String privacyPolicyWebsite = cursorQuery.isNull(privacyPolicyWebsiteIndex) ? null : cursorQuery.getString(privacyPolicyWebsiteIndex);
                String licenseAgreementWebsite = cursorQuery.isNull(licenseAgreementWebsiteIndex) ? null : cursorQuery.getString(licenseAgreementWebsiteIndex);
                String imageDataVersion = cursorQuery.isNull(imageDataVersionIndex) ? null : cursorQuery.getString(imageDataVersionIndex);
                // Flags are stored as integers. Any nonzero value reads as true and 0 reads as
                // false, for every flag column.
                boolean avoidCache = cursorQuery.getInt(avoidCacheIndex) != 0;
                String publisherOwner = cursorQuery.isNull(publisherOwnerIndex) ? null : cursorQuery.getString(publisherOwnerIndex);
                String trayImageFile = cursorQuery.isNull(trayImageFileIndex) ? null : cursorQuery.getString(trayImageFileIndex);
                String androidPlayStoreLink = cursorQuery.isNull(androidPlayStoreLinkIndex) ? null : cursorQuery.getString(androidPlayStoreLinkIndex);
                String iosAppStoreLink = cursorQuery.isNull(iosAppStoreLinkIndex) ? null : cursorQuery.getString(iosAppStoreLinkIndex);
                boolean isNew = cursorQuery.getInt(isNewIndex) != 0;
                boolean isAnimated = cursorQuery.getInt(isAnimatedIndex) != 0;
                boolean isFavorite = cursorQuery.getInt(isFavoriteIndex) != 0;
                String listId = cursorQuery.isNull(listIdIndex) ? null : cursorQuery.getString(listIdIndex);
                // Counts and sizes are primitive longs read without a null check.
                long downloads = cursorQuery.getLong(downloadsIndex);
                long stickersCount = cursorQuery.getLong(stickersCountIndex);
                long downloadSize = cursorQuery.getLong(downloadSizeIndex);
                // A NULL date reaches the converter as null rather than 0, so an absent date stays
                // distinct from a timestamp of 0.
                Date createDate = this.dao.getConverter().fromTimestamp(cursorQuery.isNull(createDateIndex) ? null : Long.valueOf(cursorQuery.getLong(createDateIndex)));
                Date lastUpdateDate = this.dao.getConverter().fromTimestamp(cursorQuery.isNull(lastUpdateDateIndex) ? null : Long.valueOf(cursorQuery.getLong(lastUpdateDateIndex)));
                // Tags and preview images are single stored strings that the converter splits into
                // lists. NULL passes through as null.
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
                StickerPack pack = new StickerPack(identifier, name, publisher, publisherEmail, publisherWebsite, privacyPolicyWebsite, licenseAgreementWebsite, imageDataVersion, avoidCache, publisherOwner, trayImageFile, androidPlayStoreLink, iosAppStoreLink, isNew, isAnimated, isFavorite, listId, downloads, stickersCount, downloadSize, createDate, lastUpdateDate, tags, previewImages, packUrl, shareUrl, telegramScheme, isDownloaded, isWhiteListed, trayImageUrl, resourceUrl);
                // isUploaded is not a constructor argument, so it is set on the pack after it is
                // built.
                pack.setUploaded(cursorQuery.getInt(isUploadedIndex) != 0);
                stickerPack = pack;
            }
            return stickerPack;
        } finally {
            // This one-shot query releases its statement as soon as it has run.
            cursorQuery.close();
            // The cursor is closed before its statement is released, and both steps run even if
            // reading the row threw.
            this.statement.release();
        }
    }
}
