/*
 * Runs a prepared Room query on the DAO's database and turns the first result row, if there is
 * one, into a StickerPack; with no rows it returns null. call() opens a cursor, looks up all 32
 * column indexes by name, reads one row, and closes the cursor in a finally block whether mapping
 * succeeds or throws. Date and list columns go through the converter obtained from the DAO, while
 * strings, booleans and longs are read straight from the cursor. The statement is not released
 * inside call(), so it stays usable for repeated calls until finalize() releases it.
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

public final class StickerPackFirstCallable implements Callable {
    /**
     * Supplies both the database the query runs against and the converter used for the date and
     * list columns.
     */
    public final StickerDao_Impl dao;
    /**
     * Prepared query that call() executes as given; nothing in this class binds or changes its
     * arguments.
     */
    public final RoomSQLiteQuery statement;

    public StickerPackFirstCallable(StickerDao_Impl dao, RoomSQLiteQuery statement) {
        this.dao = dao;
        this.statement = statement;
    }

    @Override
    public final Object call() throws Exception {
        StickerPack _result;
        // Opened before the try, so a failure in the query itself skips the finally; once the
        // cursor exists, every later path closes it, and an exception from a column lookup or
        // conversion still reaches the caller after the close.
        Cursor _cursor = DBUtil.query(this.dao.database, this.statement, false);
        try {
            // Each lookup throws if the result set lacks that column, so a query that selects
            // fewer than these 32 columns fails here, before any row is read.
            int _cursorIndexOfIdentifier = CursorUtil.getColumnIndexOrThrow(_cursor, "identifier");
            int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            int _cursorIndexOfPublisher = CursorUtil.getColumnIndexOrThrow(_cursor, "publisher");
            int _cursorIndexOfPublisherEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "publisherEmail");
            int _cursorIndexOfPublisherWebsite = CursorUtil.getColumnIndexOrThrow(_cursor, "publisherWebsite");
            int _cursorIndexOfPrivacyPolicyWebsite = CursorUtil.getColumnIndexOrThrow(_cursor, "privacyPolicyWebsite");
            int _cursorIndexOfLicenseAgreementWebsite = CursorUtil.getColumnIndexOrThrow(_cursor, "licenseAgreementWebsite");
            int _cursorIndexOfImageDataVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "imageDataVersion");
            int _cursorIndexOfAvoidCache = CursorUtil.getColumnIndexOrThrow(_cursor, "avoidCache");
            int _cursorIndexOfPublisherOwner = CursorUtil.getColumnIndexOrThrow(_cursor, "publisherOwner");
            int _cursorIndexOfTrayImageFile = CursorUtil.getColumnIndexOrThrow(_cursor, "trayImageFile");
            int _cursorIndexOfAndroidPlayStoreLink = CursorUtil.getColumnIndexOrThrow(_cursor, "androidPlayStoreLink");
            int _cursorIndexOfIosAppStoreLink = CursorUtil.getColumnIndexOrThrow(_cursor, "iosAppStoreLink");
            int _cursorIndexOfIsNew = CursorUtil.getColumnIndexOrThrow(_cursor, "isNew");
            int _cursorIndexOfIsAnimated = CursorUtil.getColumnIndexOrThrow(_cursor, "isAnimated");
            int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "isFavorite");
            int _cursorIndexOfListId = CursorUtil.getColumnIndexOrThrow(_cursor, "listId");
            int _cursorIndexOfDownloads = CursorUtil.getColumnIndexOrThrow(_cursor, "downloads");
            int _cursorIndexOfStickersCount = CursorUtil.getColumnIndexOrThrow(_cursor, "stickersCount");
            int _cursorIndexOfDownloadSize = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadSize");
            int _cursorIndexOfCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createDate");
            int _cursorIndexOfLastUpdateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUpdateDate");
            int _cursorIndexOfTags = CursorUtil.getColumnIndexOrThrow(_cursor, "tags");
            int _cursorIndexOfPreviewImages = CursorUtil.getColumnIndexOrThrow(_cursor, "previewImages");
            int _cursorIndexOfPackUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "packUrl");
            int _cursorIndexOfShareUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "shareUrl");
            int _cursorIndexOfTelegramScheme = CursorUtil.getColumnIndexOrThrow(_cursor, "telegramScheme");
            int _cursorIndexOfIsDownloaded = CursorUtil.getColumnIndexOrThrow(_cursor, "isDownloaded");
            int _cursorIndexOfIsWhiteListed = CursorUtil.getColumnIndexOrThrow(_cursor, "isWhiteListed");
            int _cursorIndexOfTrayImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "trayImageUrl");
            int _cursorIndexOfResourceUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "resourceUrl");
            int _cursorIndexOfIsUploaded = CursorUtil.getColumnIndexOrThrow(_cursor, "isUploaded");
            // Only the first row is mapped and any further rows are ignored; an empty result falls
            // through to the null branch.
            if (_cursor.moveToFirst()) {
                String _tmpResourceUrl = null;
                // Each text column is null-checked first, so SQL NULL becomes Java null rather
                // than depending on what getString returns for a NULL value.
                String _tmpIdentifier = _cursor.isNull(_cursorIndexOfIdentifier) ? null : _cursor.getString(_cursorIndexOfIdentifier);
                String _tmpName = _cursor.isNull(_cursorIndexOfName) ? null : _cursor.getString(_cursorIndexOfName);
                String _tmpPublisher = _cursor.isNull(_cursorIndexOfPublisher) ? null : _cursor.getString(_cursorIndexOfPublisher);
                String _tmpPublisherEmail = _cursor.isNull(_cursorIndexOfPublisherEmail) ? null : _cursor.getString(_cursorIndexOfPublisherEmail);
                String _tmpPublisherWebsite = _cursor.isNull(_cursorIndexOfPublisherWebsite) ? null : _cursor.getString(_cursorIndexOfPublisherWebsite);
                String _tmpPrivacyPolicyWebsite = _cursor.isNull(_cursorIndexOfPrivacyPolicyWebsite) ? null : _cursor.getString(_cursorIndexOfPrivacyPolicyWebsite);
                String _tmpLicenseAgreementWebsite = _cursor.isNull(_cursorIndexOfLicenseAgreementWebsite) ? null : _cursor.getString(_cursorIndexOfLicenseAgreementWebsite);
                String _tmpImageDataVersion = _cursor.isNull(_cursorIndexOfImageDataVersion) ? null : _cursor.getString(_cursorIndexOfImageDataVersion);
                // Boolean flags are stored as integers: any nonzero value, such as 1 or 2, maps to
                // true and 0 maps to false. Unlike the text columns, these reads have no null
                // check.
                boolean _tmpAvoidCache = _cursor.getInt(_cursorIndexOfAvoidCache) != 0;
                String _tmpPublisherOwner = _cursor.isNull(_cursorIndexOfPublisherOwner) ? null : _cursor.getString(_cursorIndexOfPublisherOwner);
                String _tmpTrayImageFile = _cursor.isNull(_cursorIndexOfTrayImageFile) ? null : _cursor.getString(_cursorIndexOfTrayImageFile);
                String _tmpAndroidPlayStoreLink = _cursor.isNull(_cursorIndexOfAndroidPlayStoreLink) ? null : _cursor.getString(_cursorIndexOfAndroidPlayStoreLink);
                String _tmpIosAppStoreLink = _cursor.isNull(_cursorIndexOfIosAppStoreLink) ? null : _cursor.getString(_cursorIndexOfIosAppStoreLink);
                boolean _tmpIsNew = _cursor.getInt(_cursorIndexOfIsNew) != 0;
                boolean _tmpIsAnimated = _cursor.getInt(_cursorIndexOfIsAnimated) != 0;
                boolean _tmpIsFavorite = _cursor.getInt(_cursorIndexOfIsFavorite) != 0;
                String _tmpListId = _cursor.isNull(_cursorIndexOfListId) ? null : _cursor.getString(_cursorIndexOfListId);
                // Counts and sizes are read as primitive longs with no null check, so they have no
                // null form here.
                long _tmpDownloads = _cursor.getLong(_cursorIndexOfDownloads);
                long _tmpStickersCount = _cursor.getLong(_cursorIndexOfStickersCount);
                long _tmpDownloadSize = _cursor.getLong(_cursorIndexOfDownloadSize);
                // The timestamp is boxed only when present, so the converter receives null for a
                // NULL column instead of a 0 that would look like a real value.
                Date _tmpCreateDate = this.dao.getConverter().fromTimestamp(_cursor.isNull(_cursorIndexOfCreateDate) ? null : Long.valueOf(_cursor.getLong(_cursorIndexOfCreateDate)));
                Date _tmpLastUpdateDate = this.dao.getConverter().fromTimestamp(_cursor.isNull(_cursorIndexOfLastUpdateDate) ? null : Long.valueOf(_cursor.getLong(_cursorIndexOfLastUpdateDate)));
                // Tags and preview images are each stored in one string column and turned into a
                // list by the converter; a NULL column reaches the converter as null.
                List<String> _tmpTags = this.dao.getConverter().stringToStringList(_cursor.isNull(_cursorIndexOfTags) ? null : _cursor.getString(_cursorIndexOfTags));
                List<String> _tmpPreviewImages = this.dao.getConverter().stringToStringList(_cursor.isNull(_cursorIndexOfPreviewImages) ? null : _cursor.getString(_cursorIndexOfPreviewImages));
                String _tmpPackUrl = _cursor.isNull(_cursorIndexOfPackUrl) ? null : _cursor.getString(_cursorIndexOfPackUrl);
                String _tmpShareUrl = _cursor.isNull(_cursorIndexOfShareUrl) ? null : _cursor.getString(_cursorIndexOfShareUrl);
                String _tmpTelegramScheme = _cursor.isNull(_cursorIndexOfTelegramScheme) ? null : _cursor.getString(_cursorIndexOfTelegramScheme);
                boolean _tmpIsDownloaded = _cursor.getInt(_cursorIndexOfIsDownloaded) != 0;
                boolean _tmpIsWhiteListed = _cursor.getInt(_cursorIndexOfIsWhiteListed) != 0;
                String _tmpTrayImageUrl = _cursor.isNull(_cursorIndexOfTrayImageUrl) ? null : _cursor.getString(_cursorIndexOfTrayImageUrl);
                // Same null rule as the other text columns, written as a guarded assignment, so
                // _tmpResourceUrl keeps its initial null when the column is NULL.
                if (!_cursor.isNull(_cursorIndexOfResourceUrl)) {
                    _tmpResourceUrl = _cursor.getString(_cursorIndexOfResourceUrl);
                }
                // The arguments are positional, so their order must match the StickerPack
                // constructor exactly; many neighbours are Strings, and a swap would still compile
                // but would store values in the wrong fields.
                _result = new StickerPack(_tmpIdentifier, _tmpName, _tmpPublisher, _tmpPublisherEmail, _tmpPublisherWebsite, _tmpPrivacyPolicyWebsite, _tmpLicenseAgreementWebsite, _tmpImageDataVersion, _tmpAvoidCache, _tmpPublisherOwner, _tmpTrayImageFile, _tmpAndroidPlayStoreLink, _tmpIosAppStoreLink, _tmpIsNew, _tmpIsAnimated, _tmpIsFavorite, _tmpListId, _tmpDownloads, _tmpStickersCount, _tmpDownloadSize, _tmpCreateDate, _tmpLastUpdateDate, _tmpTags, _tmpPreviewImages, _tmpPackUrl, _tmpShareUrl, _tmpTelegramScheme, _tmpIsDownloaded, _tmpIsWhiteListed, _tmpTrayImageUrl, _tmpResourceUrl);
                // isUploaded is not a constructor parameter, so it is set after construction from
                // the same row.
                _result.setUploaded(_cursor.getInt(_cursorIndexOfIsUploaded) != 0);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
        }
    }

    // The query is released only when this callable is collected.
    @Override
    public final void finalize() {
        // Because call() never releases the statement, it is released here instead, and the same
        // instance can run its query any number of times while it is reachable.
        this.statement.release();
    }
}
