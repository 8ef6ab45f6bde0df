package com.pelridex.stickerapp.db;

import android.content.Context;

import com.pelridex.stickerapp.data.DataConvertor;

import app.data.queries.StickerDao;
import app.data.queries.StickerDao_Impl;

import d5.f_2;

import app.dispatch.g_2;
import app.dispatch.m_2;
import app.dispatch.z_2;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Room-style database for seven tables: five plain tables and two FTS4 indexes over StickerPack
 * and Sticker. It creates, drops, checks and opens the schema and hands out one shared StickerDao.
 */
public final class StickersAppDatabase_Impl extends StickersAppDatabase {
    /**
     * This field is volatile so the unlocked read in getStickerDao sees a fully built instance
     * once another thread has published it.
     */
    public volatile StickerDao_Impl _stickerDao;

    @Override
    public final List f(LinkedHashMap autoMigrationSpecs) {
        // There are no auto-migration steps, so an empty list is returned whatever specs are
        // passed in.
        return Arrays.asList(new i2.a_2[0]);
    }

    @Override
    public final m_2 d() {
        HashMap hashMap = new HashMap(0);
        // Each key is an FTS table and each value is the table named in that FTS table's content=
        // clause. Keep this map in step with the CREATE VIRTUAL TABLE statements.
        HashMap hashMap2 = new HashMap(2);
        hashMap2.put("StickerPackFts", "StickerPack");
        hashMap2.put("StickerFts", "Sticker");
        // All seven table names are listed, including the FTS tables. A table added to the schema
        // must be added here too.
        return new m_2(this, hashMap2, hashMap, "PackList", "StickerPack", "StickerPackFts", "Sticker", "StickerFts", "StickersCollection", "Emotion");
    }

    @Override
    public final l2.c_2 e(g_2 config) {
        z_2 openCallback = new z_2(config, new z_2.a_2(1) {
            @Override
            public void a(m2.c_2 _db) {
                // Every statement uses IF NOT EXISTS, so running this block on a database that
                // already has these objects leaves them unchanged.
                _db.q("CREATE TABLE IF NOT EXISTS `PackList` (`Id` TEXT NOT NULL, `icon` TEXT NOT NULL, `lang` TEXT NOT NULL, `showList` INTEGER NOT NULL, `showOrder` INTEGER NOT NULL, `packsCount` INTEGER NOT NULL, `newCount` INTEGER NOT NULL, `animated` INTEGER NOT NULL, `title` TEXT NOT NULL, PRIMARY KEY(`Id`))");
                _db.q("CREATE TABLE IF NOT EXISTS `StickerPack` (`identifier` TEXT NOT NULL, `name` TEXT NOT NULL, `publisher` TEXT NOT NULL, `publisherEmail` TEXT NOT NULL, `publisherWebsite` TEXT NOT NULL, `privacyPolicyWebsite` TEXT NOT NULL, `licenseAgreementWebsite` TEXT NOT NULL, `imageDataVersion` TEXT NOT NULL, `avoidCache` INTEGER NOT NULL, `publisherOwner` TEXT NOT NULL, `trayImageFile` TEXT NOT NULL, `androidPlayStoreLink` TEXT NOT NULL, `iosAppStoreLink` TEXT NOT NULL, `isNew` INTEGER NOT NULL, `isAnimated` INTEGER NOT NULL, `isFavorite` INTEGER NOT NULL, `listId` TEXT NOT NULL, `downloads` INTEGER NOT NULL, `stickersCount` INTEGER NOT NULL, `downloadSize` INTEGER NOT NULL, `createDate` INTEGER NOT NULL, `lastUpdateDate` INTEGER NOT NULL, `tags` TEXT NOT NULL, `previewImages` TEXT NOT NULL, `packUrl` TEXT NOT NULL, `shareUrl` TEXT NOT NULL, `telegramScheme` TEXT NOT NULL, `isDownloaded` INTEGER NOT NULL, `isWhiteListed` INTEGER NOT NULL, `trayImageUrl` TEXT NOT NULL, `resourceUrl` TEXT NOT NULL, `isUploaded` INTEGER NOT NULL, PRIMARY KEY(`identifier`))");
                _db.q("CREATE INDEX IF NOT EXISTS `index_StickerPack_createDate` ON `StickerPack` (`createDate`)");
                _db.q("CREATE INDEX IF NOT EXISTS `index_StickerPack_isFavorite` ON `StickerPack` (`isFavorite`)");
                // With content=`StickerPack` the FTS table stores no copy of the text and reads it
                // from StickerPack. It stays correct only through the four triggers that follow.
                _db.q("CREATE VIRTUAL TABLE IF NOT EXISTS `StickerPackFts` USING FTS4(`identifier` TEXT NOT NULL, `name` TEXT NOT NULL, `listId` TEXT NOT NULL, `tags` TEXT NOT NULL, content=`StickerPack`)");
                // The old entry is removed BEFORE the row changes, while OLD values are still in
                // the content table to find its tokens. The new entry is added AFTER the change.
                // Swapping these would leave stale or missing index entries.
                _db.q("CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_StickerPackFts_BEFORE_UPDATE BEFORE UPDATE ON `StickerPack` BEGIN DELETE FROM `StickerPackFts` WHERE `docid`=OLD.`rowid`; END");
                _db.q("CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_StickerPackFts_BEFORE_DELETE BEFORE DELETE ON `StickerPack` BEGIN DELETE FROM `StickerPackFts` WHERE `docid`=OLD.`rowid`; END");
                _db.q("CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_StickerPackFts_AFTER_UPDATE AFTER UPDATE ON `StickerPack` BEGIN INSERT INTO `StickerPackFts`(`docid`, `identifier`, `name`, `listId`, `tags`) VALUES (NEW.`rowid`, NEW.`identifier`, NEW.`name`, NEW.`listId`, NEW.`tags`); END");
                // docid is set to the content row's rowid, so an FTS match maps straight back to a
                // StickerPack row.
                _db.q("CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_StickerPackFts_AFTER_INSERT AFTER INSERT ON `StickerPack` BEGIN INSERT INTO `StickerPackFts`(`docid`, `identifier`, `name`, `listId`, `tags`) VALUES (NEW.`rowid`, NEW.`identifier`, NEW.`name`, NEW.`listId`, NEW.`tags`); END");
                _db.q("CREATE TABLE IF NOT EXISTS `Sticker` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `fileName` TEXT NOT NULL, `packName` TEXT NOT NULL, `packId` TEXT NOT NULL, `fileUri` TEXT NOT NULL, `size` INTEGER NOT NULL, `downloads` INTEGER NOT NULL, `animated` INTEGER NOT NULL, `lastUpdateDate` INTEGER NOT NULL, `isFavorite` INTEGER NOT NULL, `emojis` TEXT NOT NULL)");
                // Unique on (fileName, packId): the same file name may appear in different packs
                // but only once per pack. A second insert with the same pair violates this index.
                _db.q("CREATE UNIQUE INDEX IF NOT EXISTS `index_Sticker_fileName_packId` ON `Sticker` (`fileName`, `packId`)");
                _db.q("CREATE VIRTUAL TABLE IF NOT EXISTS `StickerFts` USING FTS4(`fileName` TEXT NOT NULL, `packId` TEXT NOT NULL, `emojis` TEXT NOT NULL, content=`Sticker`)");
                _db.q("CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_StickerFts_BEFORE_UPDATE BEFORE UPDATE ON `Sticker` BEGIN DELETE FROM `StickerFts` WHERE `docid`=OLD.`rowid`; END");
                _db.q("CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_StickerFts_BEFORE_DELETE BEFORE DELETE ON `Sticker` BEGIN DELETE FROM `StickerFts` WHERE `docid`=OLD.`rowid`; END");
                _db.q("CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_StickerFts_AFTER_UPDATE AFTER UPDATE ON `Sticker` BEGIN INSERT INTO `StickerFts`(`docid`, `fileName`, `packId`, `emojis`) VALUES (NEW.`rowid`, NEW.`fileName`, NEW.`packId`, NEW.`emojis`); END");
                _db.q("CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_StickerFts_AFTER_INSERT AFTER INSERT ON `Sticker` BEGIN INSERT INTO `StickerFts`(`docid`, `fileName`, `packId`, `emojis`) VALUES (NEW.`rowid`, NEW.`fileName`, NEW.`packId`, NEW.`emojis`); END");
                _db.q("CREATE TABLE IF NOT EXISTS `StickersCollection` (`stype` INTEGER NOT NULL, `activeType` INTEGER NOT NULL, `stickerType` INTEGER NOT NULL, `itemPerRow` INTEGER NOT NULL, `startVersion` INTEGER NOT NULL, `sorder` INTEGER NOT NULL, `orderInTab` INTEGER NOT NULL, `count` INTEGER NOT NULL, `defaultScale` REAL NOT NULL, `showInTab` INTEGER NOT NULL, `isDownloaded` INTEGER NOT NULL, `isLocked` INTEGER NOT NULL, `unlockDate` INTEGER NOT NULL, `iconURL` TEXT NOT NULL, `packageID` TEXT NOT NULL, `unlockIconUrl` TEXT NOT NULL, `packageURL` TEXT NOT NULL, `headImageURL` TEXT NOT NULL, `headImageSize` TEXT NOT NULL, `titleColor` TEXT NOT NULL, `packageSize` TEXT NOT NULL, `title` TEXT NOT NULL, `sampleImages` TEXT NOT NULL, `sampleImageSizes` TEXT NOT NULL, `items` TEXT NOT NULL, `rootUrl` TEXT NOT NULL, `createDate` INTEGER, PRIMARY KEY(`packageID`))");
                _db.q("CREATE TABLE IF NOT EXISTS `Emotion` (`Id` INTEGER NOT NULL, `Title` TEXT NOT NULL, `Image` TEXT NOT NULL, `ShowOrder` INTEGER NOT NULL, PRIMARY KEY(`Id`))");
                _db.q("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Fixed id 42 with INSERT OR REPLACE keeps exactly one row. This hash must equal
                // the first string passed at the end of the callback, so change the two together.
                _db.q("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '94889213b2d91fe388dcfb105bdf3e00')");
            }

            @Override
            public void b(m2.c_2 _db) {
                // Dropping a table also drops the triggers defined on it, so the sync triggers
                // need no separate DROP.
                _db.q("DROP TABLE IF EXISTS `PackList`");
                _db.q("DROP TABLE IF EXISTS `StickerPack`");
                _db.q("DROP TABLE IF EXISTS `StickerPackFts`");
                _db.q("DROP TABLE IF EXISTS `Sticker`");
                _db.q("DROP TABLE IF EXISTS `StickerFts`");
                _db.q("DROP TABLE IF EXISTS `StickersCollection`");
                _db.q("DROP TABLE IF EXISTS `Emotion`");
                List list = StickersAppDatabase_Impl.this.g_4;
                if (list != null) {
                    int size = list.size();
                    for (int i = 0; i < size; i++) {
                        // Each registered callback is only touched by getClass() here. A null
                        // entry throws, and nothing else is called.
                        StickersAppDatabase_Impl.this.g_4.get(i).getClass();
                    }
                }
            }

            @Override
            public void c(m2.c_2 _db) {
                List list = StickersAppDatabase_Impl.this.g_4;
                if (list != null) {
                    // The size is read once, so entries added to the list while it is walked are
                    // not visited.
                    int size = list.size();
                    for (int i = 0; i < size; i++) {
                        StickersAppDatabase_Impl.this.g_4.get(i).a(_db);
                    }
                }
            }

            @Override
            public void d(m2.c_2 _db) {
                // The connection is stored before l(_db) and the callbacks run, so anything they
                // call already sees it.
                StickersAppDatabase_Impl.this.a = _db;
                StickersAppDatabase_Impl.this.l(_db);
                List list = StickersAppDatabase_Impl.this.g_4;
                if (list != null) {
                    int size = list.size();
                    for (int i = 0; i < size; i++) {
                        StickersAppDatabase_Impl.this.g_4.get(i).b(_db);
                    }
                }
            }

            @Override
            public void e(m2.c_2 connection) {
                // Only the eight FTS sync triggers are recreated, not the tables. The statements
                // are identical to those in a, so edit both places together. IF NOT EXISTS makes
                // repeated runs harmless.
                connection.q("CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_StickerPackFts_BEFORE_UPDATE BEFORE UPDATE ON `StickerPack` BEGIN DELETE FROM `StickerPackFts` WHERE `docid`=OLD.`rowid`; END");
                connection.q("CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_StickerPackFts_BEFORE_DELETE BEFORE DELETE ON `StickerPack` BEGIN DELETE FROM `StickerPackFts` WHERE `docid`=OLD.`rowid`; END");
                connection.q("CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_StickerPackFts_AFTER_UPDATE AFTER UPDATE ON `StickerPack` BEGIN INSERT INTO `StickerPackFts`(`docid`, `identifier`, `name`, `listId`, `tags`) VALUES (NEW.`rowid`, NEW.`identifier`, NEW.`name`, NEW.`listId`, NEW.`tags`); END");
                connection.q("CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_StickerPackFts_AFTER_INSERT AFTER INSERT ON `StickerPack` BEGIN INSERT INTO `StickerPackFts`(`docid`, `identifier`, `name`, `listId`, `tags`) VALUES (NEW.`rowid`, NEW.`identifier`, NEW.`name`, NEW.`listId`, NEW.`tags`); END");
                connection.q("CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_StickerFts_BEFORE_UPDATE BEFORE UPDATE ON `Sticker` BEGIN DELETE FROM `StickerFts` WHERE `docid`=OLD.`rowid`; END");
                connection.q("CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_StickerFts_BEFORE_DELETE BEFORE DELETE ON `Sticker` BEGIN DELETE FROM `StickerFts` WHERE `docid`=OLD.`rowid`; END");
                connection.q("CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_StickerFts_AFTER_UPDATE AFTER UPDATE ON `Sticker` BEGIN INSERT INTO `StickerFts`(`docid`, `fileName`, `packId`, `emojis`) VALUES (NEW.`rowid`, NEW.`fileName`, NEW.`packId`, NEW.`emojis`); END");
                connection.q("CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_StickerFts_AFTER_INSERT AFTER INSERT ON `Sticker` BEGIN INSERT INTO `StickerFts`(`docid`, `fileName`, `packId`, `emojis`) VALUES (NEW.`rowid`, NEW.`fileName`, NEW.`packId`, NEW.`emojis`); END");
            }

            @Override
            public void f(m2.c_2 connection) {
                rb.b_2.x(connection);
            }

            @Override
            public z_2.b_2 g(m2.c_2 _db) {
                // Tables are checked in a fixed order and the first mismatch is returned, with
                // expected and found layouts in the message. Later tables are not checked after a
                // failure. Success is reported only after all seven match.
                HashMap hashMap = new HashMap(9);
                // A 1 in the first argument appears exactly on the column declared PRIMARY KEY in
                // the CREATE statement. All other columns use 0.
                hashMap.put("Id", new j2.b_2.a_2(1, "Id", "TEXT", null, true, 1));
                hashMap.put("icon", new j2.b_2.a_2(0, "icon", "TEXT", null, true, 1));
                hashMap.put("lang", new j2.b_2.a_2(0, "lang", "TEXT", null, true, 1));
                hashMap.put("showList", new j2.b_2.a_2(0, "showList", "INTEGER", null, true, 1));
                hashMap.put("showOrder", new j2.b_2.a_2(0, "showOrder", "INTEGER", null, true, 1));
                hashMap.put("packsCount", new j2.b_2.a_2(0, "packsCount", "INTEGER", null, true, 1));
                hashMap.put("newCount", new j2.b_2.a_2(0, "newCount", "INTEGER", null, true, 1));
                hashMap.put("animated", new j2.b_2.a_2(0, "animated", "INTEGER", null, true, 1));
                hashMap.put("title", new j2.b_2.a_2(0, "title", "TEXT", null, true, 1));
                j2.b_2 tableInfo = new j2.b_2("PackList", hashMap, new HashSet(0), new HashSet(0));
                j2.b_2 tableInfoRead = j2.b_2.a(_db, "PackList");
                if (!tableInfo.equals(tableInfoRead)) {
                    return new z_2.b_2(false, "PackList(com.pelridex.stickerapp.data.PackList).\n Expected:\n" + tableInfo + "\n Found:\n" + tableInfoRead);
                }
                // The capacity of 32 equals the StickerPack column count. A missing or extra
                // column makes the comparison fail.
                HashMap hashMap2 = new HashMap(32);
                hashMap2.put("identifier", new j2.b_2.a_2(1, "identifier", "TEXT", null, true, 1));
                hashMap2.put("name", new j2.b_2.a_2(0, "name", "TEXT", null, true, 1));
                hashMap2.put("publisher", new j2.b_2.a_2(0, "publisher", "TEXT", null, true, 1));
                hashMap2.put("publisherEmail", new j2.b_2.a_2(0, "publisherEmail", "TEXT", null, true, 1));
                hashMap2.put("publisherWebsite", new j2.b_2.a_2(0, "publisherWebsite", "TEXT", null, true, 1));
                hashMap2.put("privacyPolicyWebsite", new j2.b_2.a_2(0, "privacyPolicyWebsite", "TEXT", null, true, 1));
                hashMap2.put("licenseAgreementWebsite", new j2.b_2.a_2(0, "licenseAgreementWebsite", "TEXT", null, true, 1));
                hashMap2.put("imageDataVersion", new j2.b_2.a_2(0, "imageDataVersion", "TEXT", null, true, 1));
                hashMap2.put("avoidCache", new j2.b_2.a_2(0, "avoidCache", "INTEGER", null, true, 1));
                hashMap2.put("publisherOwner", new j2.b_2.a_2(0, "publisherOwner", "TEXT", null, true, 1));
                hashMap2.put("trayImageFile", new j2.b_2.a_2(0, "trayImageFile", "TEXT", null, true, 1));
                hashMap2.put("androidPlayStoreLink", new j2.b_2.a_2(0, "androidPlayStoreLink", "TEXT", null, true, 1));
                hashMap2.put("iosAppStoreLink", new j2.b_2.a_2(0, "iosAppStoreLink", "TEXT", null, true, 1));
                hashMap2.put("isNew", new j2.b_2.a_2(0, "isNew", "INTEGER", null, true, 1));
                hashMap2.put("isAnimated", new j2.b_2.a_2(0, "isAnimated", "INTEGER", null, true, 1));
                hashMap2.put("isFavorite", new j2.b_2.a_2(0, "isFavorite", "INTEGER", null, true, 1));
                hashMap2.put("listId", new j2.b_2.a_2(0, "listId", "TEXT", null, true, 1));
                hashMap2.put("downloads", new j2.b_2.a_2(0, "downloads", "INTEGER", null, true, 1));
                hashMap2.put("stickersCount", new j2.b_2.a_2(0, "stickersCount", "INTEGER", null, true, 1));
                hashMap2.put("downloadSize", new j2.b_2.a_2(0, "downloadSize", "INTEGER", null, true, 1));
                hashMap2.put("createDate", new j2.b_2.a_2(0, "createDate", "INTEGER", null, true, 1));
                hashMap2.put("lastUpdateDate", new j2.b_2.a_2(0, "lastUpdateDate", "INTEGER", null, true, 1));
                hashMap2.put("tags", new j2.b_2.a_2(0, "tags", "TEXT", null, true, 1));
                hashMap2.put("previewImages", new j2.b_2.a_2(0, "previewImages", "TEXT", null, true, 1));
                hashMap2.put("packUrl", new j2.b_2.a_2(0, "packUrl", "TEXT", null, true, 1));
                hashMap2.put("shareUrl", new j2.b_2.a_2(0, "shareUrl", "TEXT", null, true, 1));
                hashMap2.put("telegramScheme", new j2.b_2.a_2(0, "telegramScheme", "TEXT", null, true, 1));
                hashMap2.put("isDownloaded", new j2.b_2.a_2(0, "isDownloaded", "INTEGER", null, true, 1));
                hashMap2.put("isWhiteListed", new j2.b_2.a_2(0, "isWhiteListed", "INTEGER", null, true, 1));
                hashMap2.put("trayImageUrl", new j2.b_2.a_2(0, "trayImageUrl", "TEXT", null, true, 1));
                hashMap2.put("resourceUrl", new j2.b_2.a_2(0, "resourceUrl", "TEXT", null, true, 1));
                hashMap2.put("isUploaded", new j2.b_2.a_2(0, "isUploaded", "INTEGER", null, true, 1));
                HashSet hashSet = new HashSet(0);
                HashSet hashSet2 = new HashSet(2);
                hashSet2.add(new j2.b_2.d_2("index_StickerPack_createDate", false, Arrays.asList("createDate"), Arrays.asList("ASC")));
                hashSet2.add(new j2.b_2.d_2("index_StickerPack_isFavorite", false, Arrays.asList("isFavorite"), Arrays.asList("ASC")));
                j2.b_2 tableInfo2 = new j2.b_2("StickerPack", hashMap2, hashSet, hashSet2);
                j2.b_2 tableInfoRead2 = j2.b_2.a(_db, "StickerPack");
                if (!tableInfo2.equals(tableInfoRead2)) {
                    return new z_2.b_2(false, "StickerPack(com.pelridex.stickerapp.data.StickerPack).\n Expected:\n" + tableInfo2 + "\n Found:\n" + tableInfoRead2);
                }
                HashSet hashSet3 = new HashSet(5);
                hashSet3.add("identifier");
                hashSet3.add("name");
                hashSet3.add("listId");
                hashSet3.add("tags");
                // The expected FTS layout is parsed from the same CREATE text used in a. If the
                // two strings diverge, every open fails this check.
                j2.a_2 ftsTableInfo = new j2.a_2("StickerPackFts", hashSet3, j2.a_2.a_3.a("CREATE VIRTUAL TABLE IF NOT EXISTS `StickerPackFts` USING FTS4(`identifier` TEXT NOT NULL, `name` TEXT NOT NULL, `listId` TEXT NOT NULL, `tags` TEXT NOT NULL, content=`StickerPack`)"));
                j2.a_2 ftsTableInfo2 = j2.a_2.a(_db, "StickerPackFts");
                if (!ftsTableInfo.equals(ftsTableInfo2)) {
                    return new z_2.b_2(false, "StickerPackFts(com.pelridex.stickerapp.data.StickerPackFts).\n Expected:\n" + ftsTableInfo + "\n Found:\n" + ftsTableInfo2);
                }
                HashMap hashMap3 = new HashMap(11);
                // This is the AUTOINCREMENT key. Its INTEGER type and the 1 match the `id` column
                // definition.
                hashMap3.put("id", new j2.b_2.a_2(1, "id", "INTEGER", null, true, 1));
                hashMap3.put("fileName", new j2.b_2.a_2(0, "fileName", "TEXT", null, true, 1));
                hashMap3.put("packName", new j2.b_2.a_2(0, "packName", "TEXT", null, true, 1));
                hashMap3.put("packId", new j2.b_2.a_2(0, "packId", "TEXT", null, true, 1));
                hashMap3.put("fileUri", new j2.b_2.a_2(0, "fileUri", "TEXT", null, true, 1));
                hashMap3.put("size", new j2.b_2.a_2(0, "size", "INTEGER", null, true, 1));
                hashMap3.put("downloads", new j2.b_2.a_2(0, "downloads", "INTEGER", null, true, 1));
                hashMap3.put("animated", new j2.b_2.a_2(0, "animated", "INTEGER", null, true, 1));
                hashMap3.put("lastUpdateDate", new j2.b_2.a_2(0, "lastUpdateDate", "INTEGER", null, true, 1));
                hashMap3.put("isFavorite", new j2.b_2.a_2(0, "isFavorite", "INTEGER", null, true, 1));
                hashMap3.put("emojis", new j2.b_2.a_2(0, "emojis", "TEXT", null, true, 1));
                HashSet hashSet4 = new HashSet(0);
                HashSet hashSet5 = new HashSet(1);
                hashSet5.add(new j2.b_2.d_2("index_Sticker_fileName_packId", true, Arrays.asList("fileName", "packId"), Arrays.asList("ASC", "ASC")));
                j2.b_2 tableInfo3 = new j2.b_2("Sticker", hashMap3, hashSet4, hashSet5);
                j2.b_2 tableInfoRead3 = j2.b_2.a(_db, "Sticker");
                if (!tableInfo3.equals(tableInfoRead3)) {
                    return new z_2.b_2(false, "Sticker(com.pelridex.stickerapp.data.Sticker).\n Expected:\n" + tableInfo3 + "\n Found:\n" + tableInfoRead3);
                }
                HashSet hashSet6 = new HashSet(4);
                hashSet6.add("fileName");
                hashSet6.add("packId");
                hashSet6.add("emojis");
                // The column set holds fileName, packId and emojis, the same three columns the
                // StickerFts triggers copy from Sticker.
                j2.a_2 ftsTableInfo3 = new j2.a_2("StickerFts", hashSet6, j2.a_2.a_3.a("CREATE VIRTUAL TABLE IF NOT EXISTS `StickerFts` USING FTS4(`fileName` TEXT NOT NULL, `packId` TEXT NOT NULL, `emojis` TEXT NOT NULL, content=`Sticker`)"));
                j2.a_2 ftsTableInfo4 = j2.a_2.a(_db, "StickerFts");
                if (!ftsTableInfo3.equals(ftsTableInfo4)) {
                    return new z_2.b_2(false, "StickerFts(com.pelridex.stickerapp.data.StickerFts).\n Expected:\n" + ftsTableInfo3 + "\n Found:\n" + ftsTableInfo4);
                }
                HashMap hashMap4 = new HashMap(27);
                hashMap4.put("stype", new j2.b_2.a_2(0, "stype", "INTEGER", null, true, 1));
                hashMap4.put("activeType", new j2.b_2.a_2(0, "activeType", "INTEGER", null, true, 1));
                hashMap4.put("stickerType", new j2.b_2.a_2(0, "stickerType", "INTEGER", null, true, 1));
                hashMap4.put("itemPerRow", new j2.b_2.a_2(0, "itemPerRow", "INTEGER", null, true, 1));
                hashMap4.put("startVersion", new j2.b_2.a_2(0, "startVersion", "INTEGER", null, true, 1));
                hashMap4.put("sorder", new j2.b_2.a_2(0, "sorder", "INTEGER", null, true, 1));
                hashMap4.put("orderInTab", new j2.b_2.a_2(0, "orderInTab", "INTEGER", null, true, 1));
                hashMap4.put("count", new j2.b_2.a_2(0, "count", "INTEGER", null, true, 1));
                hashMap4.put("defaultScale", new j2.b_2.a_2(0, "defaultScale", "REAL", null, true, 1));
                hashMap4.put("showInTab", new j2.b_2.a_2(0, "showInTab", "INTEGER", null, true, 1));
                hashMap4.put("isDownloaded", new j2.b_2.a_2(0, "isDownloaded", "INTEGER", null, true, 1));
                hashMap4.put("isLocked", new j2.b_2.a_2(0, "isLocked", "INTEGER", null, true, 1));
                hashMap4.put("unlockDate", new j2.b_2.a_2(0, "unlockDate", "INTEGER", null, true, 1));
                hashMap4.put("iconURL", new j2.b_2.a_2(0, "iconURL", "TEXT", null, true, 1));
                // packageID is the key of StickersCollection even though it is not the first
                // column. Position in the map does not matter here.
                hashMap4.put("packageID", new j2.b_2.a_2(1, "packageID", "TEXT", null, true, 1));
                hashMap4.put("unlockIconUrl", new j2.b_2.a_2(0, "unlockIconUrl", "TEXT", null, true, 1));
                hashMap4.put("packageURL", new j2.b_2.a_2(0, "packageURL", "TEXT", null, true, 1));
                hashMap4.put("headImageURL", new j2.b_2.a_2(0, "headImageURL", "TEXT", null, true, 1));
                hashMap4.put("headImageSize", new j2.b_2.a_2(0, "headImageSize", "TEXT", null, true, 1));
                hashMap4.put("titleColor", new j2.b_2.a_2(0, "titleColor", "TEXT", null, true, 1));
                hashMap4.put("packageSize", new j2.b_2.a_2(0, "packageSize", "TEXT", null, true, 1));
                hashMap4.put("title", new j2.b_2.a_2(0, "title", "TEXT", null, true, 1));
                hashMap4.put("sampleImages", new j2.b_2.a_2(0, "sampleImages", "TEXT", null, true, 1));
                hashMap4.put("sampleImageSizes", new j2.b_2.a_2(0, "sampleImageSizes", "TEXT", null, true, 1));
                hashMap4.put("items", new j2.b_2.a_2(0, "items", "TEXT", null, true, 1));
                hashMap4.put("rootUrl", new j2.b_2.a_2(0, "rootUrl", "TEXT", null, true, 1));
                // false here mirrors the missing NOT NULL on createDate. Adding NOT NULL to the
                // table requires changing this too.
                hashMap4.put("createDate", new j2.b_2.a_2(0, "createDate", "INTEGER", null, false, 1));
                j2.b_2 tableInfo4 = new j2.b_2("StickersCollection", hashMap4, new HashSet(0), new HashSet(0));
                j2.b_2 tableInfoRead4 = j2.b_2.a(_db, "StickersCollection");
                if (!tableInfo4.equals(tableInfoRead4)) {
                    return new z_2.b_2(false, "StickersCollection(com.pelridex.stickerapp.maker.models.StickersCollection).\n Expected:\n" + tableInfo4 + "\n Found:\n" + tableInfoRead4);
                }
                HashMap hashMap5 = new HashMap(4);
                hashMap5.put("Id", new j2.b_2.a_2(1, "Id", "INTEGER", null, true, 1));
                hashMap5.put("Title", new j2.b_2.a_2(0, "Title", "TEXT", null, true, 1));
                hashMap5.put("Image", new j2.b_2.a_2(0, "Image", "TEXT", null, true, 1));
                hashMap5.put("ShowOrder", new j2.b_2.a_2(0, "ShowOrder", "INTEGER", null, true, 1));
                j2.b_2 tableInfo5 = new j2.b_2("Emotion", hashMap5, new HashSet(0), new HashSet(0));
                j2.b_2 tableInfoRead5 = j2.b_2.a(_db, "Emotion");
                // This last check is written the other way round. A match ends the walk with
                // (true, null), and anything else falls through to the failure below.
                if (tableInfo5.equals(tableInfoRead5)) {
                    return new z_2.b_2(true, null);
                }
                return new z_2.b_2(false, "Emotion(com.pelridex.stickerapp.data.Emotion).\n Expected:\n" + tableInfo5 + "\n Found:\n" + tableInfoRead5);
            }
        }, "94889213b2d91fe388dcfb105bdf3e00", "461f4e93b36dcee71cb8de064bdedd29");
        Context context = config.a;
        l2.c_2.b_2 config2 = new l2.c_2.b_2(context, config.b, openCallback, false, false);
        return config.c.a(config2);
    }

    @Override
    public final Set<Class<? extends f_2>> h() {
        // No classes are returned, so the set is empty.
        return new HashSet<>();
    }

    @Override
    public final Map<Class<?>, List<Class<?>>> i() {
        HashMap map = new HashMap();
        // StickerDao is registered as needing DataConvertor. Removing this entry while the DAO
        // still uses it would leave that dependency unlisted.
        map.put(StickerDao.class, Arrays.asList(new Class[]{DataConvertor.class}));
        return map;
    }

    @Override
    public final StickerDao getStickerDao() {
        StickerDao_Impl stickerDao_Impl;
        // This fast path reads without locking. It relies on the field being volatile.
        if (this._stickerDao != null) {
            return this._stickerDao;
        }
        synchronized (this) {
            // The null check is repeated under the lock so two threads racing past the first check
            // still create only one StickerDao_Impl.
            if (this._stickerDao == null) {
                this._stickerDao = new StickerDao_Impl(this);
            }
            stickerDao_Impl = this._stickerDao;
        }
        return stickerDao_Impl;
    }
}
