/*
 * Builds, opens and checks the SQLite database behind AppDatabase: five tables, a full-text index
 * over StickerPack, and triggers that keep that index in step with StickerPack rows.
 * createOpenHelper wraps a schema delegate in a RoomOpenHelper. That helper calls createAllTables
 * and onCreate for a new file, onPreMigrate and onPostMigrate around upgrades, onValidateSchema to
 * compare the layout on disk with the expected one, and onOpen once the connection is ready.
 * createInvalidationTracker names the watched tables and maps the index to StickerPack, so
 * observers hear about writes to either. clearAllTables and getStickerDao run against the database
 * that onOpen stores.
 */
package com.pelridex.stickerapp.db;

import android.content.Context;
import android.database.Cursor;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.FtsTableInfo;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.framework.FrameworkSQLiteDatabase;

import app.data.local.dao.MyStickerPackDao;
import app.data.local.dao.MyStickerPackDaoImpl;
import app.data.local.dao.OtherDao;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * Keeps the lazily built DAOs; the instance itself serves as the lock when a DAO is first created.
 */
public final class AppDatabase_Impl extends AppDatabase {
    /**
     * Assigned only inside the synchronized block of getStickerDao. It is volatile so that a
     * thread reading it outside the lock sees a fully built object.
     */
    public volatile MyStickerPackDao stickerDao;
    public volatile OtherDao _otherDao;

    @Override
    public InvalidationTracker createInvalidationTracker() {
        // Maps the FTS table to its content table, so a change that reaches stickerPacksFts is
        // reported to observers of StickerPack too. No views are declared, so the view map stays
        // empty.
        final HashMap<String, String> _shadowTablesMap = new HashMap<>(1);
        _shadowTablesMap.put("stickerPacksFts", "StickerPack");
        HashMap<String, Set<String>> _viewTables = new HashMap<>(0);
        // Lists the six watched tables; room_master_table is absent, so writes to it are never
        // reported to observers.
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "Sticker", "StickerPack", "stickerPacksFts", "MyStickerPack", "DownloadModel", "TabModel");
    }

    @Override
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // The number given to the delegate is the schema version. The first string after the
        // delegate is the identity hash, which must equal the value written into room_master_table
        // whenever an existing file opens. Changing the tables without updating both the version
        // and the hash makes opening a file that already holds the older layout fail.
        final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(12) {
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // Runs for a new file. IF NOT EXISTS lets each statement pass without error when
                // the object is already present.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `Sticker` (`imageFileName` TEXT, `id` TEXT NOT NULL, `pack` TEXT, `file_id` TEXT, `image_url` TEXT, PRIMARY KEY(`id`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `StickerPack` (`identifier` TEXT NOT NULL, `name` TEXT, `publisher` TEXT, `trayImageFile` TEXT, `publisherEmail` TEXT, `publisherWebsite` TEXT, `privacyPolicyWebsite` TEXT, `licenseAgreementWebsite` TEXT, `imageDataVersion` TEXT, `iosAppStoreLink` TEXT, `androidPlayStoreLink` TEXT, `searchTerm` TEXT, PRIMARY KEY(`identifier`))");
                // With content=StickerPack the FTS4 table keeps only its index and reads the text
                // from StickerPack, using docid equal to the StickerPack rowid. The two stay
                // linked only through the four triggers that follow.
                _db.execSQL("CREATE VIRTUAL TABLE IF NOT EXISTS `stickerPacksFts` USING FTS4(`name` TEXT, `identifier` TEXT, `searchTerm` TEXT, content=`StickerPack`)");
                // Before a StickerPack row is updated or deleted, its index entry is removed by
                // the old rowid. This has to happen while the old row still exists, because an
                // external-content FTS table reads the old text from StickerPack in order to
                // remove it.
                _db.execSQL("CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_stickerPacksFts_BEFORE_UPDATE BEFORE UPDATE ON `StickerPack` BEGIN DELETE FROM `stickerPacksFts` WHERE `docid`=OLD.`rowid`; END");
                _db.execSQL("CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_stickerPacksFts_BEFORE_DELETE BEFORE DELETE ON `StickerPack` BEGIN DELETE FROM `stickerPacksFts` WHERE `docid`=OLD.`rowid`; END");
                // After an update or insert, the new name, identifier and searchTerm are indexed
                // under the new rowid. Example: renaming the pack at rowid 5 first deletes docid 5
                // from the index (BEFORE UPDATE), then inserts docid 5 with the new name here.
                _db.execSQL("CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_stickerPacksFts_AFTER_UPDATE AFTER UPDATE ON `StickerPack` BEGIN INSERT INTO `stickerPacksFts`(`docid`, `name`, `identifier`, `searchTerm`) VALUES (NEW.`rowid`, NEW.`name`, NEW.`identifier`, NEW.`searchTerm`); END");
                _db.execSQL("CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_stickerPacksFts_AFTER_INSERT AFTER INSERT ON `StickerPack` BEGIN INSERT INTO `stickerPacksFts`(`docid`, `name`, `identifier`, `searchTerm`) VALUES (NEW.`rowid`, NEW.`name`, NEW.`identifier`, NEW.`searchTerm`); END");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `MyStickerPack` (`createDate` INTEGER, `identifier` TEXT NOT NULL, `name` TEXT, `publisher` TEXT, `trayImageFile` TEXT, `publisherEmail` TEXT, `publisherWebsite` TEXT, `privacyPolicyWebsite` TEXT, `licenseAgreementWebsite` TEXT, `imageDataVersion` TEXT, `iosAppStoreLink` TEXT, `androidPlayStoreLink` TEXT, `searchTerm` TEXT, PRIMARY KEY(`identifier`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `DownloadModel` (`id` TEXT NOT NULL, PRIMARY KEY(`id`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `TabModel` (`id` TEXT NOT NULL, `title` TEXT, `title2` TEXT, `icon` TEXT, `bg` TEXT, `view_type` TEXT, `order` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                // Bookkeeping table. Its single row holds the identity hash that is checked
                // against the delegate's hash each time the file is opened.
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // INSERT OR REPLACE on the fixed id keeps exactly one row, so running this again
                // overwrites the hash instead of adding a second row.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'bf2c8282b077b3cc90b07a84a5a34bae')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                _db.execSQL("DROP TABLE IF EXISTS `Sticker`");
                _db.execSQL("DROP TABLE IF EXISTS `StickerPack`");
                _db.execSQL("DROP TABLE IF EXISTS `stickerPacksFts`");
                _db.execSQL("DROP TABLE IF EXISTS `MyStickerPack`");
                _db.execSQL("DROP TABLE IF EXISTS `DownloadModel`");
                _db.execSQL("DROP TABLE IF EXISTS `TabModel`");
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        // registered callbacks do no work here; each one must still be non-null
                        if (mCallbacks.get(_i) == null) {
                            // throw null raises a NullPointerException, so a null entry aborts the
                            // drop path after the tables are already gone.
                            throw null;
                        }
                    }
                }
            }

            @Override
            public void onCreate(SupportSQLiteDatabase _db) {
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        // registered callbacks do no work here; each one must still be non-null
                        if (mCallbacks.get(_i) == null) {
                            throw null;
                        }
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // The connection is stored first and the invalidation tracker is set up on it
                // next. Registered callbacks are told last, so by the time they run the database
                // can already be queried and observed.
                mDatabase = _db;
                internalInitInvalidationTracker(_db);
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onOpen(_db);
                    }
                }
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase _db) {
                _db.execSQL("CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_stickerPacksFts_BEFORE_UPDATE BEFORE UPDATE ON `StickerPack` BEGIN DELETE FROM `stickerPacksFts` WHERE `docid`=OLD.`rowid`; END");
                _db.execSQL("CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_stickerPacksFts_BEFORE_DELETE BEFORE DELETE ON `StickerPack` BEGIN DELETE FROM `stickerPacksFts` WHERE `docid`=OLD.`rowid`; END");
                _db.execSQL("CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_stickerPacksFts_AFTER_UPDATE AFTER UPDATE ON `StickerPack` BEGIN INSERT INTO `stickerPacksFts`(`docid`, `name`, `identifier`, `searchTerm`) VALUES (NEW.`rowid`, NEW.`name`, NEW.`identifier`, NEW.`searchTerm`); END");
                _db.execSQL("CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_stickerPacksFts_AFTER_INSERT AFTER INSERT ON `StickerPack` BEGIN INSERT INTO `stickerPacksFts`(`docid`, `name`, `identifier`, `searchTerm`) VALUES (NEW.`rowid`, NEW.`name`, NEW.`identifier`, NEW.`searchTerm`); END");
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase _db) {
                // Drops every trigger whose name starts with room_fts_content_sync_, so migrations
                // see StickerPack without them. onPostMigrate puts them back afterwards.
                DBUtil.dropFtsSyncTriggers(_db);
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                final HashMap<String, TableInfo.Column> _columnsSticker = new HashMap<String, TableInfo.Column>(5);
                _columnsSticker.put("imageFileName", new TableInfo.Column("imageFileName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                // Column arguments are the name, the type, the not-null flag, the position in the
                // primary key (0 when the column is not part of it), the default value and the
                // origin. id is the only key column, so its position is 1.
                _columnsSticker.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSticker.put("pack", new TableInfo.Column("pack", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSticker.put("file_id", new TableInfo.Column("file_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSticker.put("image_url", new TableInfo.Column("image_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysSticker = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesSticker = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoSticker = new TableInfo("Sticker", _columnsSticker, _foreignKeysSticker, _indicesSticker);
                // TableInfo.read builds the same kind of description from the live schema, so
                // equals compares columns, keys and indices as SQLite reports them.
                final TableInfo _existingSticker = TableInfo.read(_db, "Sticker");
                if (! _infoSticker.equals(_existingSticker)) {
                    // The message names the entity class and prints both descriptions.
                    // RoomOpenHelper turns an invalid result into an exception, so the database
                    // does not open.
                    return new RoomOpenHelper.ValidationResult(false, "Sticker(com.pelridex.stickerapp.Sticker).\n"
                            + " Expected:\n" + _infoSticker + "\n"
                            + " Found:\n" + _existingSticker);
                }
                // All twelve StickerPack columns must match. A column added to the entity without
                // a matching migration fails this check.
                final HashMap<String, TableInfo.Column> _columnsStickerPack = new HashMap<String, TableInfo.Column>(12);
                _columnsStickerPack.put("identifier", new TableInfo.Column("identifier", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsStickerPack.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsStickerPack.put("publisher", new TableInfo.Column("publisher", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsStickerPack.put("trayImageFile", new TableInfo.Column("trayImageFile", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsStickerPack.put("publisherEmail", new TableInfo.Column("publisherEmail", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsStickerPack.put("publisherWebsite", new TableInfo.Column("publisherWebsite", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsStickerPack.put("privacyPolicyWebsite", new TableInfo.Column("privacyPolicyWebsite", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsStickerPack.put("licenseAgreementWebsite", new TableInfo.Column("licenseAgreementWebsite", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsStickerPack.put("imageDataVersion", new TableInfo.Column("imageDataVersion", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsStickerPack.put("iosAppStoreLink", new TableInfo.Column("iosAppStoreLink", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsStickerPack.put("androidPlayStoreLink", new TableInfo.Column("androidPlayStoreLink", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsStickerPack.put("searchTerm", new TableInfo.Column("searchTerm", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysStickerPack = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesStickerPack = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoStickerPack = new TableInfo("StickerPack", _columnsStickerPack, _foreignKeysStickerPack, _indicesStickerPack);
                final TableInfo _existingStickerPack = TableInfo.read(_db, "StickerPack");
                if (! _infoStickerPack.equals(_existingStickerPack)) {
                    return new RoomOpenHelper.ValidationResult(false, "StickerPack(com.pelridex.stickerapp.StickerPack).\n"
                            + " Expected:\n" + _infoStickerPack + "\n"
                            + " Found:\n" + _existingStickerPack);
                }
                // The FTS table is checked as a set of column names plus the options parsed from
                // its create statement, rather than through TableInfo.
                final HashSet<String> _columnsStickerPacksFts = new HashSet<String>(4);
                _columnsStickerPacksFts.add("name");
                _columnsStickerPacksFts.add("identifier");
                _columnsStickerPacksFts.add("searchTerm");
                // The expected options are parsed from this create statement, so the
                // content=StickerPack option is part of what must match on disk.
                final FtsTableInfo _infoStickerPacksFts = new FtsTableInfo("stickerPacksFts", _columnsStickerPacksFts, "CREATE VIRTUAL TABLE IF NOT EXISTS `stickerPacksFts` USING FTS4(`name` TEXT, `identifier` TEXT, `searchTerm` TEXT, content=`StickerPack`)");
                // read the existing FTS table's columns and its create options
                final FrameworkSQLiteDatabase _frameworkDb = (FrameworkSQLiteDatabase) _db;
                final Cursor _columnsCursor = _frameworkDb.query("PRAGMA table_info(`stickerPacksFts`)");
                final HashSet<String> _existingColumnsStickerPacksFts = new HashSet<String>();
                try {
                    if (_columnsCursor.getColumnCount() > 0) {
                        final int _nameIndex = _columnsCursor.getColumnIndex("name");
                        while (_columnsCursor.moveToNext()) {
                            _existingColumnsStickerPacksFts.add(_columnsCursor.getString(_nameIndex));
                        }
                    }
                } finally {
                    // Both cursors are closed in finally blocks, so a failed read does not leak
                    // them before validation returns.
                    _columnsCursor.close();
                }
                // sqlite_master keeps the create statement of the FTS table as it was written, and
                // the options found on disk are parsed from that text.
                final Cursor _sqlCursor = _frameworkDb.query("SELECT * FROM sqlite_master WHERE `name` = 'stickerPacksFts'");
                String _createSql;
                try {
                    // Without a matching row the statement is set to an empty string instead of
                    // null, so parseOptions always receives a string.
                    _createSql = _sqlCursor.moveToFirst() ? _sqlCursor.getString(_sqlCursor.getColumnIndexOrThrow("sql")) : "";
                } finally {
                    _sqlCursor.close();
                }
                final Set<String> _existingOptionsStickerPacksFts = FtsTableInfo.parseOptions(_createSql);
                final FtsTableInfo _existingStickerPacksFts = new FtsTableInfo("stickerPacksFts", _existingColumnsStickerPacksFts, _existingOptionsStickerPacksFts);
                if (! _infoStickerPacksFts.equals(_existingStickerPacksFts)) {
                    return new RoomOpenHelper.ValidationResult(false, "stickerPacksFts(com.pelridex.stickerapp.models.StickerPacksFts).\n"
                            + " Expected:\n" + _infoStickerPacksFts + "\n"
                            + " Found:\n" + _existingStickerPacksFts);
                }
                // MyStickerPack repeats the StickerPack columns with an extra nullable INTEGER
                // createDate. It has no FTS table or triggers of its own.
                final HashMap<String, TableInfo.Column> _columnsMyStickerPack = new HashMap<String, TableInfo.Column>(13);
                _columnsMyStickerPack.put("createDate", new TableInfo.Column("createDate", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMyStickerPack.put("identifier", new TableInfo.Column("identifier", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMyStickerPack.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMyStickerPack.put("publisher", new TableInfo.Column("publisher", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMyStickerPack.put("trayImageFile", new TableInfo.Column("trayImageFile", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMyStickerPack.put("publisherEmail", new TableInfo.Column("publisherEmail", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMyStickerPack.put("publisherWebsite", new TableInfo.Column("publisherWebsite", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMyStickerPack.put("privacyPolicyWebsite", new TableInfo.Column("privacyPolicyWebsite", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMyStickerPack.put("licenseAgreementWebsite", new TableInfo.Column("licenseAgreementWebsite", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMyStickerPack.put("imageDataVersion", new TableInfo.Column("imageDataVersion", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMyStickerPack.put("iosAppStoreLink", new TableInfo.Column("iosAppStoreLink", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMyStickerPack.put("androidPlayStoreLink", new TableInfo.Column("androidPlayStoreLink", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMyStickerPack.put("searchTerm", new TableInfo.Column("searchTerm", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysMyStickerPack = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesMyStickerPack = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoMyStickerPack = new TableInfo("MyStickerPack", _columnsMyStickerPack, _foreignKeysMyStickerPack, _indicesMyStickerPack);
                final TableInfo _existingMyStickerPack = TableInfo.read(_db, "MyStickerPack");
                if (! _infoMyStickerPack.equals(_existingMyStickerPack)) {
                    return new RoomOpenHelper.ValidationResult(false, "MyStickerPack(com.pelridex.stickerapp.MyStickerPack).\n"
                            + " Expected:\n" + _infoMyStickerPack + "\n"
                            + " Found:\n" + _existingMyStickerPack);
                }
                // DownloadModel holds only its key column, and that column must be NOT NULL.
                final HashMap<String, TableInfo.Column> _columnsDownloadModel = new HashMap<String, TableInfo.Column>(1);
                _columnsDownloadModel.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysDownloadModel = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesDownloadModel = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoDownloadModel = new TableInfo("DownloadModel", _columnsDownloadModel, _foreignKeysDownloadModel, _indicesDownloadModel);
                final TableInfo _existingDownloadModel = TableInfo.read(_db, "DownloadModel");
                if (! _infoDownloadModel.equals(_existingDownloadModel)) {
                    return new RoomOpenHelper.ValidationResult(false, "DownloadModel(com.pelridex.stickerapp.models.DownloadModel).\n"
                            + " Expected:\n" + _infoDownloadModel + "\n"
                            + " Found:\n" + _existingDownloadModel);
                }
                final HashMap<String, TableInfo.Column> _columnsTabModel = new HashMap<String, TableInfo.Column>(7);
                _columnsTabModel.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTabModel.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTabModel.put("title2", new TableInfo.Column("title2", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTabModel.put("icon", new TableInfo.Column("icon", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTabModel.put("bg", new TableInfo.Column("bg", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTabModel.put("view_type", new TableInfo.Column("view_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                // order is NOT NULL but not part of the key, hence true with key position 0. It is
                // backquoted in the create statement because ORDER is an SQL keyword.
                _columnsTabModel.put("order", new TableInfo.Column("order", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysTabModel = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesTabModel = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoTabModel = new TableInfo("TabModel", _columnsTabModel, _foreignKeysTabModel, _indicesTabModel);
                final TableInfo _existingTabModel = TableInfo.read(_db, "TabModel");
                if (! _infoTabModel.equals(_existingTabModel)) {
                    return new RoomOpenHelper.ValidationResult(false, "TabModel(com.pelridex.stickerapp.models.TabModel).\n"
                            + " Expected:\n" + _infoTabModel + "\n"
                            + " Found:\n" + _existingTabModel);
                }
                // Reached only after all six comparisons have passed.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "bf2c8282b077b3cc90b07a84a5a34bae", "b9b5ba2fb81d303b5528cec5c9c70771");
        final Context _context = configuration.context;
        final String _name = configuration.name;
        // The open helper needs a context. A null one fails here, before any helper is built.
        if (_context == null) {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        }
        // A null name gives an in-memory database. The two false flags leave the optional
        // behaviours of the configuration switched off.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = new SupportSQLiteOpenHelper.Configuration(_context, _name, _openCallback, false, false);
        // The factory comes from the configuration, so whoever builds the database chooses the
        // SQLite implementation. The delegate's hooks run when this helper opens the file.
        final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    @Override
    public void clearAllTables() {
        // Refuses blocking writes on the main thread; it throws there unless the database is
        // configured to allow main-thread queries.
        assertNotMainThread();
        // The writable connection is fetched before the transaction begins, so opening the file,
        // and migrating it if needed, happens outside the transaction.
        final SupportSQLiteDatabase _db = getOpenHelper().getWritableDatabase();
        try {
            beginTransaction();
            // The FTS rows go with their StickerPack rows, through the delete trigger.
            for (String table : new String[]{"Sticker", "StickerPack", "MyStickerPack", "DownloadModel", "TabModel"}) {
                // Each pass builds one DELETE for a name from the fixed array. room_master_table
                // is not in the array, so the stored identity hash survives and the next open
                // still validates.
                _db.execSQL("DELETE FROM `" + table + "`");
            }
            // Without this mark, endTransaction rolls back all five deletes.
            setTransactionSuccessful();
        } finally {
            endTransaction();
        }
    }

    @Override
    public MyStickerPackDao getStickerDao() {
        if (stickerDao != null) {
            return stickerDao;
        } else {
            synchronized(this) {
                if(stickerDao == null) {
                    // The DAO is built with this database instance and cached, so every later call
                    // returns the same object.
                    stickerDao = new MyStickerPackDaoImpl(this);
                }
                return stickerDao;
            }
        }
    }

}
