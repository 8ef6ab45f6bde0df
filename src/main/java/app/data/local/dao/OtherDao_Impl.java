/*
 * Reads every row of the StickerPack table into StickerPack objects. getAll is the only operation:
 * there are no adapters and no writes. It runs one query, looks up each column by name, and
 * rebuilds each pack, mapping SQL NULL to null field by field. The call blocks its caller.
 */
package app.data.local.dao;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.pelridex.stickerapp.StickerPack;

import java.util.ArrayList;
import java.util.List;

/**
 * Room's code for OtherDao.
 */
public final class OtherDao_Impl implements OtherDao {
    /**
     * The database the query runs on.
     */
    private final RoomDatabase __db;

    public OtherDao_Impl(@NonNull final RoomDatabase __db) {
        this.__db = __db;
    }

    /**
     * Returns every downloaded pack in the order SQLite returns them; an empty table gives an
     * empty list.
     */
    @Override
    public List<StickerPack> getAll() {
        final String _sql = "SELECT * FROM StickerPack";
        // Pooled statement with no arguments; it is released in the finally block.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        // The cursor is used as returned, without an in-memory copy, and the query cannot be
        // cancelled.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Unlike MyStickerPack, these rows have no createDate column, so twelve columns are
            // read. A column missing from the table makes getColumnIndexOrThrow throw before any
            // pack is built.
            final int _cursorIndexOfIdentifier = CursorUtil.getColumnIndexOrThrow(_cursor, "identifier");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfPublisher = CursorUtil.getColumnIndexOrThrow(_cursor, "publisher");
            final int _cursorIndexOfTrayImageFile = CursorUtil.getColumnIndexOrThrow(_cursor, "trayImageFile");
            final int _cursorIndexOfPublisherEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "publisherEmail");
            final int _cursorIndexOfPublisherWebsite = CursorUtil.getColumnIndexOrThrow(_cursor, "publisherWebsite");
            final int _cursorIndexOfPrivacyPolicyWebsite = CursorUtil.getColumnIndexOrThrow(_cursor, "privacyPolicyWebsite");
            final int _cursorIndexOfLicenseAgreementWebsite = CursorUtil.getColumnIndexOrThrow(_cursor, "licenseAgreementWebsite");
            final int _cursorIndexOfImageDataVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "imageDataVersion");
            final int _cursorIndexOfIosAppStoreLink = CursorUtil.getColumnIndexOrThrow(_cursor, "iosAppStoreLink");
            final int _cursorIndexOfAndroidPlayStoreLink = CursorUtil.getColumnIndexOrThrow(_cursor, "androidPlayStoreLink");
            final int _cursorIndexOfSearchTerm = CursorUtil.getColumnIndexOrThrow(_cursor, "searchTerm");
            // Capacity from the row count; the list is filled in cursor order.
            final List<StickerPack> _result = new ArrayList<StickerPack>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final StickerPack _item = new StickerPack();
                // identifier is read without a null check; each other text column goes through
                // isNull, so a NULL stays null.
                _item.identifier = _cursor.getString(_cursorIndexOfIdentifier);
                if (_cursor.isNull(_cursorIndexOfName)) {
                    _item.name = null;
                } else {
                    _item.name = _cursor.getString(_cursorIndexOfName);
                }
                if (_cursor.isNull(_cursorIndexOfPublisher)) {
                    _item.publisher = null;
                } else {
                    _item.publisher = _cursor.getString(_cursorIndexOfPublisher);
                }
                if (_cursor.isNull(_cursorIndexOfTrayImageFile)) {
                    _item.trayImageFile = null;
                } else {
                    _item.trayImageFile = _cursor.getString(_cursorIndexOfTrayImageFile);
                }
                if (_cursor.isNull(_cursorIndexOfPublisherEmail)) {
                    _item.publisherEmail = null;
                } else {
                    _item.publisherEmail = _cursor.getString(_cursorIndexOfPublisherEmail);
                }
                if (_cursor.isNull(_cursorIndexOfPublisherWebsite)) {
                    _item.publisherWebsite = null;
                } else {
                    _item.publisherWebsite = _cursor.getString(_cursorIndexOfPublisherWebsite);
                }
                if (_cursor.isNull(_cursorIndexOfPrivacyPolicyWebsite)) {
                    _item.privacyPolicyWebsite = null;
                } else {
                    _item.privacyPolicyWebsite = _cursor.getString(_cursorIndexOfPrivacyPolicyWebsite);
                }
                if (_cursor.isNull(_cursorIndexOfLicenseAgreementWebsite)) {
                    _item.licenseAgreementWebsite = null;
                } else {
                    _item.licenseAgreementWebsite = _cursor.getString(_cursorIndexOfLicenseAgreementWebsite);
                }
                if (_cursor.isNull(_cursorIndexOfImageDataVersion)) {
                    _item.imageDataVersion = null;
                } else {
                    _item.imageDataVersion = _cursor.getString(_cursorIndexOfImageDataVersion);
                }
                if (_cursor.isNull(_cursorIndexOfIosAppStoreLink)) {
                    _item.iosAppStoreLink = null;
                } else {
                    _item.iosAppStoreLink = _cursor.getString(_cursorIndexOfIosAppStoreLink);
                }
                if (_cursor.isNull(_cursorIndexOfAndroidPlayStoreLink)) {
                    _item.androidPlayStoreLink = null;
                } else {
                    _item.androidPlayStoreLink = _cursor.getString(_cursorIndexOfAndroidPlayStoreLink);
                }
                if (_cursor.isNull(_cursorIndexOfSearchTerm)) {
                    _item.searchTerm = null;
                } else {
                    _item.searchTerm = _cursor.getString(_cursorIndexOfSearchTerm);
                }
                _result.add(_item);
            }
            return _result;
        } finally {
            // Closes the cursor, then returns the statement to the pool; this runs on success and
            // on failure alike.
            _cursor.close();
            _statement.release();
        }
    }
}
