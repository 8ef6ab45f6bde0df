/*
 * Turns MyStickerPack objects into rows of the MyStickerPack table and back. The constructor
 * builds three statement adapters (insert, delete, update) on the database it is given. insert is
 * the only method here that writes; it runs the insertion adapter in its own transaction. The
 * delete and update adapters are left for callers to run. findById and getAll run SQL queries,
 * read each column by name from the cursor and rebuild packs field by field, keeping SQL NULL as
 * Java null. Every method blocks its caller, and Room rejects these calls on the main thread
 * unless the database allows main-thread queries.
 */
package app.data.local.dao;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.pelridex.stickerapp.MyStickerPack;

import java.util.ArrayList;
import java.util.List;

/**
 * Room's code for MyStickerPackDao. The database and the update and deletion adapters are public:
 * the pack details screen renames and deletes packs through them in its own transaction.
 */
public final class MyStickerPackDaoImpl implements MyStickerPackDao {
    /**
     * The database every adapter and query in this class runs against; callers that use the public
     * adapters should run them in a transaction on this same object.
     */
    public final RoomDatabase db;

    /**
     * Used only by insert, which wraps it in a transaction.
     */
    private final EntityInsertionAdapter<MyStickerPack> insertionAdapter;

    /**
     * Matches rows on identifier alone, so a pack object carrying only the right identifier is
     * enough to delete the stored row; all its other fields are ignored.
     */
    public final EntityDeletionOrUpdateAdapter<MyStickerPack> deletionAdapter;

    /**
     * Overwrites all 13 columns of the row whose identifier equals the pack's, so fields left null
     * in the object become NULL in the table.
     */
    public final EntityDeletionOrUpdateAdapter<MyStickerPack> updateAdapter;

    /**
     * Only builds the three adapters and keeps the database; no SQL runs here.
     */
    public MyStickerPackDaoImpl(@NonNull final RoomDatabase db) {
        this.db = db;
        this.insertionAdapter = new EntityInsertionAdapter<MyStickerPack>(db) {
            @Override
            @NonNull
            protected String createQuery() {
                // The 13 columns are listed in the same order that bind fills the placeholders 1
                // to 13. OR ABORT means a row that breaks a table constraint, such as a repeated
                // key, makes the insert throw; the enclosing transaction in insert is then rolled
                // back.
                return "INSERT OR ABORT INTO `MyStickerPack` (`createDate`,`identifier`,`name`,`publisher`,`trayImageFile`,`publisherEmail`,`publisherWebsite`,`privacyPolicyWebsite`,`licenseAgreementWebsite`,`imageDataVersion`,`iosAppStoreLink`,`androidPlayStoreLink`,`searchTerm`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            // Placeholders are numbered from 1, and each number must match the column at the same
            // position in createQuery, or values land in the wrong columns.
            @Override
            protected void bind(@NonNull final SupportSQLiteStatement statement, final MyStickerPack entity) {
                // createDate is a boxed Long: null becomes SQL NULL, and any other value is
                // unboxed and stored as an integer.
                if (entity.createDate == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, entity.createDate);
                }
                // identifier is bound without a null check, so every pack passed to insert must
                // carry one.
                statement.bindString(2, entity.identifier);
                // Every text field follows the same pattern: null is stored as SQL NULL, not as an
                // empty string, and findById and getAll read it back as null.
                if (entity.name == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.name);
                }
                if (entity.publisher == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.publisher);
                }
                if (entity.trayImageFile == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, entity.trayImageFile);
                }
                if (entity.publisherEmail == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, entity.publisherEmail);
                }
                if (entity.publisherWebsite == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, entity.publisherWebsite);
                }
                if (entity.privacyPolicyWebsite == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, entity.privacyPolicyWebsite);
                }
                if (entity.licenseAgreementWebsite == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, entity.licenseAgreementWebsite);
                }
                if (entity.imageDataVersion == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, entity.imageDataVersion);
                }
                if (entity.iosAppStoreLink == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, entity.iosAppStoreLink);
                }
                if (entity.androidPlayStoreLink == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindString(12, entity.androidPlayStoreLink);
                }
                // searchTerm is the last of the 13 values, matching the last column in the insert.
                if (entity.searchTerm == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindString(13, entity.searchTerm);
                }
            }
        };
        this.deletionAdapter = new EntityDeletionOrUpdateAdapter<MyStickerPack>(db) {
            @Override
            @NonNull
            protected String createQuery() {
                // Deletes at most the row with this identifier. For example, a pack with
                // identifier "p1" removes the row "p1"; if no row has that identifier, nothing
                // changes and no error is raised.
                return "DELETE FROM `MyStickerPack` WHERE `identifier` = ?";
            }

            @Override
            protected void bind(@NonNull final SupportSQLiteStatement statement, final MyStickerPack entity) {
                // Only the key is bound, because the statement has a single placeholder.
                statement.bindString(1, entity.identifier);
            }
        };
        this.updateAdapter = new EntityDeletionOrUpdateAdapter<MyStickerPack>(db) {
            @Override
            @NonNull
            protected String createQuery() {
                // 14 placeholders: 13 SET values in column order, then the identifier in the WHERE
                // clause. For example, renaming pack "p1" to "Cats" rewrites every column of row
                // "p1" with the object's current values, and name becomes "Cats".
                return "UPDATE OR ABORT `MyStickerPack` SET `createDate` = ?,`identifier` = ?,`name` = ?,`publisher` = ?,`trayImageFile` = ?,`publisherEmail` = ?,`publisherWebsite` = ?,`privacyPolicyWebsite` = ?,`licenseAgreementWebsite` = ?,`imageDataVersion` = ?,`iosAppStoreLink` = ?,`androidPlayStoreLink` = ?,`searchTerm` = ? WHERE `identifier` = ?";
            }

            @Override
            protected void bind(@NonNull final SupportSQLiteStatement statement, final MyStickerPack entity) {
                // Same binding as the insertion adapter for placeholders 1 to 13; both must follow
                // their own column lists if a column is added.
                if (entity.createDate == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, entity.createDate);
                }
                // The identifier in the SET list comes from the same field as the WHERE value at
                // 14, so this statement cannot change a pack's identifier: setting a new one on
                // the object makes the WHERE clause look for that new value instead.
                statement.bindString(2, entity.identifier);
                if (entity.name == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.name);
                }
                if (entity.publisher == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.publisher);
                }
                if (entity.trayImageFile == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, entity.trayImageFile);
                }
                if (entity.publisherEmail == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, entity.publisherEmail);
                }
                if (entity.publisherWebsite == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, entity.publisherWebsite);
                }
                if (entity.privacyPolicyWebsite == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, entity.privacyPolicyWebsite);
                }
                if (entity.licenseAgreementWebsite == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, entity.licenseAgreementWebsite);
                }
                if (entity.imageDataVersion == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, entity.imageDataVersion);
                }
                if (entity.iosAppStoreLink == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, entity.iosAppStoreLink);
                }
                if (entity.androidPlayStoreLink == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindString(12, entity.androidPlayStoreLink);
                }
                if (entity.searchTerm == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindString(13, entity.searchTerm);
                }
                // The WHERE value; like placeholder 2, it is bound without a null check.
                statement.bindString(14, entity.identifier);
            }
        };
    }

    /**
     * Blocking insert of one pack; a constraint failure or other exception escapes to the caller
     * after the rollback.
     */
    @Override
    public void insert(final MyStickerPack pack) {
        // Room's check that this blocking call is not made from inside one of its suspending
        // transactions.
        db.assertNotSuspendingTransaction();
        // The explicit transaction makes the insert all-or-nothing; setTransactionSuccessful is
        // reached only if the insert did not throw.
        db.beginTransaction();
        try {
            insertionAdapter.insert(pack);
            db.setTransactionSuccessful();
        } finally {
            // Commits if setTransactionSuccessful ran, and rolls back otherwise; it sits in
            // finally so the transaction is closed even when the insert throws.
            db.endTransaction();
        }
    }

    @Override
    public MyStickerPack findById(final String identifier) {
        // The same SQL as the @Query on MyStickerPackDao, with the named parameter replaced by a
        // single placeholder.
        final String _sql = "SELECT * FROM MyStickerPack WHERE identifier = ? LIMIT 1";
        // Takes a pooled statement sized for one argument; it must be released in the finally
        // block below.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null identifier is bound as NULL. "identifier = NULL" is never true in SQL, so the
        // query finds no row and the method returns null.
        if (identifier == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, identifier);
        }
        db.assertNotSuspendingTransaction();
        // false keeps the cursor as returned instead of copying it into memory; null means the
        // query cannot be cancelled.
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
            // Columns are looked up by name, so their order in the table does not matter. A
            // missing column makes getColumnIndexOrThrow throw before any row is read.
            final int _cursorIndexOfCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createDate");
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
            // Stays null when no pack has this identifier.
            final MyStickerPack _result;
            // LIMIT 1 gives at most one row; if moveToFirst finds none, the method returns null
            // rather than an empty pack.
            if (_cursor.moveToFirst()) {
                _result = new MyStickerPack();
                // isNull is checked first because getLong on a NULL value does not give null; this
                // keeps a missing date distinct from 0.
                if (_cursor.isNull(_cursorIndexOfCreateDate)) {
                    _result.createDate = null;
                } else {
                    _result.createDate = _cursor.getLong(_cursorIndexOfCreateDate);
                }
                // identifier is read without a null check; it is the key column matched by the
                // query.
                _result.identifier = _cursor.getString(_cursorIndexOfIdentifier);
                if (_cursor.isNull(_cursorIndexOfName)) {
                    _result.name = null;
                } else {
                    _result.name = _cursor.getString(_cursorIndexOfName);
                }
                if (_cursor.isNull(_cursorIndexOfPublisher)) {
                    _result.publisher = null;
                } else {
                    _result.publisher = _cursor.getString(_cursorIndexOfPublisher);
                }
                if (_cursor.isNull(_cursorIndexOfTrayImageFile)) {
                    _result.trayImageFile = null;
                } else {
                    _result.trayImageFile = _cursor.getString(_cursorIndexOfTrayImageFile);
                }
                if (_cursor.isNull(_cursorIndexOfPublisherEmail)) {
                    _result.publisherEmail = null;
                } else {
                    _result.publisherEmail = _cursor.getString(_cursorIndexOfPublisherEmail);
                }
                if (_cursor.isNull(_cursorIndexOfPublisherWebsite)) {
                    _result.publisherWebsite = null;
                } else {
                    _result.publisherWebsite = _cursor.getString(_cursorIndexOfPublisherWebsite);
                }
                if (_cursor.isNull(_cursorIndexOfPrivacyPolicyWebsite)) {
                    _result.privacyPolicyWebsite = null;
                } else {
                    _result.privacyPolicyWebsite = _cursor.getString(_cursorIndexOfPrivacyPolicyWebsite);
                }
                if (_cursor.isNull(_cursorIndexOfLicenseAgreementWebsite)) {
                    _result.licenseAgreementWebsite = null;
                } else {
                    _result.licenseAgreementWebsite = _cursor.getString(_cursorIndexOfLicenseAgreementWebsite);
                }
                if (_cursor.isNull(_cursorIndexOfImageDataVersion)) {
                    _result.imageDataVersion = null;
                } else {
                    _result.imageDataVersion = _cursor.getString(_cursorIndexOfImageDataVersion);
                }
                if (_cursor.isNull(_cursorIndexOfIosAppStoreLink)) {
                    _result.iosAppStoreLink = null;
                } else {
                    _result.iosAppStoreLink = _cursor.getString(_cursorIndexOfIosAppStoreLink);
                }
                if (_cursor.isNull(_cursorIndexOfAndroidPlayStoreLink)) {
                    _result.androidPlayStoreLink = null;
                } else {
                    _result.androidPlayStoreLink = _cursor.getString(_cursorIndexOfAndroidPlayStoreLink);
                }
                if (_cursor.isNull(_cursorIndexOfSearchTerm)) {
                    _result.searchTerm = null;
                } else {
                    _result.searchTerm = _cursor.getString(_cursorIndexOfSearchTerm);
                }
            } else {
                // No row found: callers must handle a null pack.
                _result = null;
            }
            return _result;
        } finally {
            // The cursor is closed before the pooled statement goes back to the pool, and both
            // happen even if reading a column throws.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<MyStickerPack> getAll() {
        // Reads every pack, in whatever order SQLite returns them, since there is no ORDER BY.
        final String _sql = "SELECT * FROM MyStickerPack";
        // No arguments, so the pooled statement is acquired with 0.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        db.assertNotSuspendingTransaction();
        // Same cursor options as findById: not copied into memory and not cancellable.
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
            final int _cursorIndexOfCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createDate");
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
            // Sized from the row count. An empty table gives an empty list, never null.
            final List<MyStickerPack> _result = new ArrayList<MyStickerPack>(_cursor.getCount());
            // The cursor starts before the first row, so the first moveToNext moves onto row one,
            // and the loop ends when no rows are left.
            while (_cursor.moveToNext()) {
                final MyStickerPack _item = new MyStickerPack();
                // Each row is read with the same null handling as findById, so both methods return
                // packs with identical field values.
                if (_cursor.isNull(_cursorIndexOfCreateDate)) {
                    _item.createDate = null;
                } else {
                    _item.createDate = _cursor.getLong(_cursorIndexOfCreateDate);
                }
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
                // Rows are added in cursor order.
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            // Released after the cursor is closed, even if reading a row threw.
            _statement.release();
        }
    }
}
