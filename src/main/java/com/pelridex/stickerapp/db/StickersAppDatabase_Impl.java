/*
 * Creates, checks and opens the SQLite schema behind the sticker data, and hands out the one DAO
 * that reads and writes it. createOpenHelper wraps a delegate in a RoomOpenHelper. On a new file,
 * createAllTables builds seven tables, two of them FTS4 indexes that triggers keep in step with
 * StickerPack and Sticker, and then stores the identity hash. On each open, onValidateSchema
 * compares each table with its expected layout and stops at the first mismatch, and onOpen stores
 * the connection and starts change tracking. Around a migration the FTS sync triggers are dropped
 * first and recreated afterwards. getDao builds one StickerDao_Impl on first use and shares it
 * between callers, while clearAllTables empties the content tables in a single transaction.
 */
package com.pelridex.stickerapp.db;

import android.content.Context;

import com.pelridex.stickerapp.data.DataConvertor;

import app.data.queries.StickerDao;
import app.data.queries.StickerDao_Impl;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.FtsTableInfo;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Concrete database class: it supplies the schema, the validation, change tracking and the DAO
 * instance that the abstract StickersAppDatabase declares.
 */
public final class StickersAppDatabase_Impl extends StickersAppDatabase {
    /**
     * This field is volatile so the unlocked read in getDao sees a fully built instance
     * once another thread has published it.
     */
    public volatile StickerDao_Impl _stickerDao;

    /**
     * No automatic migrations are declared, so the specs map passed in is never read.
     */
    @Override
    public final List getAutoMigrations(Map autoMigrationSpecs) {
        // An empty list tells the framework there is no automatic migration from any version to
        // this one.
        return Arrays.asList(new Migration[0]);
    }

    /**
     * Builds the tracker that tells observers which tables changed after a write.
     */
    @Override
    public final InvalidationTracker createInvalidationTracker() {
        // Empty view map: the schema defines no SQL views.
        HashMap hashMap = new HashMap(0);
        // Maps each FTS table to the table that holds its content. An observer of StickerPackFts
        // is then also notified when StickerPack changes, because the FTS table only mirrors that
        // table through triggers.
        HashMap hashMap2 = new HashMap(2);
        hashMap2.put("StickerPackFts", "StickerPack");
        hashMap2.put("StickerFts", "Sticker");
        // All seven tables are observed, and their names must match the CREATE statements exactly,
        // or writes to a misnamed table go unreported.
        return new InvalidationTracker(this, hashMap2, hashMap, "PackList", "StickerPack", "StickerPackFts", "Sticker", "StickerFts", "StickersCollection", "Emotion");
    }

    /**
     * Builds the SQLite open helper: the delegate below does the schema work, and the factory from
     * the configuration creates the actual helper.
     */
    @Override
    public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        // The 1 passed to the delegate is the schema version. The first hash passed at the end of
        // this call must equal the value that createAllTables writes into room_master_table, so
        // that an existing file is accepted on open.
        RoomOpenHelper openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // Each column's type, NOT NULL flag and primary key here must match the PackList
                // entries in onValidateSchema, or every open fails validation, so change both
                // together.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `PackList` (`Id` TEXT NOT NULL, `icon` TEXT NOT NULL, `lang` TEXT NOT NULL, `showList` INTEGER NOT NULL, `showOrder` INTEGER NOT NULL, `packsCount` INTEGER NOT NULL, `newCount` INTEGER NOT NULL, `animated` INTEGER NOT NULL, `title` TEXT NOT NULL, PRIMARY KEY(`Id`))");
                // StickerPack has a TEXT primary key, so SQLite still gives each row a separate
                // integer rowid, and the FTS triggers use that rowid as docid.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `StickerPack` (`identifier` TEXT NOT NULL, `name` TEXT NOT NULL, `publisher` TEXT NOT NULL, `publisherEmail` TEXT NOT NULL, `publisherWebsite` TEXT NOT NULL, `privacyPolicyWebsite` TEXT NOT NULL, `licenseAgreementWebsite` TEXT NOT NULL, `imageDataVersion` TEXT NOT NULL, `avoidCache` INTEGER NOT NULL, `publisherOwner` TEXT NOT NULL, `trayImageFile` TEXT NOT NULL, `androidPlayStoreLink` TEXT NOT NULL, `iosAppStoreLink` TEXT NOT NULL, `isNew` INTEGER NOT NULL, `isAnimated` INTEGER NOT NULL, `isFavorite` INTEGER NOT NULL, `listId` TEXT NOT NULL, `downloads` INTEGER NOT NULL, `stickersCount` INTEGER NOT NULL, `downloadSize` INTEGER NOT NULL, `createDate` INTEGER NOT NULL, `lastUpdateDate` INTEGER NOT NULL, `tags` TEXT NOT NULL, `previewImages` TEXT NOT NULL, `packUrl` TEXT NOT NULL, `shareUrl` TEXT NOT NULL, `telegramScheme` TEXT NOT NULL, `isDownloaded` INTEGER NOT NULL, `isWhiteListed` INTEGER NOT NULL, `trayImageUrl` TEXT NOT NULL, `resourceUrl` TEXT NOT NULL, `isUploaded` INTEGER NOT NULL, PRIMARY KEY(`identifier`))");
                // Plain (non-unique) indexes on createDate and isFavorite. Validation expects
                // both, by name, as ascending single-column indexes.
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_StickerPack_createDate` ON `StickerPack` (`createDate`)");
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_StickerPack_isFavorite` ON `StickerPack` (`isFavorite`)");
                // An FTS4 table with content=`StickerPack` stores only the search index and reads
                // column text from StickerPack. It holds no data of its own, so the four triggers
                // below are what fill it.
                _db.execSQL("CREATE VIRTUAL TABLE IF NOT EXISTS `StickerPackFts` USING FTS4(`identifier` TEXT NOT NULL, `name` TEXT NOT NULL, `listId` TEXT NOT NULL, `tags` TEXT NOT NULL, content=`StickerPack`)");
                // An update is split into two steps: this BEFORE trigger removes the index entry
                // for the old row, and the AFTER UPDATE trigger adds one for the new values.
                // Renaming a pack therefore removes the old name from search and adds the new one
                // under the same docid.
                _db.execSQL("CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_StickerPackFts_BEFORE_UPDATE BEFORE UPDATE ON `StickerPack` BEGIN DELETE FROM `StickerPackFts` WHERE `docid`=OLD.`rowid`; END");
                // Deleting a pack removes its index entry first, so the index never points at a
                // row that is gone.
                _db.execSQL("CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_StickerPackFts_BEFORE_DELETE BEFORE DELETE ON `StickerPack` BEGIN DELETE FROM `StickerPackFts` WHERE `docid`=OLD.`rowid`; END");
                _db.execSQL("CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_StickerPackFts_AFTER_UPDATE AFTER UPDATE ON `StickerPack` BEGIN INSERT INTO `StickerPackFts`(`docid`, `identifier`, `name`, `listId`, `tags`) VALUES (NEW.`rowid`, NEW.`identifier`, NEW.`name`, NEW.`listId`, NEW.`tags`); END");
                // A new pack is indexed with its rowid as docid, so a search hit leads back to the
                // StickerPack row.
                _db.execSQL("CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_StickerPackFts_AFTER_INSERT AFTER INSERT ON `StickerPack` BEGIN INSERT INTO `StickerPackFts`(`docid`, `identifier`, `name`, `listId`, `tags`) VALUES (NEW.`rowid`, NEW.`identifier`, NEW.`name`, NEW.`listId`, NEW.`tags`); END");
                // id is INTEGER PRIMARY KEY, so it is the rowid itself. AUTOINCREMENT keeps ids of
                // deleted rows from being reused, which keeps StickerFts docids unique over time.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `Sticker` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `fileName` TEXT NOT NULL, `packName` TEXT NOT NULL, `packId` TEXT NOT NULL, `fileUri` TEXT NOT NULL, `size` INTEGER NOT NULL, `downloads` INTEGER NOT NULL, `animated` INTEGER NOT NULL, `lastUpdateDate` INTEGER NOT NULL, `isFavorite` INTEGER NOT NULL, `emojis` TEXT NOT NULL)");
                // Unique over the pair: the same fileName may appear in different packs, but a
                // second row with the same fileName and packId violates this index.
                _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_Sticker_fileName_packId` ON `Sticker` (`fileName`, `packId`)");
                // Search index over the file name, pack id and emoji text of each sticker, backed
                // by the Sticker table in the same way as StickerPackFts.
                _db.execSQL("CREATE VIRTUAL TABLE IF NOT EXISTS `StickerFts` USING FTS4(`fileName` TEXT NOT NULL, `packId` TEXT NOT NULL, `emojis` TEXT NOT NULL, content=`Sticker`)");
                // Same sync pattern as for StickerPack: the old entry is removed before an update
                // or delete, and a new entry is added after an update or insert.
                _db.execSQL("CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_StickerFts_BEFORE_UPDATE BEFORE UPDATE ON `Sticker` BEGIN DELETE FROM `StickerFts` WHERE `docid`=OLD.`rowid`; END");
                _db.execSQL("CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_StickerFts_BEFORE_DELETE BEFORE DELETE ON `Sticker` BEGIN DELETE FROM `StickerFts` WHERE `docid`=OLD.`rowid`; END");
                _db.execSQL("CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_StickerFts_AFTER_UPDATE AFTER UPDATE ON `Sticker` BEGIN INSERT INTO `StickerFts`(`docid`, `fileName`, `packId`, `emojis`) VALUES (NEW.`rowid`, NEW.`fileName`, NEW.`packId`, NEW.`emojis`); END");
                _db.execSQL("CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_StickerFts_AFTER_INSERT AFTER INSERT ON `Sticker` BEGIN INSERT INTO `StickerFts`(`docid`, `fileName`, `packId`, `emojis`) VALUES (NEW.`rowid`, NEW.`fileName`, NEW.`packId`, NEW.`emojis`); END");
                // packageID is the key even though it is not the first column. createDate is the
                // only column with no NOT NULL, so its rows may hold null there.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `StickersCollection` (`stype` INTEGER NOT NULL, `activeType` INTEGER NOT NULL, `stickerType` INTEGER NOT NULL, `itemPerRow` INTEGER NOT NULL, `startVersion` INTEGER NOT NULL, `sorder` INTEGER NOT NULL, `orderInTab` INTEGER NOT NULL, `count` INTEGER NOT NULL, `defaultScale` REAL NOT NULL, `showInTab` INTEGER NOT NULL, `isDownloaded` INTEGER NOT NULL, `isLocked` INTEGER NOT NULL, `unlockDate` INTEGER NOT NULL, `iconURL` TEXT NOT NULL, `packageID` TEXT NOT NULL, `unlockIconUrl` TEXT NOT NULL, `packageURL` TEXT NOT NULL, `headImageURL` TEXT NOT NULL, `headImageSize` TEXT NOT NULL, `titleColor` TEXT NOT NULL, `packageSize` TEXT NOT NULL, `title` TEXT NOT NULL, `sampleImages` TEXT NOT NULL, `sampleImageSizes` TEXT NOT NULL, `items` TEXT NOT NULL, `rootUrl` TEXT NOT NULL, `createDate` INTEGER, PRIMARY KEY(`packageID`))");
                // Emotion uses an integer Id as its key and stores the title, image and ShowOrder
                // as plain columns.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `Emotion` (`Id` INTEGER NOT NULL, `Title` TEXT NOT NULL, `Image` TEXT NOT NULL, `ShowOrder` INTEGER NOT NULL, PRIMARY KEY(`Id`))");
                // Bookkeeping table that holds the schema hash checked when an existing file is
                // opened.
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // INSERT OR REPLACE on the fixed id 42 keeps exactly one row, so running this
                // again overwrites the hash rather than adding a second one.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '94889213b2d91fe388dcfb105bdf3e00')");
            }

            // Drops the seven schema tables. SQLite removes a table's indexes and triggers along
            // with it, so they need no separate statements.
            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                // room_master_table is not in this list, so it stays after the other tables are
                // dropped.
                _db.execSQL("DROP TABLE IF EXISTS `PackList`");
                _db.execSQL("DROP TABLE IF EXISTS `StickerPack`");
                _db.execSQL("DROP TABLE IF EXISTS `StickerPackFts`");
                _db.execSQL("DROP TABLE IF EXISTS `Sticker`");
                _db.execSQL("DROP TABLE IF EXISTS `StickerFts`");
                _db.execSQL("DROP TABLE IF EXISTS `StickersCollection`");
                _db.execSQL("DROP TABLE IF EXISTS `Emotion`");
                List list = StickersAppDatabase_Impl.this.mCallbacks;
                if (list != null) {
                    int size = list.size();
                    for (int i = 0; i < size; i++) {
                        StickersAppDatabase_Impl.this.mCallbacks.get(i).getClass();
                    }
                }
            }

            // Runs once after createAllTables on a new file, so callbacks can seed data into
            // tables that already exist.
            @Override
            public void onCreate(SupportSQLiteDatabase _db) {
                // A null list means no callbacks were registered, and the loop is skipped.
                List list = StickersAppDatabase_Impl.this.mCallbacks;
                if (list != null) {
                    int size = list.size();
                    for (int i = 0; i < size; i++) {
                        StickersAppDatabase_Impl.this.mCallbacks.get(i).onCreate(_db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // The connection is stored before internalInitInvalidationTracker and the callbacks run, so anything they
                // call already sees it.
                StickersAppDatabase_Impl.this.mDatabase = _db;
                // Starts change tracking on this connection. Its setup must run before any
                // observer can be notified of writes.
                StickersAppDatabase_Impl.this.internalInitInvalidationTracker(_db);
                // onOpen callbacks run last, after tracking is active, so any writes they make are
                // reported.
                List list = StickersAppDatabase_Impl.this.mCallbacks;
                if (list != null) {
                    int size = list.size();
                    for (int i = 0; i < size; i++) {
                        StickersAppDatabase_Impl.this.mCallbacks.get(i).onOpen(_db);
                    }
                }
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase connection) {
                // Only the eight FTS sync triggers are recreated, not the tables. The statements
                // are identical to those in createAllTables, so edit both places together. IF NOT EXISTS makes
                // repeated runs harmless.
                connection.execSQL("CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_StickerPackFts_BEFORE_UPDATE BEFORE UPDATE ON `StickerPack` BEGIN DELETE FROM `StickerPackFts` WHERE `docid`=OLD.`rowid`; END");
                connection.execSQL("CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_StickerPackFts_BEFORE_DELETE BEFORE DELETE ON `StickerPack` BEGIN DELETE FROM `StickerPackFts` WHERE `docid`=OLD.`rowid`; END");
                connection.execSQL("CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_StickerPackFts_AFTER_UPDATE AFTER UPDATE ON `StickerPack` BEGIN INSERT INTO `StickerPackFts`(`docid`, `identifier`, `name`, `listId`, `tags`) VALUES (NEW.`rowid`, NEW.`identifier`, NEW.`name`, NEW.`listId`, NEW.`tags`); END");
                connection.execSQL("CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_StickerPackFts_AFTER_INSERT AFTER INSERT ON `StickerPack` BEGIN INSERT INTO `StickerPackFts`(`docid`, `identifier`, `name`, `listId`, `tags`) VALUES (NEW.`rowid`, NEW.`identifier`, NEW.`name`, NEW.`listId`, NEW.`tags`); END");
                connection.execSQL("CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_StickerFts_BEFORE_UPDATE BEFORE UPDATE ON `Sticker` BEGIN DELETE FROM `StickerFts` WHERE `docid`=OLD.`rowid`; END");
                connection.execSQL("CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_StickerFts_BEFORE_DELETE BEFORE DELETE ON `Sticker` BEGIN DELETE FROM `StickerFts` WHERE `docid`=OLD.`rowid`; END");
                connection.execSQL("CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_StickerFts_AFTER_UPDATE AFTER UPDATE ON `Sticker` BEGIN INSERT INTO `StickerFts`(`docid`, `fileName`, `packId`, `emojis`) VALUES (NEW.`rowid`, NEW.`fileName`, NEW.`packId`, NEW.`emojis`); END");
                connection.execSQL("CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_StickerFts_AFTER_INSERT AFTER INSERT ON `Sticker` BEGIN INSERT INTO `StickerFts`(`docid`, `fileName`, `packId`, `emojis`) VALUES (NEW.`rowid`, NEW.`fileName`, NEW.`packId`, NEW.`emojis`); END");
            }

            // Runs before migration steps. Removing the sync triggers first keeps migration
            // statements on StickerPack or Sticker from firing them against FTS tables that may
            // themselves be changing.
            @Override
            public void onPreMigrate(SupportSQLiteDatabase connection) {
                DBUtil.dropFtsSyncTriggers(connection);
            }

            // Checks the opened file against the expected schema, one table at a time in creation
            // order. The first mismatch returns a failure whose message holds the expected and
            // found layouts, and the later tables are not checked.
            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                // The capacity matches the nine PackList columns.
                HashMap hashMap = new HashMap(9);
                // Column arguments are name, declared type, NOT NULL, position in the primary key
                // (1 for the sole key column, 0 for the others) and default value (none).
                hashMap.put("Id", new TableInfo.Column("Id", "TEXT", true, 1, null, 1));
                hashMap.put("icon", new TableInfo.Column("icon", "TEXT", true, 0, null, 1));
                hashMap.put("lang", new TableInfo.Column("lang", "TEXT", true, 0, null, 1));
                hashMap.put("showList", new TableInfo.Column("showList", "INTEGER", true, 0, null, 1));
                hashMap.put("showOrder", new TableInfo.Column("showOrder", "INTEGER", true, 0, null, 1));
                hashMap.put("packsCount", new TableInfo.Column("packsCount", "INTEGER", true, 0, null, 1));
                hashMap.put("newCount", new TableInfo.Column("newCount", "INTEGER", true, 0, null, 1));
                hashMap.put("animated", new TableInfo.Column("animated", "INTEGER", true, 0, null, 1));
                hashMap.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, 1));
                // The two empty sets declare that PackList has no foreign keys and no indexes. An
                // index added only in SQL would therefore fail this check.
                TableInfo tableInfo = new TableInfo("PackList", hashMap, new HashSet(0), new HashSet(0));
                // Reads the layout actually present in the open file, so that equals compares the
                // live table with the expectation.
                TableInfo tableInfoRead = TableInfo.read(_db, "PackList");
                if (!tableInfo.equals(tableInfoRead)) {
                    return new RoomOpenHelper.ValidationResult(false, "PackList(com.pelridex.stickerapp.data.PackList).\n Expected:\n" + tableInfo + "\n Found:\n" + tableInfoRead);
                }
                // Thirty-two entries, one for each column in the StickerPack CREATE statement.
                HashMap hashMap2 = new HashMap(32);
                hashMap2.put("identifier", new TableInfo.Column("identifier", "TEXT", true, 1, null, 1));
                hashMap2.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
                hashMap2.put("publisher", new TableInfo.Column("publisher", "TEXT", true, 0, null, 1));
                hashMap2.put("publisherEmail", new TableInfo.Column("publisherEmail", "TEXT", true, 0, null, 1));
                hashMap2.put("publisherWebsite", new TableInfo.Column("publisherWebsite", "TEXT", true, 0, null, 1));
                hashMap2.put("privacyPolicyWebsite", new TableInfo.Column("privacyPolicyWebsite", "TEXT", true, 0, null, 1));
                hashMap2.put("licenseAgreementWebsite", new TableInfo.Column("licenseAgreementWebsite", "TEXT", true, 0, null, 1));
                hashMap2.put("imageDataVersion", new TableInfo.Column("imageDataVersion", "TEXT", true, 0, null, 1));
                hashMap2.put("avoidCache", new TableInfo.Column("avoidCache", "INTEGER", true, 0, null, 1));
                hashMap2.put("publisherOwner", new TableInfo.Column("publisherOwner", "TEXT", true, 0, null, 1));
                hashMap2.put("trayImageFile", new TableInfo.Column("trayImageFile", "TEXT", true, 0, null, 1));
                hashMap2.put("androidPlayStoreLink", new TableInfo.Column("androidPlayStoreLink", "TEXT", true, 0, null, 1));
                hashMap2.put("iosAppStoreLink", new TableInfo.Column("iosAppStoreLink", "TEXT", true, 0, null, 1));
                hashMap2.put("isNew", new TableInfo.Column("isNew", "INTEGER", true, 0, null, 1));
                hashMap2.put("isAnimated", new TableInfo.Column("isAnimated", "INTEGER", true, 0, null, 1));
                hashMap2.put("isFavorite", new TableInfo.Column("isFavorite", "INTEGER", true, 0, null, 1));
                hashMap2.put("listId", new TableInfo.Column("listId", "TEXT", true, 0, null, 1));
                hashMap2.put("downloads", new TableInfo.Column("downloads", "INTEGER", true, 0, null, 1));
                hashMap2.put("stickersCount", new TableInfo.Column("stickersCount", "INTEGER", true, 0, null, 1));
                hashMap2.put("downloadSize", new TableInfo.Column("downloadSize", "INTEGER", true, 0, null, 1));
                hashMap2.put("createDate", new TableInfo.Column("createDate", "INTEGER", true, 0, null, 1));
                hashMap2.put("lastUpdateDate", new TableInfo.Column("lastUpdateDate", "INTEGER", true, 0, null, 1));
                hashMap2.put("tags", new TableInfo.Column("tags", "TEXT", true, 0, null, 1));
                hashMap2.put("previewImages", new TableInfo.Column("previewImages", "TEXT", true, 0, null, 1));
                hashMap2.put("packUrl", new TableInfo.Column("packUrl", "TEXT", true, 0, null, 1));
                hashMap2.put("shareUrl", new TableInfo.Column("shareUrl", "TEXT", true, 0, null, 1));
                hashMap2.put("telegramScheme", new TableInfo.Column("telegramScheme", "TEXT", true, 0, null, 1));
                hashMap2.put("isDownloaded", new TableInfo.Column("isDownloaded", "INTEGER", true, 0, null, 1));
                hashMap2.put("isWhiteListed", new TableInfo.Column("isWhiteListed", "INTEGER", true, 0, null, 1));
                hashMap2.put("trayImageUrl", new TableInfo.Column("trayImageUrl", "TEXT", true, 0, null, 1));
                hashMap2.put("resourceUrl", new TableInfo.Column("resourceUrl", "TEXT", true, 0, null, 1));
                hashMap2.put("isUploaded", new TableInfo.Column("isUploaded", "INTEGER", true, 0, null, 1));
                // No foreign keys. The second set must list both indexes from createAllTables with
                // the same names and flags.
                HashSet hashSet = new HashSet(0);
                HashSet hashSet2 = new HashSet(2);
                // false means not unique, and ASC is the sort order of the single indexed column.
                hashSet2.add(new TableInfo.Index("index_StickerPack_createDate", false, Arrays.asList("createDate"), Arrays.asList("ASC")));
                hashSet2.add(new TableInfo.Index("index_StickerPack_isFavorite", false, Arrays.asList("isFavorite"), Arrays.asList("ASC")));
                TableInfo tableInfo2 = new TableInfo("StickerPack", hashMap2, hashSet, hashSet2);
                TableInfo tableInfoRead2 = TableInfo.read(_db, "StickerPack");
                if (!tableInfo2.equals(tableInfoRead2)) {
                    return new RoomOpenHelper.ValidationResult(false, "StickerPack(com.pelridex.stickerapp.data.StickerPack).\n Expected:\n" + tableInfo2 + "\n Found:\n" + tableInfoRead2);
                }
                // The FTS check covers only the indexed column names. The docid is implicit and
                // not listed.
                HashSet hashSet3 = new HashSet(5);
                hashSet3.add("identifier");
                hashSet3.add("name");
                hashSet3.add("listId");
                hashSet3.add("tags");
                // The expected FTS layout is parsed from the same CREATE text used in createAllTables. If the
                // two strings diverge, every open fails this check.
                FtsTableInfo ftsTableInfo = new FtsTableInfo("StickerPackFts", hashSet3, FtsTableInfo.parseOptions("CREATE VIRTUAL TABLE IF NOT EXISTS `StickerPackFts` USING FTS4(`identifier` TEXT NOT NULL, `name` TEXT NOT NULL, `listId` TEXT NOT NULL, `tags` TEXT NOT NULL, content=`StickerPack`)"));
                // The live FTS layout is read back and compared on both column names and options,
                // including the content table.
                FtsTableInfo ftsTableInfo2 = FtsTableInfo.read(_db, "StickerPackFts");
                if (!ftsTableInfo.equals(ftsTableInfo2)) {
                    return new RoomOpenHelper.ValidationResult(false, "StickerPackFts(com.pelridex.stickerapp.data.StickerPackFts).\n Expected:\n" + ftsTableInfo + "\n Found:\n" + ftsTableInfo2);
                }
                // Eleven columns, with id as the only primary key column.
                HashMap hashMap3 = new HashMap(11);
                hashMap3.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                hashMap3.put("fileName", new TableInfo.Column("fileName", "TEXT", true, 0, null, 1));
                hashMap3.put("packName", new TableInfo.Column("packName", "TEXT", true, 0, null, 1));
                hashMap3.put("packId", new TableInfo.Column("packId", "TEXT", true, 0, null, 1));
                hashMap3.put("fileUri", new TableInfo.Column("fileUri", "TEXT", true, 0, null, 1));
                hashMap3.put("size", new TableInfo.Column("size", "INTEGER", true, 0, null, 1));
                hashMap3.put("downloads", new TableInfo.Column("downloads", "INTEGER", true, 0, null, 1));
                hashMap3.put("animated", new TableInfo.Column("animated", "INTEGER", true, 0, null, 1));
                hashMap3.put("lastUpdateDate", new TableInfo.Column("lastUpdateDate", "INTEGER", true, 0, null, 1));
                hashMap3.put("isFavorite", new TableInfo.Column("isFavorite", "INTEGER", true, 0, null, 1));
                hashMap3.put("emojis", new TableInfo.Column("emojis", "TEXT", true, 0, null, 1));
                HashSet hashSet4 = new HashSet(0);
                HashSet hashSet5 = new HashSet(1);
                // true marks the index unique, matching CREATE UNIQUE INDEX. The two ASC entries
                // follow the column order fileName, packId.
                hashSet5.add(new TableInfo.Index("index_Sticker_fileName_packId", true, Arrays.asList("fileName", "packId"), Arrays.asList("ASC", "ASC")));
                TableInfo tableInfo3 = new TableInfo("Sticker", hashMap3, hashSet4, hashSet5);
                TableInfo tableInfoRead3 = TableInfo.read(_db, "Sticker");
                if (!tableInfo3.equals(tableInfoRead3)) {
                    return new RoomOpenHelper.ValidationResult(false, "Sticker(com.pelridex.stickerapp.data.Sticker).\n Expected:\n" + tableInfo3 + "\n Found:\n" + tableInfoRead3);
                }
                // Three indexed columns, matching the StickerFts statement below.
                HashSet hashSet6 = new HashSet(4);
                hashSet6.add("fileName");
                hashSet6.add("packId");
                hashSet6.add("emojis");
                // As for StickerPackFts, the options come from parsing this same CREATE text, so
                // it must stay identical to the statement in createAllTables.
                FtsTableInfo ftsTableInfo3 = new FtsTableInfo("StickerFts", hashSet6, FtsTableInfo.parseOptions("CREATE VIRTUAL TABLE IF NOT EXISTS `StickerFts` USING FTS4(`fileName` TEXT NOT NULL, `packId` TEXT NOT NULL, `emojis` TEXT NOT NULL, content=`Sticker`)"));
                FtsTableInfo ftsTableInfo4 = FtsTableInfo.read(_db, "StickerFts");
                if (!ftsTableInfo3.equals(ftsTableInfo4)) {
                    return new RoomOpenHelper.ValidationResult(false, "StickerFts(com.pelridex.stickerapp.data.StickerFts).\n Expected:\n" + ftsTableInfo3 + "\n Found:\n" + ftsTableInfo4);
                }
                // StickersCollection has 27 columns, and only createDate may be null.
                HashMap hashMap4 = new HashMap(27);
                hashMap4.put("stype", new TableInfo.Column("stype", "INTEGER", true, 0, null, 1));
                hashMap4.put("activeType", new TableInfo.Column("activeType", "INTEGER", true, 0, null, 1));
                hashMap4.put("stickerType", new TableInfo.Column("stickerType", "INTEGER", true, 0, null, 1));
                hashMap4.put("itemPerRow", new TableInfo.Column("itemPerRow", "INTEGER", true, 0, null, 1));
                hashMap4.put("startVersion", new TableInfo.Column("startVersion", "INTEGER", true, 0, null, 1));
                hashMap4.put("sorder", new TableInfo.Column("sorder", "INTEGER", true, 0, null, 1));
                hashMap4.put("orderInTab", new TableInfo.Column("orderInTab", "INTEGER", true, 0, null, 1));
                hashMap4.put("count", new TableInfo.Column("count", "INTEGER", true, 0, null, 1));
                hashMap4.put("defaultScale", new TableInfo.Column("defaultScale", "REAL", true, 0, null, 1));
                hashMap4.put("showInTab", new TableInfo.Column("showInTab", "INTEGER", true, 0, null, 1));
                hashMap4.put("isDownloaded", new TableInfo.Column("isDownloaded", "INTEGER", true, 0, null, 1));
                hashMap4.put("isLocked", new TableInfo.Column("isLocked", "INTEGER", true, 0, null, 1));
                hashMap4.put("unlockDate", new TableInfo.Column("unlockDate", "INTEGER", true, 0, null, 1));
                hashMap4.put("iconURL", new TableInfo.Column("iconURL", "TEXT", true, 0, null, 1));
                // Key position 1 refers to packageID's place in the primary key, not its place
                // among the columns. It is the only key column even though it is listed fifteenth.
                hashMap4.put("packageID", new TableInfo.Column("packageID", "TEXT", true, 1, null, 1));
                hashMap4.put("unlockIconUrl", new TableInfo.Column("unlockIconUrl", "TEXT", true, 0, null, 1));
                hashMap4.put("packageURL", new TableInfo.Column("packageURL", "TEXT", true, 0, null, 1));
                hashMap4.put("headImageURL", new TableInfo.Column("headImageURL", "TEXT", true, 0, null, 1));
                hashMap4.put("headImageSize", new TableInfo.Column("headImageSize", "TEXT", true, 0, null, 1));
                hashMap4.put("titleColor", new TableInfo.Column("titleColor", "TEXT", true, 0, null, 1));
                hashMap4.put("packageSize", new TableInfo.Column("packageSize", "TEXT", true, 0, null, 1));
                hashMap4.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, 1));
                hashMap4.put("sampleImages", new TableInfo.Column("sampleImages", "TEXT", true, 0, null, 1));
                hashMap4.put("sampleImageSizes", new TableInfo.Column("sampleImageSizes", "TEXT", true, 0, null, 1));
                hashMap4.put("items", new TableInfo.Column("items", "TEXT", true, 0, null, 1));
                hashMap4.put("rootUrl", new TableInfo.Column("rootUrl", "TEXT", true, 0, null, 1));
                // false for NOT NULL matches `createDate INTEGER` with no constraint in the CREATE
                // statement. It is the only column checked here as nullable.
                hashMap4.put("createDate", new TableInfo.Column("createDate", "INTEGER", false, 0, null, 1));
                TableInfo tableInfo4 = new TableInfo("StickersCollection", hashMap4, new HashSet(0), new HashSet(0));
                TableInfo tableInfoRead4 = TableInfo.read(_db, "StickersCollection");
                if (!tableInfo4.equals(tableInfoRead4)) {
                    return new RoomOpenHelper.ValidationResult(false, "StickersCollection(com.pelridex.stickerapp.maker.models.StickersCollection).\n Expected:\n" + tableInfo4 + "\n Found:\n" + tableInfoRead4);
                }
                // Emotion is the last table checked: four columns, keyed on Id.
                HashMap hashMap5 = new HashMap(4);
                hashMap5.put("Id", new TableInfo.Column("Id", "INTEGER", true, 1, null, 1));
                hashMap5.put("Title", new TableInfo.Column("Title", "TEXT", true, 0, null, 1));
                hashMap5.put("Image", new TableInfo.Column("Image", "TEXT", true, 0, null, 1));
                hashMap5.put("ShowOrder", new TableInfo.Column("ShowOrder", "INTEGER", true, 0, null, 1));
                TableInfo tableInfo5 = new TableInfo("Emotion", hashMap5, new HashSet(0), new HashSet(0));
                TableInfo tableInfoRead5 = TableInfo.read(_db, "Emotion");
                // This check is inverted compared with the earlier ones: a match here means all
                // seven tables passed, so success is returned.
                if (tableInfo5.equals(tableInfoRead5)) {
                    return new RoomOpenHelper.ValidationResult(true, null);
                }
                // Reached only when Emotion differs, and the message names that table alone.
                return new RoomOpenHelper.ValidationResult(false, "Emotion(com.pelridex.stickerapp.data.Emotion).\n Expected:\n" + tableInfo5 + "\n Found:\n" + tableInfoRead5);
            }
        }, "94889213b2d91fe388dcfb105bdf3e00", "461f4e93b36dcee71cb8de064bdedd29");
        // The context and file name come from the configuration the database was built with.
        Context context = config.context;
        // Wraps the RoomOpenHelper as the open callback, with both boolean options off.
        SupportSQLiteOpenHelper.Configuration config2 = new SupportSQLiteOpenHelper.Configuration(context, config.name, openCallback, false, false);
        // The helper comes from the factory in the configuration, so the framework used to open
        // the file is chosen by the caller, not here.
        return config.sqliteOpenHelperFactory.create(config2);
    }

    /**
     * Deletes every row from the five content tables but keeps the schema itself.
     */
    @Override
    public final void clearAllTables() {
        // Fails when called on the main thread, so callers must run this on a background thread.
        assertNotMainThread();
        // The writable connection is obtained before the transaction starts and is used for every
        // DELETE.
        SupportSQLiteDatabase _db = getOpenHelper().getWritableDatabase();
        try {
            beginTransaction();
            // The FTS tables are not listed: the BEFORE DELETE triggers remove each row's index
            // entry as that row is deleted, which leaves both indexes empty.
            for (String table : new String[]{"PackList", "StickerPack", "Sticker", "StickersCollection", "Emotion"}) {
                _db.execSQL("DELETE FROM `" + table + "`");
            }
            // Marks the transaction for commit only after all five DELETEs succeed.
            setTransactionSuccessful();
        } finally {
            // Commits if the transaction was marked successful, otherwise rolls back. If any
            // DELETE throws, all five tables keep their rows.
            endTransaction();
        }
    }

    /**
     * A new empty set each call, because no automatic migration needs a spec class.
     */
    @Override
    public final Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        return new HashSet<>();
    }

    /**
     * Maps each DAO to the type converter classes it depends on.
     */
    @Override
    public final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        HashMap map = new HashMap();
        // StickerDao is the only entry, and it uses DataConvertor.
        map.put(StickerDao.class, Arrays.asList(new Class[]{DataConvertor.class}));
        return map;
    }

    /**
     * Returns the same StickerDao_Impl on every call after the first.
     */
    @Override
    public final StickerDao getDao() {
        StickerDao_Impl stickerDao_Impl;
        // Fast path with no lock once the instance exists.
        if (this._stickerDao != null) {
            return this._stickerDao;
        }
        // The lock on this database object makes a single thread do the construction when several
        // callers arrive before the field is set.
        synchronized (this) {
            // Checked again under the lock, because another thread may have built the DAO between
            // the first check and taking the lock.
            if (this._stickerDao == null) {
                this._stickerDao = new StickerDao_Impl(this);
            }
            // Copied into a local under the lock, so the method returns the instance it saw there.
            stickerDao_Impl = this._stickerDao;
        }
        return stickerDao_Impl;
    }
}
