/*
 * Implements StickerDao with Room over the Sticker, StickerPack, StickersCollection, Emotion and
 * PackList tables. Writes go through insertion, update and deletion adapters and shared
 * statements, all built once in the constructor. Reads acquire a pooled RoomSQLiteQuery, bind
 * arguments, and map cursor columns by name into entity constructors. Suspend methods wrap their
 * work in a Callable passed to CoroutinesRoom.execute. Flow methods pass a loader to
 * CoroutinesRoom.createFlow, so the result is emitted again whenever a listed table changes. The
 * remaining methods block on the caller's thread, and date and list columns pass through the
 * DataConvertor that getConverter fetches lazily.
 */
package app.data.queries;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.EntityUpsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.pelridex.stickerapp.data.DataConvertor;
import com.pelridex.stickerapp.data.Emotion;
import com.pelridex.stickerapp.data.Sticker;
import com.pelridex.stickerapp.data.StickerPack;
import com.pelridex.stickerapp.maker.models.StickersCollection;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

/**
 * Each read written out in this class closes its cursor and releases its pooled query in a finally
 * block, so an exception thrown while mapping a row still returns the query to Room's pool. Each
 * write written out here opens its own transaction and marks it successful only after the
 * statement ran. If the statement throws, endTransaction rolls the change back instead of
 * committing half of it.
 */
public final class StickerDao_Impl implements StickerDao {
    /**
     * Stays null until getConverter first runs. The binders and row mappers all call getConverter
     * rather than reading this field, so they never see the unset value, and any new mapping code
     * should do the same.
     */
    public DataConvertor converter;
    /**
     * The one database instance that every adapter, shared statement and query in this class is
     * built against. Transactions opened here and those opened by the adapters therefore act on
     * the same connection pool.
     */
    public final RoomDatabase database;
    /**
     * Used only by insertEmotions, which hands it the whole list inside one transaction.
     */
    public final EmotionInsertion emotionInsertionAdapter;
    public final EntityInsertionAdapter<StickersCollection> collectionInsertionAdapter;
    /**
     * Shared by insertSticker and insertStickers. Its INSERT OR REPLACE statement means
     * re-inserting a sticker whose key already exists overwrites that row instead of raising a
     * constraint error.
     */
    public final EntityInsertionAdapter<Sticker> stickerInsertionAdapter;
    /**
     * Shared by the blocking insertPacks(List) and the suspending insert(StickerPack). Both wrap
     * it in a transaction of their own.
     */
    public final EntityInsertionAdapter<StickerPack> packInsertionAdapter;
    /**
     * Passed each Sticker by deleteSticker(Sticker) inside a transaction. The adapter's handle
     * call is what issues the delete.
     */
    public final StickerDeletion stickerDeletionAdapter;
    /**
     * Driven only by the blocking deletePack, which wraps it in a transaction on the caller's
     * thread.
     */
    public final StickerPackDeletion packDeletionAdapter;
    /**
     * Driven only by updatePack. Its statement rewrites all 32 pack columns of the row whose
     * identifier matches the object's own identifier.
     */
    public final EntityDeletionOrUpdateAdapter<StickerPack> packUpdateAdapter;
    public final StickersCollectionClear packClearAdapter;
    /**
     * Bound by setFavorite with two values: the flag as 1 or 0 in slot 1, and the key in slot 2.
     */
    public final StickerPackFavoriteUpdate favoriteStatement;
    public final StickerPackDownloadedUpdate stickerUpdateAdapter;
    /**
     * Bound by updateFavorite with four values: the flag as 1 or 0, the converted date, then
     * firstValue and secondValue in that order.
     */
    public final StickerFavoriteUpdate packDetailsStatement;
    public final StickerDeleteByPackAndFileSimple collectionStatement;
    public final StickerPackCountRefresh packCountStatement;
    public final StickersCollectionDownloadedUpdate stickerStatement;
    public final StickersCollectionTabUpdate packStatement;
    /**
     * Bound by deleteByIdentifier, which puts its key into the single slot and executes it inside
     * a transaction.
     */
    public final StickerPackDeleteById clearPackStatement;
    /**
     * Pairs an insertion adapter with an update adapter, as Room's upsert requires. Room tries the
     * insert first and falls back to the update when the insert hits a unique-key conflict.
     */
    public final EntityUpsertionAdapter<?> packRelation;

    /**
     * Builds every adapter and shared statement eagerly, yet none of them needs the converter yet.
     * The anonymous binders below reach getConverter only when a row is actually bound, so
     * construction succeeds before the DataConvertor has been looked up.
     */
    public StickerDao_Impl(RoomDatabase roomDatabase) {
        database = roomDatabase;
        emotionInsertionAdapter = new EmotionInsertion(roomDatabase);
        // Writes all 27 StickersCollection columns from the given object. With OR REPLACE, a row
        // that collides on a unique or primary key is deleted and replaced as a whole, not merged
        // column by column.
        collectionInsertionAdapter = new EntityInsertionAdapter<StickersCollection>(roomDatabase) {
            @Override
            public final String createQuery() {
                return "INSERT OR REPLACE INTO `StickersCollection` (`stype`,`activeType`,`stickerType`,`itemPerRow`,`startVersion`,`sorder`,`orderInTab`,`count`,`defaultScale`,`showInTab`,`isDownloaded`,`isLocked`,`unlockDate`,`iconURL`,`packageID`,`unlockIconUrl`,`packageURL`,`headImageURL`,`headImageSize`,`titleColor`,`packageSize`,`title`,`sampleImages`,`sampleImageSizes`,`items`,`rootUrl`,`createDate`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public final void bind(SupportSQLiteStatement statement, StickersCollection collection) {
                // Binding slots start at 1 and follow the column list in createQuery one for one.
                // Adding or reordering a column means changing both the SQL and these indexes; a
                // shift would store values in the wrong columns without any error.
                statement.bindLong(1, collection.getStype());
                statement.bindLong(2, collection.getActiveType());
                statement.bindLong(3, collection.getStickerType());
                statement.bindLong(4, collection.getItemPerRow());
                statement.bindLong(5, collection.getStartVersion());
                statement.bindLong(6, collection.getSorder());
                statement.bindLong(7, collection.getOrderInTab());
                statement.bindLong(8, collection.getCount());
                // defaultScale is the only column of this entity bound as a double. The readers
                // get it back with getDouble, so no integer truncation happens on the round trip.
                statement.bindDouble(9, collection.getDefaultScale());
                // Booleans are stored as 1 or 0. The readers treat any nonzero value as true, so a
                // row holding 1 comes back as showInTab true and a row holding 0 as false.
                statement.bindLong(10, (long) (collection.getShowInTab() ? 1 : 0));
                statement.bindLong(11, (long) (collection.isDownloaded() ? 1 : 0));
                statement.bindLong(12, (long) (collection.isLocked() ? 1 : 0));
                // unlockDate is bound as a raw long straight from the getter. It does not pass
                // through the converter, unlike createDate in slot 27, and is read back with
                // getLong.
                statement.bindLong(13, collection.getUnlockDate());
                // Each nullable string gets an explicit branch so that a missing value is stored
                // as SQL NULL instead of being handed to bindString. For example, a collection
                // with no icon URL ends up with NULL in column 14.
                if (collection.getIconURL() == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindString(14, collection.getIconURL());
                }
                if (collection.getPackageID() == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindString(15, collection.getPackageID());
                }
                if (collection.getUnlockIconUrl() == null) {
                    statement.bindNull(16);
                } else {
                    statement.bindString(16, collection.getUnlockIconUrl());
                }
                if (collection.getPackageURL() == null) {
                    statement.bindNull(17);
                } else {
                    statement.bindString(17, collection.getPackageURL());
                }
                if (collection.getHeadImageURL() == null) {
                    statement.bindNull(18);
                } else {
                    statement.bindString(18, collection.getHeadImageURL());
                }
                if (collection.getHeadImageSize() == null) {
                    statement.bindNull(19);
                } else {
                    statement.bindString(19, collection.getHeadImageSize());
                }
                if (collection.getTitleColor() == null) {
                    statement.bindNull(20);
                } else {
                    statement.bindString(20, collection.getTitleColor());
                }
                if (collection.getPackageSize() == null) {
                    statement.bindNull(21);
                } else {
                    statement.bindString(21, collection.getPackageSize());
                }
                if (collection.getTitle() == null) {
                    statement.bindNull(22);
                } else {
                    statement.bindString(22, collection.getTitle());
                }
                // The binder runs inside an anonymous subclass, so it reaches getConverter through
                // the enclosing instance. The first bind of any row is what triggers the converter
                // lookup.
                StickerDao_Impl dao = StickerDao_Impl.this;
                // List fields are stored as one text value produced by stringListToString, and a
                // null result is stored as NULL. getAllCollections and getStickerCollection turn
                // the text back into a list with stringToStringList.
                String sampleImages = dao.getConverter().stringListToString(collection.getSampleImages());
                if (sampleImages == null) {
                    statement.bindNull(23);
                } else {
                    statement.bindString(23, sampleImages);
                }
                String sampleImageSizes = dao.getConverter().stringListToString(collection.getSampleImageSizes());
                if (sampleImageSizes == null) {
                    statement.bindNull(24);
                } else {
                    statement.bindString(24, sampleImageSizes);
                }
                String items = dao.getConverter().stringListToString(collection.getItems());
                if (items == null) {
                    statement.bindNull(25);
                } else {
                    statement.bindString(25, items);
                }
                if (collection.getRootUrl() == null) {
                    statement.bindNull(26);
                } else {
                    statement.bindString(26, collection.getRootUrl());
                }
                // createDate becomes a nullable Long through dateToTimestamp before binding. A
                // null Long binds NULL, and the readers feed that NULL back into fromTimestamp.
                Long createDate = dao.getConverter().dateToTimestamp(collection.getCreateDate());
                if (createDate == null) {
                    statement.bindNull(27);
                } else {
                    statement.bindLong(27, createDate);
                }
            }
        };
        // Writes the eleven Sticker columns. The id slot is wrapped in nullif in the SQL, which
        // lets a new sticker leave its key unset.
        stickerInsertionAdapter = new EntityInsertionAdapter<Sticker>(roomDatabase) {
            @Override
            public final String createQuery() {
                // nullif(?, 0) turns a bound 0 into NULL. A sticker still carrying id 0 is
                // therefore inserted with a NULL key for the database to fill, while any other id
                // names an existing or explicit row, and OR REPLACE overwrites that row.
                return "INSERT OR REPLACE INTO `Sticker` (`id`,`fileName`,`packName`,`packId`,`fileUri`,`size`,`downloads`,`animated`,`lastUpdateDate`,`isFavorite`,`emojis`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public final void bind(SupportSQLiteStatement statement, Sticker sticker) {
                // The int id widens to a long for binding. Example: id 0 is stored through nullif
                // as NULL, so the row gets a fresh key; id 42 replaces whatever row already holds
                // key 42.
                statement.bindLong(1, sticker.getId());
                if (sticker.getFileName() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, sticker.getFileName());
                }
                if (sticker.getPackName() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, sticker.getPackName());
                }
                if (sticker.getPackId() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, sticker.getPackId());
                }
                if (sticker.getFileUri() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, sticker.getFileUri());
                }
                // size and downloads are bound as plain longs with no null branch, because their
                // getters return primitive values.
                statement.bindLong(6, sticker.getSize());
                statement.bindLong(7, sticker.getDownloads());
                statement.bindLong(8, (long) (sticker.getAnimated() ? 1 : 0));
                StickerDao_Impl dao = StickerDao_Impl.this;
                // lastUpdateDate goes through dateToTimestamp. The same converter's fromTimestamp
                // restores it when stickers are read back.
                Long lastUpdateDate = dao.getConverter().dateToTimestamp(sticker.getLastUpdateDate());
                if (lastUpdateDate == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindLong(9, lastUpdateDate);
                }
                statement.bindLong(10, (long) (sticker.isFavorite() ? 1 : 0));
                // The emoji list is stored as the single string produced by stringListToString.
                // The readers split it back with stringToStringList, so both directions must stay
                // in step.
                String emojis = dao.getConverter().stringListToString(sticker.getEmojis());
                if (emojis == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, emojis);
                }
            }
        };
        // Writes the 32 StickerPack columns with identifier first. The update adapter below uses
        // the same column order, and the two must be kept aligned.
        packInsertionAdapter = new EntityInsertionAdapter<StickerPack>(roomDatabase) {
            @Override
            public final String createQuery() {
                // OR REPLACE swaps out the whole conflicting row, so flags such as isFavorite and
                // isDownloaded take whatever values the passed object carries. A caller that
                // re-inserts a pack must therefore carry those flags over in the object, or the
                // stored values are lost.
                return "INSERT OR REPLACE INTO `StickerPack` (`identifier`,`name`,`publisher`,`publisherEmail`,`publisherWebsite`,`privacyPolicyWebsite`,`licenseAgreementWebsite`,`imageDataVersion`,`avoidCache`,`publisherOwner`,`trayImageFile`,`androidPlayStoreLink`,`iosAppStoreLink`,`isNew`,`isAnimated`,`isFavorite`,`listId`,`downloads`,`stickersCount`,`downloadSize`,`createDate`,`lastUpdateDate`,`tags`,`previewImages`,`packUrl`,`shareUrl`,`telegramScheme`,`isDownloaded`,`isWhiteListed`,`trayImageUrl`,`resourceUrl`,`isUploaded`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public final void bind(SupportSQLiteStatement statement, StickerPack pack) {
                // A null identifier is stored as NULL. getPack and getStickerPack bind their
                // argument with identifier=?, and in SQL NULL never equals anything, so they can
                // never find such a row.
                if (pack.getIdentifier() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, pack.getIdentifier());
                }
                if (pack.getName() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, pack.getName());
                }
                if (pack.getPublisher() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, pack.getPublisher());
                }
                if (pack.getPublisherEmail() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, pack.getPublisherEmail());
                }
                if (pack.getPublisherWebsite() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, pack.getPublisherWebsite());
                }
                if (pack.getPrivacyPolicyWebsite() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, pack.getPrivacyPolicyWebsite());
                }
                if (pack.getLicenseAgreementWebsite() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, pack.getLicenseAgreementWebsite());
                }
                if (pack.getImageDataVersion() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, pack.getImageDataVersion());
                }
                // avoidCache is stored as 1 or 0 like every boolean here, and read back as nonzero
                // means true.
                statement.bindLong(9, (long) (pack.getAvoidCache() ? 1 : 0));
                if (pack.getPublisherOwner() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, pack.getPublisherOwner());
                }
                if (pack.getTrayImageFile() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, pack.getTrayImageFile());
                }
                if (pack.getAndroidPlayStoreLink() == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindString(12, pack.getAndroidPlayStoreLink());
                }
                if (pack.getIosAppStoreLink() == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindString(13, pack.getIosAppStoreLink());
                }
                // Slots 14 to 16 carry isNew, isAnimated and isFavorite. The queries filter
                // directly on these stored 1 and 0 values, so they must stay numeric.
                statement.bindLong(14, (long) (pack.isNew() ? 1 : 0));
                statement.bindLong(15, (long) (pack.isAnimated() ? 1 : 0));
                statement.bindLong(16, (long) (pack.isFavorite() ? 1 : 0));
                if (pack.getListId() == null) {
                    statement.bindNull(17);
                } else {
                    statement.bindString(17, pack.getListId());
                }
                // downloads, stickersCount and downloadSize are primitive longs bound without a
                // null branch. getStaticPacks and getAnimatedPacks compare stickersCount against
                // their maxCount argument.
                statement.bindLong(18, pack.getDownloads());
                statement.bindLong(19, pack.getStickersCount());
                statement.bindLong(20, pack.getDownloadSize());
                StickerDao_Impl dao = StickerDao_Impl.this;
                // Both pack dates go through dateToTimestamp. Several queries sort on these stored
                // longs: createDate for recent and new packs, lastUpdateDate for favourites and
                // owned packs.
                Long createDate = dao.getConverter().dateToTimestamp(pack.getCreateDate());
                if (createDate == null) {
                    statement.bindNull(21);
                } else {
                    statement.bindLong(21, createDate);
                }
                Long lastUpdateDate = dao.getConverter().dateToTimestamp(pack.getLastUpdateDate());
                if (lastUpdateDate == null) {
                    statement.bindNull(22);
                } else {
                    statement.bindLong(22, lastUpdateDate);
                }
                // Tags and preview images are each stored as the single string produced by
                // stringListToString, with NULL when the converter returns null.
                String tags = dao.getConverter().stringListToString(pack.getTags());
                if (tags == null) {
                    statement.bindNull(23);
                } else {
                    statement.bindString(23, tags);
                }
                String previewImages = dao.getConverter().stringListToString(pack.getPreviewImages());
                if (previewImages == null) {
                    statement.bindNull(24);
                } else {
                    statement.bindString(24, previewImages);
                }
                if (pack.getPackUrl() == null) {
                    statement.bindNull(25);
                } else {
                    statement.bindString(25, pack.getPackUrl());
                }
                if (pack.getShareUrl() == null) {
                    statement.bindNull(26);
                } else {
                    statement.bindString(26, pack.getShareUrl());
                }
                if (pack.getTelegramScheme() == null) {
                    statement.bindNull(27);
                } else {
                    statement.bindString(27, pack.getTelegramScheme());
                }
                statement.bindLong(28, (long) (pack.isDownloaded() ? 1 : 0));
                statement.bindLong(29, (long) (pack.isWhiteListed() ? 1 : 0));
                if (pack.getTrayImageUrl() == null) {
                    statement.bindNull(30);
                } else {
                    statement.bindString(30, pack.getTrayImageUrl());
                }
                if (pack.getResourceUrl() == null) {
                    statement.bindNull(31);
                } else {
                    statement.bindString(31, pack.getResourceUrl());
                }
                // isUploaded is the last slot. The readers pass it through setUploaded because the
                // StickerPack constructor used here takes 31 values and does not include it.
                statement.bindLong(32, (long) (pack.isUploaded() ? 1 : 0));
            }
        };
        stickerDeletionAdapter = new StickerDeletion(roomDatabase);
        packDeletionAdapter = new StickerPackDeletion(roomDatabase);
        // Builds an update that rewrites every pack column of the row whose identifier equals the
        // object's own identifier. It binds 33 values: the 32 new column values followed by the
        // key used in WHERE.
        packUpdateAdapter = new EntityDeletionOrUpdateAdapter<StickerPack>(roomDatabase) {
            @Override
            public final String createQuery() {
                // With OR ABORT, a constraint violation aborts the statement and undoes its
                // changes. A pack whose identifier matches no row changes nothing and raises no
                // error.
                return "UPDATE OR ABORT `StickerPack` SET `identifier` = ?,`name` = ?,`publisher` = ?,`publisherEmail` = ?,`publisherWebsite` = ?,`privacyPolicyWebsite` = ?,`licenseAgreementWebsite` = ?,`imageDataVersion` = ?,`avoidCache` = ?,`publisherOwner` = ?,`trayImageFile` = ?,`androidPlayStoreLink` = ?,`iosAppStoreLink` = ?,`isNew` = ?,`isAnimated` = ?,`isFavorite` = ?,`listId` = ?,`downloads` = ?,`stickersCount` = ?,`downloadSize` = ?,`createDate` = ?,`lastUpdateDate` = ?,`tags` = ?,`previewImages` = ?,`packUrl` = ?,`shareUrl` = ?,`telegramScheme` = ?,`isDownloaded` = ?,`isWhiteListed` = ?,`trayImageUrl` = ?,`resourceUrl` = ?,`isUploaded` = ? WHERE `identifier` = ?";
            }

            @Override
            public final void bind(SupportSQLiteStatement statement, StickerPack pack) {
                // Slots 1 to 32 repeat the insertion binder's order exactly. Any column added to
                // one of the two binders must be added to the other at the same position.
                if (pack.getIdentifier() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, pack.getIdentifier());
                }
                if (pack.getName() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, pack.getName());
                }
                if (pack.getPublisher() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, pack.getPublisher());
                }
                if (pack.getPublisherEmail() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, pack.getPublisherEmail());
                }
                if (pack.getPublisherWebsite() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, pack.getPublisherWebsite());
                }
                if (pack.getPrivacyPolicyWebsite() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, pack.getPrivacyPolicyWebsite());
                }
                if (pack.getLicenseAgreementWebsite() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, pack.getLicenseAgreementWebsite());
                }
                if (pack.getImageDataVersion() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, pack.getImageDataVersion());
                }
                // Booleans in the update are stored as 1 or 0, the same encoding the insert uses,
                // so the filters in the queries behave the same after an update.
                statement.bindLong(9, (long) (pack.getAvoidCache() ? 1 : 0));
                if (pack.getPublisherOwner() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, pack.getPublisherOwner());
                }
                if (pack.getTrayImageFile() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, pack.getTrayImageFile());
                }
                if (pack.getAndroidPlayStoreLink() == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindString(12, pack.getAndroidPlayStoreLink());
                }
                if (pack.getIosAppStoreLink() == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindString(13, pack.getIosAppStoreLink());
                }
                statement.bindLong(14, (long) (pack.isNew() ? 1 : 0));
                statement.bindLong(15, (long) (pack.isAnimated() ? 1 : 0));
                statement.bindLong(16, (long) (pack.isFavorite() ? 1 : 0));
                if (pack.getListId() == null) {
                    statement.bindNull(17);
                } else {
                    statement.bindString(17, pack.getListId());
                }
                statement.bindLong(18, pack.getDownloads());
                statement.bindLong(19, pack.getStickersCount());
                // The counts are bound as primitive longs. Updating a pack whose object carries
                // stickersCount 0 stores 0, which changes what the stickersCount filters in
                // getStaticPacks and getAnimatedPacks return.
                statement.bindLong(20, pack.getDownloadSize());
                StickerDao_Impl dao = StickerDao_Impl.this;
                Long createDate = dao.getConverter().dateToTimestamp(pack.getCreateDate());
                if (createDate == null) {
                    statement.bindNull(21);
                } else {
                    statement.bindLong(21, createDate);
                }
                Long lastUpdateDate = dao.getConverter().dateToTimestamp(pack.getLastUpdateDate());
                if (lastUpdateDate == null) {
                    statement.bindNull(22);
                } else {
                    statement.bindLong(22, lastUpdateDate);
                }
                String tags = dao.getConverter().stringListToString(pack.getTags());
                if (tags == null) {
                    statement.bindNull(23);
                } else {
                    statement.bindString(23, tags);
                }
                String previewImages = dao.getConverter().stringListToString(pack.getPreviewImages());
                if (previewImages == null) {
                    statement.bindNull(24);
                } else {
                    statement.bindString(24, previewImages);
                }
                if (pack.getPackUrl() == null) {
                    statement.bindNull(25);
                } else {
                    statement.bindString(25, pack.getPackUrl());
                }
                if (pack.getShareUrl() == null) {
                    statement.bindNull(26);
                } else {
                    statement.bindString(26, pack.getShareUrl());
                }
                if (pack.getTelegramScheme() == null) {
                    statement.bindNull(27);
                } else {
                    statement.bindString(27, pack.getTelegramScheme());
                }
                statement.bindLong(28, (long) (pack.isDownloaded() ? 1 : 0));
                statement.bindLong(29, (long) (pack.isWhiteListed() ? 1 : 0));
                if (pack.getTrayImageUrl() == null) {
                    statement.bindNull(30);
                } else {
                    statement.bindString(30, pack.getTrayImageUrl());
                }
                if (pack.getResourceUrl() == null) {
                    statement.bindNull(31);
                } else {
                    statement.bindString(31, pack.getResourceUrl());
                }
                statement.bindLong(32, (long) (pack.isUploaded() ? 1 : 0));
                // Slot 33 is the WHERE key and comes from the same getter as slot 1. The row is
                // found by its current identifier and the identifier column is written back
                // unchanged, so this update can never rename a pack. A null identifier matches no
                // row.
                if (pack.getIdentifier() == null) {
                    statement.bindNull(33);
                } else {
                    statement.bindString(33, pack.getIdentifier());
                }
            }
        };
        packClearAdapter = new StickersCollectionClear(roomDatabase);
        favoriteStatement = new StickerPackFavoriteUpdate(roomDatabase);
        new StickerPackClearNewByIdUpdate(roomDatabase);
        stickerUpdateAdapter = new StickerPackDownloadedUpdate(roomDatabase);
        new StickerTouchUpdate(roomDatabase);
        packDetailsStatement = new StickerFavoriteUpdate(roomDatabase);
        collectionStatement = new StickerDeleteByPackAndFileSimple(roomDatabase);
        packCountStatement = new StickerPackCountRefresh(roomDatabase);
        new StickerPackImageVersionUpdate(roomDatabase);
        new StickerPackTrayImageUpdate(roomDatabase);
        stickerStatement = new StickersCollectionDownloadedUpdate(roomDatabase);
        packStatement = new StickersCollectionTabUpdate(roomDatabase);
        new UnownedStickerPackDeletion(roomDatabase);
        clearPackStatement = new StickerPackDeleteById(roomDatabase);
        // The pair passed to EntityUpsertionAdapter is the insertion half first and the update
        // half second. Room's upsert depends on that order for its insert-then-update fallback.
        packRelation = new EntityUpsertionAdapter<>(new PackListInsertion(roomDatabase), new PackListUpdate2(roomDatabase));
    }

    /**
     * Emits the packs whose publisherOwner is exactly '-', most recently updated first. createFlow
     * reruns the loader each time StickerPack is written, and the false argument means the loader
     * runs outside a transaction.
     */
    @Override
    public final Flow myPacks() {
        // The query takes no arguments, so acquire is asked for zero bind slots.
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM StickerPack where publisherOwner='-' order by lastUpdateDate desc", 0);
        String[] tables = {"StickerPack"};
        StickerPackBatchLoader loader = new StickerPackBatchLoader(this, statement);
        return CoroutinesRoom.createFlow(database, false, tables, loader);
    }

    /**
     * One-shot read of the favourite stickers, newest lastUpdateDate first. getFavStickers runs
     * the same SQL but as a flow.
     */
    @Override
    public final Object getFavoriteStickers(Continuation<? super List<Sticker>> continuation) {
        // Selecting rowid,* adds a rowid column to the cursor. Mapping looks columns up by name,
        // so the extra column is simply never read.
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT rowid,* FROM Sticker where isFavorite=1 order by lastUpdateDate desc", 0);
        // Room cancels the running query through this signal if the calling coroutine is cancelled
        // while the read is in progress.
        CancellationSignal signal = new CancellationSignal();
        Callable<List<Sticker>> callable = new Callable<List<Sticker>>() {
            @Override
            public final List<Sticker> call() throws Exception {
                StickerDao_Impl dao = StickerDao_Impl.this;
                RoomDatabase db = dao.database;
                // Passing false for maybeCopy reads the database cursor directly instead of
                // copying it into memory first.
                Cursor cursor = DBUtil.query(db, statement, false);
                ArrayList<Sticker> list;
                try {
                    // Each column index is looked up once by name before the loop.
                    // getColumnIndexOrThrow throws if a column is missing, so a schema without one
                    // of these columns fails before any row is built.
                    int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int fileNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "fileName");
                    int packNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "packName");
                    int packIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "packId");
                    int fileUriIndex = CursorUtil.getColumnIndexOrThrow(cursor, "fileUri");
                    int sizeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "size");
                    int downloadsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "downloads");
                    int animatedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "animated");
                    int lastUpdateDateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lastUpdateDate");
                    int isFavoriteIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isFavorite");
                    int emojisIndex = CursorUtil.getColumnIndexOrThrow(cursor, "emojis");
                    // The list is sized to the cursor's row count, so filling it never triggers a
                    // resize.
                    list = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        // The id is read with getInt although the insert binds it as a long. Keys
                        // above the int range would not survive the round trip.
                        int id = cursor.getInt(idIndex);
                        // Each text column is checked with isNull first, so a NULL in the database
                        // becomes a Java null rather than whatever getString would return.
                        String fileName = cursor.isNull(fileNameIndex) ? null : cursor.getString(fileNameIndex);
                        String packName = cursor.isNull(packNameIndex) ? null : cursor.getString(packNameIndex);
                        String packId = cursor.isNull(packIdIndex) ? null : cursor.getString(packIdIndex);
                        String fileUri = cursor.isNull(fileUriIndex) ? null : cursor.getString(fileUriIndex);
                        long size = cursor.getLong(sizeIndex);
                        long downloads = cursor.getLong(downloadsIndex);
                        // Any nonzero stored value reads as true; only 0 reads as false.
                        boolean animated = cursor.getInt(animatedIndex) != 0;
                        // A NULL timestamp reaches fromTimestamp as a null Long. What the Date
                        // becomes in that case is decided by the converter.
                        Long lastUpdateTimestamp = cursor.isNull(lastUpdateDateIndex) ? null : cursor.getLong(lastUpdateDateIndex);
                        Date lastUpdateDate = dao.getConverter().fromTimestamp(lastUpdateTimestamp);
                        boolean isFavorite = cursor.getInt(isFavoriteIndex) != 0;
                        String emojisValue = cursor.isNull(emojisIndex) ? null : cursor.getString(emojisIndex);
                        List<String> emojis = dao.getConverter().stringToStringList(emojisValue);
                        list.add(new Sticker(id, fileName, packName, packId, fileUri, size, downloads, animated, lastUpdateDate, isFavorite, emojis));
                    }
                } finally {
                    // The query is released back to Room's pool inside call itself. The Callable
                    // is therefore good for exactly one run, and calling it again would reuse a
                    // released query.
                    cursor.close();
                    statement.release();
                }
                return list;
            }
        };
        // Passing false runs the read outside a transaction. If the calling thread is already
        // inside one, Room runs the Callable directly on that thread.
        return CoroutinesRoom.execute(database, false, signal, callable, continuation);
    }

    /**
     * Inserts the whole list in one transaction. If any sticker throws, setTransactionSuccessful
     * is skipped and endTransaction rolls back every sticker already written, so the list is
     * stored all or nothing. An empty list commits an empty transaction.
     */
    @Override
    public final Object insertStickers(List<Sticker> stickers, Continuation<? super Unit> continuation) {
        Callable<Unit> callable = new Callable<Unit>() {
            @Override
            public final Unit call() throws Exception {
                StickerDao_Impl dao = StickerDao_Impl.this;
                RoomDatabase db = dao.database;
                db.beginTransaction();
                try {
                    dao.stickerInsertionAdapter.insert(stickers);
                    db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    db.endTransaction();
                }
            }
        };
        // With inTransaction true, Room runs the Callable on its transaction executor, which
        // serialises it with other write work. The Callable still opens the transaction itself.
        return CoroutinesRoom.execute(database, true, callable, continuation);
    }

    /**
     * Hands this DAO and the identifier to an UpdateStringTask and runs it through the transaction
     * path of CoroutinesRoom.execute.
     */
    @Override
    public final Object deletePackStickers(String identifier, Continuation continuation) {
        UpdateStringTask task = new UpdateStringTask(this, identifier);
        return CoroutinesRoom.execute(database, true, task, continuation);
    }

    /**
     * Looks up one favourite sticker by file name and pack. Rows with isFavorite 0 never match, so
     * a sticker that is stored but not marked favourite yields null.
     */
    @Override
    public final Object findSticker(String fileName, String packId, Continuation<? super Sticker> continuation) {
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT rowid,* FROM Sticker where isFavorite=1 and fileName=? and packId=?", 2);
        // A null argument binds NULL, and fileName=NULL is never true in SQL, so a null fileName
        // or packId always produces a null result.
        if (fileName == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, fileName);
        }
        if (packId == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, packId);
        }
        CancellationSignal signal = new CancellationSignal();
        Callable<Sticker> callable = new Callable<Sticker>() {
            @Override
            public final Sticker call() throws Exception {
                StickerDao_Impl dao = StickerDao_Impl.this;
                RoomDatabase db = dao.database;
                Cursor cursor = DBUtil.query(db, statement, false);
                Sticker sticker;
                try {
                    int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int fileNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "fileName");
                    int packNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "packName");
                    int packIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "packId");
                    int fileUriIndex = CursorUtil.getColumnIndexOrThrow(cursor, "fileUri");
                    int sizeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "size");
                    int downloadsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "downloads");
                    int animatedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "animated");
                    int lastUpdateDateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lastUpdateDate");
                    int isFavoriteIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isFavorite");
                    int emojisIndex = CursorUtil.getColumnIndexOrThrow(cursor, "emojis");
                    // The result starts as null and is replaced only if the cursor has a first
                    // row. With no ORDER BY, which row comes first among several matches is not
                    // fixed.
                    sticker = null;
                    if (cursor.moveToFirst()) {
                        int id = cursor.getInt(idIndex);
                        String stickerFileName = cursor.isNull(fileNameIndex) ? null : cursor.getString(fileNameIndex);
                        String packName = cursor.isNull(packNameIndex) ? null : cursor.getString(packNameIndex);
                        String stickerPackId = cursor.isNull(packIdIndex) ? null : cursor.getString(packIdIndex);
                        String fileUri = cursor.isNull(fileUriIndex) ? null : cursor.getString(fileUriIndex);
                        long size = cursor.getLong(sizeIndex);
                        long downloads = cursor.getLong(downloadsIndex);
                        boolean animated = cursor.getInt(animatedIndex) != 0;
                        Long lastUpdateTimestamp = cursor.isNull(lastUpdateDateIndex) ? null : cursor.getLong(lastUpdateDateIndex);
                        Date lastUpdateDate = dao.getConverter().fromTimestamp(lastUpdateTimestamp);
                        boolean isFavorite = cursor.getInt(isFavoriteIndex) != 0;
                        String emojisValue = cursor.isNull(emojisIndex) ? null : cursor.getString(emojisIndex);
                        List<String> emojis = dao.getConverter().stringToStringList(emojisValue);
                        sticker = new Sticker(id, stickerFileName, packName, stickerPackId, fileUri, size, downloads, animated, lastUpdateDate, isFavorite, emojis);
                    }
                } finally {
                    cursor.close();
                    statement.release();
                }
                return sticker;
            }
        };
        return CoroutinesRoom.execute(database, false, signal, callable, continuation);
    }

    /**
     * Blocking lookup of one pack by identifier, returning null when no row matches.
     */
    @Override
    public final StickerPack getPack(String identifier) {
        // A null identifier binds NULL, and identifier=NULL matches no row, so the method returns
        // null for it.
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM StickerPack   where identifier=?", 1);
        if (identifier == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, identifier);
        }
        RoomDatabase db = database;
        // Room throws here if the caller is inside a suspending transaction, where a blocking read
        // could deadlock against the transaction's own thread.
        db.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(db, statement, false);
        StickerPack pack;
        try {
            // As in the other pack readers, 32 column indexes are resolved by name before any row
            // is read, in the same order as the entity's constructor arguments plus isUploaded.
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
            pack = null;
            // Only the first row is mapped, and any further rows are ignored.
            if (cursor.moveToFirst()) {
                String packIdentifier = cursor.isNull(identifierIndex) ? null : cursor.getString(identifierIndex);
                String name = cursor.isNull(nameIndex) ? null : cursor.getString(nameIndex);
                String publisher = cursor.isNull(publisherIndex) ? null : cursor.getString(publisherIndex);
                String publisherEmail = cursor.isNull(publisherEmailIndex) ? null : cursor.getString(publisherEmailIndex);
                String publisherWebsite = cursor.isNull(publisherWebsiteIndex) ? null : cursor.getString(publisherWebsiteIndex);
                String privacyPolicyWebsite = cursor.isNull(privacyPolicyWebsiteIndex) ? null : cursor.getString(privacyPolicyWebsiteIndex);
                String licenseAgreementWebsite = cursor.isNull(licenseAgreementWebsiteIndex) ? null : cursor.getString(licenseAgreementWebsiteIndex);
                String imageDataVersion = cursor.isNull(imageDataVersionIndex) ? null : cursor.getString(imageDataVersionIndex);
                boolean avoidCache = cursor.getInt(avoidCacheIndex) != 0;
                String publisherOwner = cursor.isNull(publisherOwnerIndex) ? null : cursor.getString(publisherOwnerIndex);
                String trayImageFile = cursor.isNull(trayImageFileIndex) ? null : cursor.getString(trayImageFileIndex);
                String androidPlayStoreLink = cursor.isNull(androidPlayStoreLinkIndex) ? null : cursor.getString(androidPlayStoreLinkIndex);
                String iosAppStoreLink = cursor.isNull(iosAppStoreLinkIndex) ? null : cursor.getString(iosAppStoreLinkIndex);
                boolean isNew = cursor.getInt(isNewIndex) != 0;
                boolean isAnimated = cursor.getInt(isAnimatedIndex) != 0;
                boolean isFavorite = cursor.getInt(isFavoriteIndex) != 0;
                String listId = cursor.isNull(listIdIndex) ? null : cursor.getString(listIdIndex);
                long downloads = cursor.getLong(downloadsIndex);
                long stickersCount = cursor.getLong(stickersCountIndex);
                long downloadSize = cursor.getLong(downloadSizeIndex);
                // Both dates are read as nullable Longs and restored through fromTimestamp. Tags
                // and preview images follow, split back into lists by stringToStringList.
                Long createTimestamp = cursor.isNull(createDateIndex) ? null : cursor.getLong(createDateIndex);
                Date createDate = getConverter().fromTimestamp(createTimestamp);
                Long lastUpdateTimestamp = cursor.isNull(lastUpdateDateIndex) ? null : cursor.getLong(lastUpdateDateIndex);
                Date lastUpdateDate = getConverter().fromTimestamp(lastUpdateTimestamp);
                String tagsValue = cursor.isNull(tagsIndex) ? null : cursor.getString(tagsIndex);
                List<String> tags = getConverter().stringToStringList(tagsValue);
                String previewImagesValue = cursor.isNull(previewImagesIndex) ? null : cursor.getString(previewImagesIndex);
                List<String> previewImages = getConverter().stringToStringList(previewImagesValue);
                String packUrl = cursor.isNull(packUrlIndex) ? null : cursor.getString(packUrlIndex);
                String shareUrl = cursor.isNull(shareUrlIndex) ? null : cursor.getString(shareUrlIndex);
                String telegramScheme = cursor.isNull(telegramSchemeIndex) ? null : cursor.getString(telegramSchemeIndex);
                boolean isDownloaded = cursor.getInt(isDownloadedIndex) != 0;
                boolean isWhiteListed = cursor.getInt(isWhiteListedIndex) != 0;
                String trayImageUrl = cursor.isNull(trayImageUrlIndex) ? null : cursor.getString(trayImageUrlIndex);
                String resourceUrl = cursor.isNull(resourceUrlIndex) ? null : cursor.getString(resourceUrlIndex);
                // The constructor takes the 31 stored values in column order. isUploaded is not
                // among them, so it is applied separately afterwards.
                pack = new StickerPack(packIdentifier, name, publisher, publisherEmail, publisherWebsite, privacyPolicyWebsite,
                        licenseAgreementWebsite, imageDataVersion, avoidCache, publisherOwner, trayImageFile, androidPlayStoreLink,
                        iosAppStoreLink, isNew, isAnimated, isFavorite, listId, downloads, stickersCount, downloadSize, createDate,
                        lastUpdateDate, tags, previewImages, packUrl, shareUrl, telegramScheme, isDownloaded, isWhiteListed,
                        trayImageUrl, resourceUrl);
                // Without this setter call, the returned pack would keep the constructor's default
                // for isUploaded instead of the stored value.
                pack.setUploaded(cursor.getInt(isUploadedIndex) != 0);
            }
        } finally {
            cursor.close();
            statement.release();
        }
        return pack;
    }

    /**
     * Looks up a sticker by pack and file name. The query is run by a LoadStickerTask, the same
     * task class getLatestSticker uses with a different query.
     */
    @Override
    public final Object getStickerByPackAndName(String packId, String fileName, Continuation continuation) {
        // The pack id binds to slot 1 and the file name to slot 2. Nulls bind NULL and therefore
        // match no row.
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT rowid,* FROM Sticker where packId=? and fileName = ? ", 2);
        if (packId == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, packId);
        }
        if (fileName == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, fileName);
        }
        CancellationSignal signal = new CancellationSignal();
        LoadStickerTask callable = new LoadStickerTask(this, statement);
        return CoroutinesRoom.execute(database, false, signal, callable, continuation);
    }

    /**
     * Returns the collections whose showInTab is 1, in ascending sorder. Rows with equal sorder
     * come back in no fixed order.
     */
    @Override
    public final Object getAllCollections(Continuation<? super List<StickersCollection>> continuation) {
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM StickersCollection where showInTab=1   order by sorder", 0);
        CancellationSignal signal = new CancellationSignal();
        Callable<List<StickersCollection>> callable = new Callable<List<StickersCollection>>() {
            @Override
            public final List<StickersCollection> call() throws Exception {
                StickerDao_Impl dao = StickerDao_Impl.this;
                RoomDatabase db = dao.database;
                Cursor cursor = DBUtil.query(db, statement, false);
                ArrayList<StickersCollection> list;
                try {
                    int stypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "stype");
                    int activeTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "activeType");
                    int stickerTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "stickerType");
                    int itemPerRowIndex = CursorUtil.getColumnIndexOrThrow(cursor, "itemPerRow");
                    int startVersionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "startVersion");
                    int sorderIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sorder");
                    int orderInTabIndex = CursorUtil.getColumnIndexOrThrow(cursor, "orderInTab");
                    int countIndex = CursorUtil.getColumnIndexOrThrow(cursor, "count");
                    int defaultScaleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "defaultScale");
                    int showInTabIndex = CursorUtil.getColumnIndexOrThrow(cursor, "showInTab");
                    int isDownloadedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isDownloaded");
                    int isLockedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isLocked");
                    int unlockDateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "unlockDate");
                    int iconUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "iconURL");
                    int packageIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "packageID");
                    int unlockIconUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "unlockIconUrl");
                    int packageUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "packageURL");
                    int headImageUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "headImageURL");
                    int headImageSizeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "headImageSize");
                    int titleColorIndex = CursorUtil.getColumnIndexOrThrow(cursor, "titleColor");
                    int packageSizeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "packageSize");
                    int titleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "title");
                    int sampleImagesIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sampleImages");
                    int sampleImageSizesIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sampleImageSizes");
                    int itemsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "items");
                    int rootUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "rootUrl");
                    int createDateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "createDate");
                    list = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        // The integer fields are all read as longs, matching the binder's bindLong
                        // calls. defaultScale is read back with getDouble.
                        long stype = cursor.getLong(stypeIndex);
                        long activeType = cursor.getLong(activeTypeIndex);
                        long stickerType = cursor.getLong(stickerTypeIndex);
                        long itemPerRow = cursor.getLong(itemPerRowIndex);
                        long startVersion = cursor.getLong(startVersionIndex);
                        long sorder = cursor.getLong(sorderIndex);
                        long orderInTab = cursor.getLong(orderInTabIndex);
                        long count = cursor.getLong(countIndex);
                        double defaultScale = cursor.getDouble(defaultScaleIndex);
                        boolean showInTab = cursor.getInt(showInTabIndex) != 0;
                        boolean isDownloaded = cursor.getInt(isDownloadedIndex) != 0;
                        boolean isLocked = cursor.getInt(isLockedIndex) != 0;
                        // unlockDate is taken as a raw long, mirroring the insert, and does not go
                        // through the converter.
                        long unlockDate = cursor.getLong(unlockDateIndex);
                        String iconUrl = cursor.isNull(iconUrlIndex) ? null : cursor.getString(iconUrlIndex);
                        String packageId = cursor.isNull(packageIdIndex) ? null : cursor.getString(packageIdIndex);
                        String unlockIconUrl = cursor.isNull(unlockIconUrlIndex) ? null : cursor.getString(unlockIconUrlIndex);
                        String packageUrl = cursor.isNull(packageUrlIndex) ? null : cursor.getString(packageUrlIndex);
                        String headImageUrl = cursor.isNull(headImageUrlIndex) ? null : cursor.getString(headImageUrlIndex);
                        String headImageSize = cursor.isNull(headImageSizeIndex) ? null : cursor.getString(headImageSizeIndex);
                        String titleColor = cursor.isNull(titleColorIndex) ? null : cursor.getString(titleColorIndex);
                        String packageSize = cursor.isNull(packageSizeIndex) ? null : cursor.getString(packageSizeIndex);
                        String title = cursor.isNull(titleIndex) ? null : cursor.getString(titleIndex);
                        String sampleImagesValue = cursor.isNull(sampleImagesIndex) ? null : cursor.getString(sampleImagesIndex);
                        // The three list columns are restored with stringToStringList. A NULL
                        // column passes null to the converter.
                        List<String> sampleImages = dao.getConverter().stringToStringList(sampleImagesValue);
                        String sampleImageSizesValue = cursor.isNull(sampleImageSizesIndex) ? null : cursor.getString(sampleImageSizesIndex);
                        List<String> sampleImageSizes = dao.getConverter().stringToStringList(sampleImageSizesValue);
                        String itemsValue = cursor.isNull(itemsIndex) ? null : cursor.getString(itemsIndex);
                        List<String> items = dao.getConverter().stringToStringList(itemsValue);
                        String rootUrl = cursor.isNull(rootUrlIndex) ? null : cursor.getString(rootUrlIndex);
                        Long createTimestamp = cursor.isNull(createDateIndex) ? null : cursor.getLong(createDateIndex);
                        Date createDate = dao.getConverter().fromTimestamp(createTimestamp);
                        // Rows are mapped in cursor order, so the returned list keeps the sorder
                        // order of the query.
                        list.add(new StickersCollection(stype, activeType, stickerType, itemPerRow, startVersion, sorder, orderInTab,
                                count, defaultScale, showInTab, isDownloaded, isLocked, unlockDate, iconUrl, packageId, unlockIconUrl,
                                packageUrl, headImageUrl, headImageSize, titleColor, packageSize, title, sampleImages,
                                sampleImageSizes, items, rootUrl, createDate));
                    }
                } finally {
                    cursor.close();
                    statement.release();
                }
                return list;
            }
        };
        return CoroutinesRoom.execute(database, false, signal, callable, continuation);
    }

    /**
     * Blocking counterpart of the suspending insertPacks overload. It checks for a suspending
     * transaction, then writes all packs in one transaction that is rolled back entirely if any
     * insert throws.
     */
    @Override
    public final void insertPacks(List<StickerPack> packs) {
        RoomDatabase db = database;
        db.assertNotSuspendingTransaction();
        db.beginTransaction();
        try {
            packInsertionAdapter.insert(packs);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Suspending single-pack insert. OR REPLACE means an existing pack with the same key is
     * overwritten with this object's values.
     */
    @Override
    public final Object insert(StickerPack pack, Continuation<? super Unit> continuation) {
        Callable<Unit> callable = new Callable<Unit>() {
            @Override
            public final Unit call() throws Exception {
                StickerDao_Impl dao = StickerDao_Impl.this;
                RoomDatabase db = dao.database;
                db.beginTransaction();
                try {
                    dao.packInsertionAdapter.insert(pack);
                    db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    db.endTransaction();
                }
            }
        };
        return CoroutinesRoom.execute(database, true, callable, continuation);
    }

    /**
     * Emits the packs of one list, newest createDate first. The flow watches only the StickerPack
     * table, so changes to PackList alone do not re-emit it.
     */
    @Override
    public final Flow packsByList(String listId) {
        // A null listId binds NULL, and the flow then emits results with no rows, because
        // listId=NULL never matches.
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT rowid,* FROM StickerPack where listId=? order by createDate desc", 1);
        if (listId == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, listId);
        }
        String[] tables = {"StickerPack"};
        StickerPackListLoader loader = new StickerPackListLoader(this, statement);
        return CoroutinesRoom.createFlow(database, false, tables, loader);
    }

    /**
     * Emits the PackList rows whose showList is 1, in ascending showOrder. Writes to PackList
     * trigger a new emission.
     */
    @Override
    public final Flow getPackLists() {
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM PackList where showList=1  order by showOrder ", 0);
        String[] tables = {"PackList"};
        LoadPackListsTask loader = new LoadPackListsTask(this, statement);
        return CoroutinesRoom.createFlow(database, false, tables, loader);
    }

    /**
     * Emits up to 50 packs whose publisherOwner differs from '-', newest createDate first. For
     * example, 80 such packs yield the newest 50. A NULL publisherOwner matches neither this query
     * nor myPacks, because comparing NULL gives NULL.
     */
    @Override
    public final Flow getRecentPacks() {
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(
                "SELECT * FROM StickerPack where   publisherOwner<>'-' order by createDate desc limit 50", 0);
        String[] tables = {"StickerPack"};
        StickerPackListCallable loader = new StickerPackListCallable(this, statement);
        return CoroutinesRoom.createFlow(database, false, tables, loader);
    }

    /**
     * Binds four values into the statement held by packDetailsStatement and runs it in a
     * transaction. The statement is acquired and bound before the transaction begins, and is
     * released only after endTransaction.
     */
    @Override
    public final Object updateFavorite(boolean flag, String firstValue, String secondValue, Date date, Continuation<? super Unit> continuation) {
        Callable<Unit> callable = new Callable<Unit>() {
            @Override
            public final Unit call() throws Exception {
                StickerDao_Impl dao = StickerDao_Impl.this;
                SharedSQLiteStatement sharedStatement = dao.packDetailsStatement;
                SupportSQLiteStatement statement = sharedStatement.acquire();
                // The boolean is bound as 1 or 0, the same encoding every binder in this class
                // uses.
                statement.bindLong(1, (long) (flag ? 1 : 0));
                // The date goes through dateToTimestamp. A null result binds NULL into slot 2.
                Long timestamp = dao.getConverter().dateToTimestamp(date);
                if (timestamp == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindLong(2, timestamp);
                }
                String first = firstValue;
                if (first == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, first);
                }
                String second = secondValue;
                if (second == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, second);
                }
                RoomDatabase db = dao.database;
                db.beginTransaction();
                try {
                    // executeUpdateDelete returns the number of affected rows, and this method
                    // ignores it. No matching row is not an error.
                    statement.executeUpdateDelete();
                    db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    db.endTransaction();
                    // Releasing the statement in finally returns it for reuse even when the update
                    // throws. If it were not released, other users of the same shared statement
                    // would not get it back for reuse.
                    sharedStatement.release(statement);
                }
            }
        };
        return CoroutinesRoom.execute(database, true, callable, continuation);
    }

    /**
     * Emits the favourite packs, most recently updated first, and re-emits on any StickerPack
     * write.
     */
    @Override
    public final Flow favPacks() {
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT rowid,* FROM StickerPack where isFavorite=1 order by lastUpdateDate desc", 0);
        String[] tables = {"StickerPack"};
        StickerPackLoader loader = new StickerPackLoader(this, statement);
        return CoroutinesRoom.createFlow(database, false, tables, loader);
    }

    /**
     * Deletes by key through the shared statement in clearPackStatement. A null key binds NULL
     * into the one slot.
     */
    @Override
    public final Object deleteByIdentifier(String key, Continuation<? super Unit> continuation) {
        Callable<Unit> callable = new Callable<Unit>() {
            @Override
            public final Unit call() throws Exception {
                StickerDao_Impl dao = StickerDao_Impl.this;
                SharedSQLiteStatement sharedStatement = dao.clearPackStatement;
                SupportSQLiteStatement statement = sharedStatement.acquire();
                String value = key;
                if (value == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, value);
                }
                RoomDatabase db = dao.database;
                db.beginTransaction();
                try {
                    statement.executeUpdateDelete();
                    db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    // The transaction ends before the statement is released, so the statement goes
                    // back only after the change is committed or rolled back.
                    db.endTransaction();
                    sharedStatement.release(statement);
                }
            }
        };
        return CoroutinesRoom.execute(database, true, callable, continuation);
    }

    /**
     * Flow form of getFavoriteStickers with the same SQL. It watches the Sticker table only.
     */
    @Override
    public final Flow getFavStickers() {
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT rowid,* FROM Sticker where isFavorite=1 order by lastUpdateDate desc", 0);
        String[] tables = {"Sticker"};
        StickerListLoader loader = new StickerListLoader(this, statement);
        return CoroutinesRoom.createFlow(database, false, tables, loader);
    }

    /**
     * Returns up to 100 packs with isNew 0 and publisherOwner other than '-', in random order.
     * Each call can return a different sample. With fewer than 100 matches, all of them come back,
     * shuffled.
     */
    @Override
    public final Object getNewPacks(Continuation continuation) {
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(
                "SELECT * FROM StickerPack where isNew=0 and publisherOwner<>'-' order by random()  limit ?", 1);
        // The limit is a bound parameter set to 100, not part of the SQL text.
        statement.bindLong(1, 100);
        CancellationSignal signal = new CancellationSignal();
        LoadStickerPacksTask task = new LoadStickerPacksTask(this, statement);
        return CoroutinesRoom.execute(database, false, signal, task, continuation);
    }

    /**
     * Passes the key and this DAO to a SetFlagTrueTask and runs it on the transaction path.
     */
    @Override
    public final Object setDownloaded(String key, Continuation continuation) {
        SetFlagTrueTask task = new SetFlagTrueTask(this, key);
        return CoroutinesRoom.execute(database, true, task, continuation);
    }

    /**
     * Suspending single-sticker insert. Because of nullif, a sticker with id 0 receives a fresh
     * key rather than replacing a row.
     */
    @Override
    public final Object insertSticker(Sticker sticker, Continuation<? super Unit> continuation) {
        Callable<Unit> callable = new Callable<Unit>() {
            @Override
            public final Unit call() throws Exception {
                StickerDao_Impl dao = StickerDao_Impl.this;
                RoomDatabase db = dao.database;
                db.beginTransaction();
                try {
                    dao.stickerInsertionAdapter.insert(sticker);
                    db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    db.endTransaction();
                }
            }
        };
        return CoroutinesRoom.execute(database, true, callable, continuation);
    }

    /**
     * Emits a pack's stickers, newest lastUpdateDate first. It uses the same StickerListLoader
     * class as getFavStickers, so both produce the same mapping.
     */
    @Override
    public final Flow getMyStickers(String packId) {
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT rowid,* FROM Sticker where packId=? order by lastUpdateDate desc", 1);
        if (packId == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, packId);
        }
        String[] tables = {"Sticker"};
        StickerListLoader loader = new StickerListLoader(this, statement);
        return CoroutinesRoom.createFlow(database, false, tables, loader);
    }

    /**
     * Binds the flag into slot 1 and the key into slot 2 of the statement in favoriteStatement. It
     * runs the statement in a transaction and releases the statement afterwards.
     */
    @Override
    public final Object setFavorite(boolean flag, String key, Continuation<? super Unit> continuation) {
        Callable<Unit> callable = new Callable<Unit>() {
            @Override
            public final Unit call() throws Exception {
                StickerDao_Impl dao = StickerDao_Impl.this;
                SharedSQLiteStatement sharedStatement = dao.favoriteStatement;
                SupportSQLiteStatement statement = sharedStatement.acquire();
                statement.bindLong(1, (long) (flag ? 1 : 0));
                String value = key;
                if (value == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value);
                }
                RoomDatabase db = dao.database;
                db.beginTransaction();
                try {
                    statement.executeUpdateDelete();
                    db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    db.endTransaction();
                    sharedStatement.release(statement);
                }
            }
        };
        return CoroutinesRoom.execute(database, true, callable, continuation);
    }

    // Fetches the DataConvertor registered on the database on first use.
    public final synchronized DataConvertor getConverter() {
        // The method is synchronized, so two query threads arriving together perform at most one
        // lookup and both see the stored instance. If getTypeConverter returned null, the next
        // call would simply look it up again.
        if (converter == null) {
            RoomDatabase db = database;
            converter = db.getTypeConverter(DataConvertor.class);
        }
        return converter;
    }

    /**
     * Runs the update adapter on one pack in a transaction. A pack whose identifier is not stored
     * changes no row, and nothing is inserted in its place.
     */
    @Override
    public final Object updatePack(StickerPack pack, Continuation<? super Unit> continuation) {
        Callable<Unit> callable = new Callable<Unit>() {
            @Override
            public final Unit call() throws Exception {
                StickerDao_Impl dao = StickerDao_Impl.this;
                RoomDatabase db = dao.database;
                db.beginTransaction();
                try {
                    dao.packUpdateAdapter.handle(pack);
                    db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    db.endTransaction();
                }
            }
        };
        return CoroutinesRoom.execute(database, true, callable, continuation);
    }

    /**
     * Emits the number of favourite stickers. A count query always yields exactly one row, so the
     * value is 0 when there are none.
     */
    @Override
    public final Flow getFavStickersCount() {
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT count(rowid) FROM Sticker where isFavorite=1", 0);
        String[] tables = {"Sticker"};
        FirstIntegerLoader loader = new FirstIntegerLoader(this, statement);
        return CoroutinesRoom.createFlow(database, false, tables, loader);
    }

    /**
     * Returns downloaded, non-animated packs whose publisherOwner is '-', excluding one
     * identifier. stickersCount must be strictly below maxCount: with maxCount 30, a 29-sticker
     * pack qualifies and a 30-sticker pack does not.
     */
    @Override
    public final Object getStaticPacks(String excludedId, int maxCount, Continuation<? super List<StickerPack>> continuation) {
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(
                "SELECT * FROM StickerPack where publisherOwner='-' and stickersCount<? and isAnimated=0 and identifier != ? and IsDownloaded=1 order by lastUpdateDate desc", 2);
        statement.bindLong(1, maxCount);
        if (excludedId == null) {
            statement.bindNull(2);
        } else {
            // A null excludedId binds NULL, and identifier != NULL is never true, so every row is
            // filtered out and the result is an empty list.
            statement.bindString(2, excludedId);
        }
        CancellationSignal signal = new CancellationSignal();
        Callable<List<StickerPack>> callable = new Callable<List<StickerPack>>() {
            @Override
            public final List<StickerPack> call() throws Exception {
                StickerDao_Impl dao = StickerDao_Impl.this;
                RoomDatabase db = dao.database;
                Cursor cursor = DBUtil.query(db, statement, false);
                ArrayList<StickerPack> list;
                try {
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
                    list = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        String identifier = cursor.isNull(identifierIndex) ? null : cursor.getString(identifierIndex);
                        String name = cursor.isNull(nameIndex) ? null : cursor.getString(nameIndex);
                        String publisher = cursor.isNull(publisherIndex) ? null : cursor.getString(publisherIndex);
                        String publisherEmail = cursor.isNull(publisherEmailIndex) ? null : cursor.getString(publisherEmailIndex);
                        String publisherWebsite = cursor.isNull(publisherWebsiteIndex) ? null : cursor.getString(publisherWebsiteIndex);
                        String privacyPolicyWebsite = cursor.isNull(privacyPolicyWebsiteIndex) ? null : cursor.getString(privacyPolicyWebsiteIndex);
                        String licenseAgreementWebsite = cursor.isNull(licenseAgreementWebsiteIndex) ? null : cursor.getString(licenseAgreementWebsiteIndex);
                        String imageDataVersion = cursor.isNull(imageDataVersionIndex) ? null : cursor.getString(imageDataVersionIndex);
                        boolean avoidCache = cursor.getInt(avoidCacheIndex) != 0;
                        String publisherOwner = cursor.isNull(publisherOwnerIndex) ? null : cursor.getString(publisherOwnerIndex);
                        String trayImageFile = cursor.isNull(trayImageFileIndex) ? null : cursor.getString(trayImageFileIndex);
                        String androidPlayStoreLink = cursor.isNull(androidPlayStoreLinkIndex) ? null : cursor.getString(androidPlayStoreLinkIndex);
                        String iosAppStoreLink = cursor.isNull(iosAppStoreLinkIndex) ? null : cursor.getString(iosAppStoreLinkIndex);
                        boolean isNew = cursor.getInt(isNewIndex) != 0;
                        boolean isAnimated = cursor.getInt(isAnimatedIndex) != 0;
                        boolean isFavorite = cursor.getInt(isFavoriteIndex) != 0;
                        String listId = cursor.isNull(listIdIndex) ? null : cursor.getString(listIdIndex);
                        long downloads = cursor.getLong(downloadsIndex);
                        long stickersCount = cursor.getLong(stickersCountIndex);
                        long downloadSize = cursor.getLong(downloadSizeIndex);
                        Long createTimestamp = cursor.isNull(createDateIndex) ? null : cursor.getLong(createDateIndex);
                        Date createDate = dao.getConverter().fromTimestamp(createTimestamp);
                        Long lastUpdateTimestamp = cursor.isNull(lastUpdateDateIndex) ? null : cursor.getLong(lastUpdateDateIndex);
                        Date lastUpdateDate = dao.getConverter().fromTimestamp(lastUpdateTimestamp);
                        String tagsValue = cursor.isNull(tagsIndex) ? null : cursor.getString(tagsIndex);
                        List<String> tags = dao.getConverter().stringToStringList(tagsValue);
                        String previewImagesValue = cursor.isNull(previewImagesIndex) ? null : cursor.getString(previewImagesIndex);
                        List<String> previewImages = dao.getConverter().stringToStringList(previewImagesValue);
                        String packUrl = cursor.isNull(packUrlIndex) ? null : cursor.getString(packUrlIndex);
                        String shareUrl = cursor.isNull(shareUrlIndex) ? null : cursor.getString(shareUrlIndex);
                        String telegramScheme = cursor.isNull(telegramSchemeIndex) ? null : cursor.getString(telegramSchemeIndex);
                        boolean isDownloaded = cursor.getInt(isDownloadedIndex) != 0;
                        boolean isWhiteListed = cursor.getInt(isWhiteListedIndex) != 0;
                        String trayImageUrl = cursor.isNull(trayImageUrlIndex) ? null : cursor.getString(trayImageUrlIndex);
                        String resourceUrl = cursor.isNull(resourceUrlIndex) ? null : cursor.getString(resourceUrlIndex);
                        StickerPack pack = new StickerPack(identifier, name, publisher, publisherEmail, publisherWebsite,
                                privacyPolicyWebsite, licenseAgreementWebsite, imageDataVersion, avoidCache, publisherOwner,
                                trayImageFile, androidPlayStoreLink, iosAppStoreLink, isNew, isAnimated, isFavorite, listId,
                                downloads, stickersCount, downloadSize, createDate, lastUpdateDate, tags, previewImages, packUrl,
                                shareUrl, telegramScheme, isDownloaded, isWhiteListed, trayImageUrl, resourceUrl);
                        // isUploaded comes from its own column after construction, as in the other
                        // pack readers.
                        pack.setUploaded(cursor.getInt(isUploadedIndex) != 0);
                        list.add(pack);
                    }
                } finally {
                    cursor.close();
                    statement.release();
                }
                return list;
            }
        };
        return CoroutinesRoom.execute(database, false, signal, callable, continuation);
    }

    /**
     * Deletes through the sticker deletion adapter in a transaction. A sticker that is not stored
     * deletes nothing and is not an error.
     */
    @Override
    public final Object deleteSticker(Sticker sticker, Continuation<? super Unit> continuation) {
        Callable<Unit> callable = new Callable<Unit>() {
            @Override
            public final Unit call() throws Exception {
                StickerDao_Impl dao = StickerDao_Impl.this;
                RoomDatabase db = dao.database;
                db.beginTransaction();
                try {
                    dao.stickerDeletionAdapter.handle(sticker);
                    db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    db.endTransaction();
                }
            }
        };
        return CoroutinesRoom.execute(database, true, callable, continuation);
    }

    /**
     * Hands the pack id and this DAO to a SetFlagFalseTask and runs it on the transaction path.
     */
    @Override
    public final Object deleteStickersOfPack(String packId, Continuation continuation) {
        SetFlagFalseTask task = new SetFlagFalseTask(this, packId);
        return CoroutinesRoom.execute(database, true, task, continuation);
    }

    /**
     * Emits the Emotion rows with ShowOrder above 0, in ascending order. Rows whose ShowOrder is
     * 0, negative or NULL are excluded.
     */
    @Override
    public final Flow getEmotions() {
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM Emotion where ShowOrder > 0   order by ShowOrder", 0);
        String[] tables = {"Emotion"};
        LoadEmotionsTask loader = new LoadEmotionsTask(this, statement);
        return CoroutinesRoom.createFlow(database, false, tables, loader);
    }

    /**
     * Same filter as getStaticPacks but with isAnimated 1. Since booleans are stored as 1 or 0,
     * the two methods split the eligible packs by animation.
     */
    @Override
    public final Object getAnimatedPacks(String excludedId, int maxCount, Continuation<? super List<StickerPack>> continuation) {
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(
                "SELECT * FROM StickerPack where publisherOwner='-' and stickersCount<? and isAnimated=1 and identifier != ? and IsDownloaded=1 order by lastUpdateDate desc", 2);
        // The bound count is an exclusive upper limit: with maxCount 30, only packs of up to 29
        // stickers are returned.
        statement.bindLong(1, maxCount);
        if (excludedId == null) {
            statement.bindNull(2);
        } else {
            // A null excludedId yields no rows here too, because identifier != NULL is never true.
            statement.bindString(2, excludedId);
        }
        CancellationSignal signal = new CancellationSignal();
        Callable<List<StickerPack>> callable = new Callable<List<StickerPack>>() {
            @Override
            public final List<StickerPack> call() throws Exception {
                StickerDao_Impl dao = StickerDao_Impl.this;
                RoomDatabase db = dao.database;
                Cursor cursor = DBUtil.query(db, statement, false);
                ArrayList<StickerPack> list;
                try {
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
                    list = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        String identifier = cursor.isNull(identifierIndex) ? null : cursor.getString(identifierIndex);
                        String name = cursor.isNull(nameIndex) ? null : cursor.getString(nameIndex);
                        String publisher = cursor.isNull(publisherIndex) ? null : cursor.getString(publisherIndex);
                        String publisherEmail = cursor.isNull(publisherEmailIndex) ? null : cursor.getString(publisherEmailIndex);
                        String publisherWebsite = cursor.isNull(publisherWebsiteIndex) ? null : cursor.getString(publisherWebsiteIndex);
                        String privacyPolicyWebsite = cursor.isNull(privacyPolicyWebsiteIndex) ? null : cursor.getString(privacyPolicyWebsiteIndex);
                        String licenseAgreementWebsite = cursor.isNull(licenseAgreementWebsiteIndex) ? null : cursor.getString(licenseAgreementWebsiteIndex);
                        String imageDataVersion = cursor.isNull(imageDataVersionIndex) ? null : cursor.getString(imageDataVersionIndex);
                        boolean avoidCache = cursor.getInt(avoidCacheIndex) != 0;
                        String publisherOwner = cursor.isNull(publisherOwnerIndex) ? null : cursor.getString(publisherOwnerIndex);
                        String trayImageFile = cursor.isNull(trayImageFileIndex) ? null : cursor.getString(trayImageFileIndex);
                        String androidPlayStoreLink = cursor.isNull(androidPlayStoreLinkIndex) ? null : cursor.getString(androidPlayStoreLinkIndex);
                        String iosAppStoreLink = cursor.isNull(iosAppStoreLinkIndex) ? null : cursor.getString(iosAppStoreLinkIndex);
                        boolean isNew = cursor.getInt(isNewIndex) != 0;
                        boolean isAnimated = cursor.getInt(isAnimatedIndex) != 0;
                        boolean isFavorite = cursor.getInt(isFavoriteIndex) != 0;
                        String listId = cursor.isNull(listIdIndex) ? null : cursor.getString(listIdIndex);
                        long downloads = cursor.getLong(downloadsIndex);
                        long stickersCount = cursor.getLong(stickersCountIndex);
                        long downloadSize = cursor.getLong(downloadSizeIndex);
                        Long createTimestamp = cursor.isNull(createDateIndex) ? null : cursor.getLong(createDateIndex);
                        Date createDate = dao.getConverter().fromTimestamp(createTimestamp);
                        Long lastUpdateTimestamp = cursor.isNull(lastUpdateDateIndex) ? null : cursor.getLong(lastUpdateDateIndex);
                        Date lastUpdateDate = dao.getConverter().fromTimestamp(lastUpdateTimestamp);
                        String tagsValue = cursor.isNull(tagsIndex) ? null : cursor.getString(tagsIndex);
                        List<String> tags = dao.getConverter().stringToStringList(tagsValue);
                        String previewImagesValue = cursor.isNull(previewImagesIndex) ? null : cursor.getString(previewImagesIndex);
                        List<String> previewImages = dao.getConverter().stringToStringList(previewImagesValue);
                        String packUrl = cursor.isNull(packUrlIndex) ? null : cursor.getString(packUrlIndex);
                        String shareUrl = cursor.isNull(shareUrlIndex) ? null : cursor.getString(shareUrlIndex);
                        String telegramScheme = cursor.isNull(telegramSchemeIndex) ? null : cursor.getString(telegramSchemeIndex);
                        boolean isDownloaded = cursor.getInt(isDownloadedIndex) != 0;
                        boolean isWhiteListed = cursor.getInt(isWhiteListedIndex) != 0;
                        String trayImageUrl = cursor.isNull(trayImageUrlIndex) ? null : cursor.getString(trayImageUrlIndex);
                        String resourceUrl = cursor.isNull(resourceUrlIndex) ? null : cursor.getString(resourceUrlIndex);
                        StickerPack pack = new StickerPack(identifier, name, publisher, publisherEmail, publisherWebsite,
                                privacyPolicyWebsite, licenseAgreementWebsite, imageDataVersion, avoidCache, publisherOwner,
                                trayImageFile, androidPlayStoreLink, iosAppStoreLink, isNew, isAnimated, isFavorite, listId,
                                downloads, stickersCount, downloadSize, createDate, lastUpdateDate, tags, previewImages, packUrl,
                                shareUrl, telegramScheme, isDownloaded, isWhiteListed, trayImageUrl, resourceUrl);
                        pack.setUploaded(cursor.getInt(isUploadedIndex) != 0);
                        list.add(pack);
                    }
                } finally {
                    cursor.close();
                    statement.release();
                }
                return list;
            }
        };
        return CoroutinesRoom.execute(database, false, signal, callable, continuation);
    }

    /**
     * Returns up to 100 packs with isNew 1 and publisherOwner other than '-', newest createDate
     * first. Unlike getNewPacks, the limit is written into the SQL and the order does not change
     * between calls.
     */
    @Override
    public final Object getNewPacksList(Continuation<? super List<StickerPack>> continuation) {
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(
                "SELECT * FROM StickerPack where publisherOwner<>'-' and isNew=1 order by createDate desc limit 100", 0);
        CancellationSignal signal = new CancellationSignal();
        Callable<List<StickerPack>> callable = new Callable<List<StickerPack>>() {
            @Override
            public final List<StickerPack> call() throws Exception {
                StickerDao_Impl dao = StickerDao_Impl.this;
                RoomDatabase db = dao.database;
                Cursor cursor = DBUtil.query(db, statement, false);
                ArrayList<StickerPack> list;
                try {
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
                    list = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        String identifier = cursor.isNull(identifierIndex) ? null : cursor.getString(identifierIndex);
                        String name = cursor.isNull(nameIndex) ? null : cursor.getString(nameIndex);
                        String publisher = cursor.isNull(publisherIndex) ? null : cursor.getString(publisherIndex);
                        String publisherEmail = cursor.isNull(publisherEmailIndex) ? null : cursor.getString(publisherEmailIndex);
                        String publisherWebsite = cursor.isNull(publisherWebsiteIndex) ? null : cursor.getString(publisherWebsiteIndex);
                        String privacyPolicyWebsite = cursor.isNull(privacyPolicyWebsiteIndex) ? null : cursor.getString(privacyPolicyWebsiteIndex);
                        String licenseAgreementWebsite = cursor.isNull(licenseAgreementWebsiteIndex) ? null : cursor.getString(licenseAgreementWebsiteIndex);
                        String imageDataVersion = cursor.isNull(imageDataVersionIndex) ? null : cursor.getString(imageDataVersionIndex);
                        boolean avoidCache = cursor.getInt(avoidCacheIndex) != 0;
                        String publisherOwner = cursor.isNull(publisherOwnerIndex) ? null : cursor.getString(publisherOwnerIndex);
                        String trayImageFile = cursor.isNull(trayImageFileIndex) ? null : cursor.getString(trayImageFileIndex);
                        String androidPlayStoreLink = cursor.isNull(androidPlayStoreLinkIndex) ? null : cursor.getString(androidPlayStoreLinkIndex);
                        String iosAppStoreLink = cursor.isNull(iosAppStoreLinkIndex) ? null : cursor.getString(iosAppStoreLinkIndex);
                        boolean isNew = cursor.getInt(isNewIndex) != 0;
                        boolean isAnimated = cursor.getInt(isAnimatedIndex) != 0;
                        boolean isFavorite = cursor.getInt(isFavoriteIndex) != 0;
                        String listId = cursor.isNull(listIdIndex) ? null : cursor.getString(listIdIndex);
                        long downloads = cursor.getLong(downloadsIndex);
                        long stickersCount = cursor.getLong(stickersCountIndex);
                        long downloadSize = cursor.getLong(downloadSizeIndex);
                        Long createTimestamp = cursor.isNull(createDateIndex) ? null : cursor.getLong(createDateIndex);
                        Date createDate = dao.getConverter().fromTimestamp(createTimestamp);
                        Long lastUpdateTimestamp = cursor.isNull(lastUpdateDateIndex) ? null : cursor.getLong(lastUpdateDateIndex);
                        Date lastUpdateDate = dao.getConverter().fromTimestamp(lastUpdateTimestamp);
                        String tagsValue = cursor.isNull(tagsIndex) ? null : cursor.getString(tagsIndex);
                        List<String> tags = dao.getConverter().stringToStringList(tagsValue);
                        String previewImagesValue = cursor.isNull(previewImagesIndex) ? null : cursor.getString(previewImagesIndex);
                        List<String> previewImages = dao.getConverter().stringToStringList(previewImagesValue);
                        String packUrl = cursor.isNull(packUrlIndex) ? null : cursor.getString(packUrlIndex);
                        String shareUrl = cursor.isNull(shareUrlIndex) ? null : cursor.getString(shareUrlIndex);
                        String telegramScheme = cursor.isNull(telegramSchemeIndex) ? null : cursor.getString(telegramSchemeIndex);
                        boolean isDownloaded = cursor.getInt(isDownloadedIndex) != 0;
                        boolean isWhiteListed = cursor.getInt(isWhiteListedIndex) != 0;
                        String trayImageUrl = cursor.isNull(trayImageUrlIndex) ? null : cursor.getString(trayImageUrlIndex);
                        String resourceUrl = cursor.isNull(resourceUrlIndex) ? null : cursor.getString(resourceUrlIndex);
                        StickerPack pack = new StickerPack(identifier, name, publisher, publisherEmail, publisherWebsite,
                                privacyPolicyWebsite, licenseAgreementWebsite, imageDataVersion, avoidCache, publisherOwner,
                                trayImageFile, androidPlayStoreLink, iosAppStoreLink, isNew, isAnimated, isFavorite, listId,
                                downloads, stickersCount, downloadSize, createDate, lastUpdateDate, tags, previewImages, packUrl,
                                shareUrl, telegramScheme, isDownloaded, isWhiteListed, trayImageUrl, resourceUrl);
                        // Each mapped pack gets its isUploaded value from the cursor before it is
                        // added to the list.
                        pack.setUploaded(cursor.getInt(isUploadedIndex) != 0);
                        list.add(pack);
                    }
                } finally {
                    cursor.close();
                    statement.release();
                }
                return list;
            }
        };
        return CoroutinesRoom.execute(database, false, signal, callable, continuation);
    }

    /**
     * Passes the identifier and this DAO to a SetStickerPackFlagTransaction and runs it with
     * inTransaction true.
     */
    @Override
    public final Object markPackDownloaded(String identifier, Continuation continuation) {
        SetStickerPackFlagTransaction task = new SetStickerPackFlagTransaction(this, identifier);
        return CoroutinesRoom.execute(database, true, task, continuation);
    }

    /**
     * One-shot read of a pack's stickers, newest lastUpdateDate first. A StickerListQueryReleasing
     * runs the query.
     */
    @Override
    public final Object getStickersOfPack(String packId, Continuation continuation) {
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT rowid,* FROM Sticker where packId=? order by lastUpdateDate desc", 1);
        if (packId == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, packId);
        }
        CancellationSignal signal = new CancellationSignal();
        StickerListQueryReleasing callable = new StickerListQueryReleasing(this, statement);
        return CoroutinesRoom.execute(database, false, signal, callable, continuation);
    }

    /**
     * Inserts all emotions in one transaction, so a failure part way through leaves none of them
     * stored.
     */
    @Override
    public final Object insertEmotions(List<Emotion> emotions, Continuation<? super Unit> continuation) {
        Callable<Unit> callable = new Callable<Unit>() {
            @Override
            public final Unit call() throws Exception {
                StickerDao_Impl dao = StickerDao_Impl.this;
                RoomDatabase db = dao.database;
                db.beginTransaction();
                try {
                    dao.emotionInsertionAdapter.insert(emotions);
                    db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    db.endTransaction();
                }
            }
        };
        return CoroutinesRoom.execute(database, true, callable, continuation);
    }

    @Override
    public final ArrayList getFavoritePacks() {
        // Same SQL as favPacks but read once on the caller's thread. The result is an empty list,
        // never null, when no pack is a favourite.
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT rowid,* FROM StickerPack where isFavorite=1 order by lastUpdateDate desc", 0);
        RoomDatabase db = database;
        // Blocking read with the same guard as getPack. Callers must run it off the main
        // thread and outside a suspending transaction.
        db.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(db, statement, false);
        ArrayList<StickerPack> list;
        try {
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
            // Presized from the cursor count like the other list readers. The loop maps every row
            // in lastUpdateDate order.
            list = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                String identifier = cursor.isNull(identifierIndex) ? null : cursor.getString(identifierIndex);
                String name = cursor.isNull(nameIndex) ? null : cursor.getString(nameIndex);
                String publisher = cursor.isNull(publisherIndex) ? null : cursor.getString(publisherIndex);
                String publisherEmail = cursor.isNull(publisherEmailIndex) ? null : cursor.getString(publisherEmailIndex);
                String publisherWebsite = cursor.isNull(publisherWebsiteIndex) ? null : cursor.getString(publisherWebsiteIndex);
                String privacyPolicyWebsite = cursor.isNull(privacyPolicyWebsiteIndex) ? null : cursor.getString(privacyPolicyWebsiteIndex);
                String licenseAgreementWebsite = cursor.isNull(licenseAgreementWebsiteIndex) ? null : cursor.getString(licenseAgreementWebsiteIndex);
                String imageDataVersion = cursor.isNull(imageDataVersionIndex) ? null : cursor.getString(imageDataVersionIndex);
                boolean avoidCache = cursor.getInt(avoidCacheIndex) != 0;
                String publisherOwner = cursor.isNull(publisherOwnerIndex) ? null : cursor.getString(publisherOwnerIndex);
                String trayImageFile = cursor.isNull(trayImageFileIndex) ? null : cursor.getString(trayImageFileIndex);
                String androidPlayStoreLink = cursor.isNull(androidPlayStoreLinkIndex) ? null : cursor.getString(androidPlayStoreLinkIndex);
                String iosAppStoreLink = cursor.isNull(iosAppStoreLinkIndex) ? null : cursor.getString(iosAppStoreLinkIndex);
                boolean isNew = cursor.getInt(isNewIndex) != 0;
                boolean isAnimated = cursor.getInt(isAnimatedIndex) != 0;
                boolean isFavorite = cursor.getInt(isFavoriteIndex) != 0;
                String listId = cursor.isNull(listIdIndex) ? null : cursor.getString(listIdIndex);
                long downloads = cursor.getLong(downloadsIndex);
                long stickersCount = cursor.getLong(stickersCountIndex);
                long downloadSize = cursor.getLong(downloadSizeIndex);
                Long createTimestamp = cursor.isNull(createDateIndex) ? null : cursor.getLong(createDateIndex);
                Date createDate = getConverter().fromTimestamp(createTimestamp);
                Long lastUpdateTimestamp = cursor.isNull(lastUpdateDateIndex) ? null : cursor.getLong(lastUpdateDateIndex);
                Date lastUpdateDate = getConverter().fromTimestamp(lastUpdateTimestamp);
                String tagsValue = cursor.isNull(tagsIndex) ? null : cursor.getString(tagsIndex);
                List<String> tags = getConverter().stringToStringList(tagsValue);
                String previewImagesValue = cursor.isNull(previewImagesIndex) ? null : cursor.getString(previewImagesIndex);
                List<String> previewImages = getConverter().stringToStringList(previewImagesValue);
                String packUrl = cursor.isNull(packUrlIndex) ? null : cursor.getString(packUrlIndex);
                String shareUrl = cursor.isNull(shareUrlIndex) ? null : cursor.getString(shareUrlIndex);
                String telegramScheme = cursor.isNull(telegramSchemeIndex) ? null : cursor.getString(telegramSchemeIndex);
                boolean isDownloaded = cursor.getInt(isDownloadedIndex) != 0;
                boolean isWhiteListed = cursor.getInt(isWhiteListedIndex) != 0;
                String trayImageUrl = cursor.isNull(trayImageUrlIndex) ? null : cursor.getString(trayImageUrlIndex);
                String resourceUrl = cursor.isNull(resourceUrlIndex) ? null : cursor.getString(resourceUrlIndex);
                StickerPack pack = new StickerPack(identifier, name, publisher, publisherEmail, publisherWebsite,
                        privacyPolicyWebsite, licenseAgreementWebsite, imageDataVersion, avoidCache, publisherOwner,
                        trayImageFile, androidPlayStoreLink, iosAppStoreLink, isNew, isAnimated, isFavorite, listId,
                        downloads, stickersCount, downloadSize, createDate, lastUpdateDate, tags, previewImages, packUrl,
                        shareUrl, telegramScheme, isDownloaded, isWhiteListed, trayImageUrl, resourceUrl);
                pack.setUploaded(cursor.getInt(isUploadedIndex) != 0);
                list.add(pack);
            }
        } finally {
            cursor.close();
            statement.release();
        }
        return list;
    }

    /**
     * One-shot lookup of a collection by packageID, returning null when no row matches.
     */
    @Override
    public final Object getStickerCollection(String packageId, Continuation<? super StickersCollection> continuation) {
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM StickersCollection where packageID=?", 1);
        // Unlike the other lookups there is no NULL branch here, so callers must pass a non-null
        // packageId.
        statement.bindString(1, packageId);
        CancellationSignal signal = new CancellationSignal();
        Callable<StickersCollection> callable = new Callable<StickersCollection>() {
            @Override
            public final StickersCollection call() throws Exception {
                StickerDao_Impl dao = StickerDao_Impl.this;
                RoomDatabase db = dao.database;
                Cursor cursor = DBUtil.query(db, statement, false);
                StickersCollection collection;
                try {
                    int stypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "stype");
                    int activeTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "activeType");
                    int stickerTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "stickerType");
                    int itemPerRowIndex = CursorUtil.getColumnIndexOrThrow(cursor, "itemPerRow");
                    int startVersionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "startVersion");
                    int sorderIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sorder");
                    int orderInTabIndex = CursorUtil.getColumnIndexOrThrow(cursor, "orderInTab");
                    int countIndex = CursorUtil.getColumnIndexOrThrow(cursor, "count");
                    int defaultScaleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "defaultScale");
                    int showInTabIndex = CursorUtil.getColumnIndexOrThrow(cursor, "showInTab");
                    int isDownloadedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isDownloaded");
                    int isLockedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isLocked");
                    int unlockDateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "unlockDate");
                    int iconUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "iconURL");
                    int packageIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "packageID");
                    int unlockIconUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "unlockIconUrl");
                    int packageUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "packageURL");
                    int headImageUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "headImageURL");
                    int headImageSizeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "headImageSize");
                    int titleColorIndex = CursorUtil.getColumnIndexOrThrow(cursor, "titleColor");
                    int packageSizeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "packageSize");
                    int titleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "title");
                    int sampleImagesIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sampleImages");
                    int sampleImageSizesIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sampleImageSizes");
                    int itemsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "items");
                    int rootUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "rootUrl");
                    int createDateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "createDate");
                    // Only the first matching row is mapped. The result stays null when the cursor
                    // is empty.
                    collection = null;
                    if (cursor.moveToFirst()) {
                        long stype = cursor.getLong(stypeIndex);
                        long activeType = cursor.getLong(activeTypeIndex);
                        long stickerType = cursor.getLong(stickerTypeIndex);
                        long itemPerRow = cursor.getLong(itemPerRowIndex);
                        long startVersion = cursor.getLong(startVersionIndex);
                        long sorder = cursor.getLong(sorderIndex);
                        long orderInTab = cursor.getLong(orderInTabIndex);
                        long count = cursor.getLong(countIndex);
                        double defaultScale = cursor.getDouble(defaultScaleIndex);
                        boolean showInTab = cursor.getInt(showInTabIndex) != 0;
                        boolean isDownloaded = cursor.getInt(isDownloadedIndex) != 0;
                        boolean isLocked = cursor.getInt(isLockedIndex) != 0;
                        long unlockDate = cursor.getLong(unlockDateIndex);
                        String iconUrl = cursor.isNull(iconUrlIndex) ? null : cursor.getString(iconUrlIndex);
                        String collectionPackageId = cursor.isNull(packageIdIndex) ? null : cursor.getString(packageIdIndex);
                        String unlockIconUrl = cursor.isNull(unlockIconUrlIndex) ? null : cursor.getString(unlockIconUrlIndex);
                        String packageUrl = cursor.isNull(packageUrlIndex) ? null : cursor.getString(packageUrlIndex);
                        String headImageUrl = cursor.isNull(headImageUrlIndex) ? null : cursor.getString(headImageUrlIndex);
                        String headImageSize = cursor.isNull(headImageSizeIndex) ? null : cursor.getString(headImageSizeIndex);
                        String titleColor = cursor.isNull(titleColorIndex) ? null : cursor.getString(titleColorIndex);
                        String packageSize = cursor.isNull(packageSizeIndex) ? null : cursor.getString(packageSizeIndex);
                        String title = cursor.isNull(titleIndex) ? null : cursor.getString(titleIndex);
                        String sampleImagesValue = cursor.isNull(sampleImagesIndex) ? null : cursor.getString(sampleImagesIndex);
                        List<String> sampleImages = dao.getConverter().stringToStringList(sampleImagesValue);
                        String sampleImageSizesValue = cursor.isNull(sampleImageSizesIndex) ? null : cursor.getString(sampleImageSizesIndex);
                        List<String> sampleImageSizes = dao.getConverter().stringToStringList(sampleImageSizesValue);
                        String itemsValue = cursor.isNull(itemsIndex) ? null : cursor.getString(itemsIndex);
                        List<String> items = dao.getConverter().stringToStringList(itemsValue);
                        String rootUrl = cursor.isNull(rootUrlIndex) ? null : cursor.getString(rootUrlIndex);
                        Long createTimestamp = cursor.isNull(createDateIndex) ? null : cursor.getLong(createDateIndex);
                        Date createDate = dao.getConverter().fromTimestamp(createTimestamp);
                        collection = new StickersCollection(stype, activeType, stickerType, itemPerRow, startVersion, sorder,
                                orderInTab, count, defaultScale, showInTab, isDownloaded, isLocked, unlockDate, iconUrl,
                                collectionPackageId, unlockIconUrl, packageUrl, headImageUrl, headImageSize, titleColor,
                                packageSize, title, sampleImages, sampleImageSizes, items, rootUrl, createDate);
                    }
                } finally {
                    cursor.close();
                    statement.release();
                }
                return collection;
            }
        };
        return CoroutinesRoom.execute(database, false, signal, callable, continuation);
    }

    /**
     * Emits a pack's stickers sorted by fileName. With SQLite's default binary collation,
     * uppercase names come before lowercase ones.
     */
    @Override
    public final Flow getStickers(String packId) {
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT rowid,* FROM Sticker where packId=? order by fileName", 1);
        if (packId == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, packId);
        }
        String[] tables = {"Sticker"};
        StickerListQueryFinalizing loader = new StickerListQueryFinalizing(this, statement);
        return CoroutinesRoom.createFlow(database, false, tables, loader);
    }

    /**
     * Suspending overload of insertPacks. It passes the list to an InsertListTask and runs it on
     * the transaction path, unlike the blocking overload above.
     */
    @Override
    public final Object insertPacks(List packs, Continuation continuation) {
        InsertListTask task = new InsertListTask(this, packs);
        return CoroutinesRoom.execute(database, true, task, continuation);
    }

    /**
     * Returns the pack's most recently updated sticker. limit 1 leaves at most one row, which the
     * LoadStickerTask maps.
     */
    @Override
    public final Object getLatestSticker(String packId, Continuation continuation) {
        // A null packId binds NULL, so no sticker is found.
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT rowid,* FROM Sticker where packId=? order by lastUpdateDate desc limit 1", 1);
        if (packId == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, packId);
        }
        CancellationSignal signal = new CancellationSignal();
        LoadStickerTask callable = new LoadStickerTask(this, statement);
        return CoroutinesRoom.execute(database, false, signal, callable, continuation);
    }

    /**
     * Passes pack id and file name to an UpdateStringPairTask in that order and runs it with
     * inTransaction true.
     */
    @Override
    public final Object deleteSticker(String packId, String fileName, Continuation continuation) {
        UpdateStringPairTask task = new UpdateStringPairTask(this, packId, fileName);
        return CoroutinesRoom.execute(database, true, task, continuation);
    }

    /**
     * Passes the pack id to a StickerDeleteByPackIdTask and runs it with inTransaction true.
     */
    @Override
    public final Object deleteStickersByPackId(String packId, Continuation continuation) {
        StickerDeleteByPackIdTask task = new StickerDeleteByPackIdTask(this, packId);
        return CoroutinesRoom.execute(database, true, task, continuation);
    }

    /**
     * The task receives only this DAO and takes no arguments, and it runs on the transaction path.
     */
    @Override
    public final Object deleteAllPacks(Continuation continuation) {
        StatementExecutionTransaction task = new StatementExecutionTransaction(this);
        return CoroutinesRoom.execute(database, true, task, continuation);
    }

    /**
     * Blocking delete of one pack in a transaction, after Room has checked that the caller is not
     * inside a suspending transaction.
     */
    @Override
    public final void deletePack(StickerPack pack) {
        RoomDatabase db = database;
        db.assertNotSuspendingTransaction();
        db.beginTransaction();
        try {
            packDeletionAdapter.handle(pack);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Blocking total of sticker rows. A count query always returns one row, so the fallback to 0
     * applies only if the cursor is unexpectedly empty.
     */
    @Override
    public final int countStickers() {
        int count = 0;
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT count(rowid) FROM Sticker", 0);
        RoomDatabase db = database;
        db.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(db, statement, false);
        try {
            // Returning from inside try still runs the finally block, so the cursor is closed and
            // the query released after the value is read.
            return cursor.moveToFirst() ? cursor.getInt(0) : count;
        } finally {
            cursor.close();
            statement.release();
        }
    }

    /**
     * Flow form of getStickerByPackAndName. A LoadStickerOrNullTask runs the query again whenever
     * the Sticker table changes.
     */
    @Override
    public final Flow getSticker(String packId, String fileName) {
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT rowid,* FROM Sticker where packId=? and fileName = ? ", 2);
        if (packId == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, packId);
        }
        if (fileName == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, fileName);
        }
        String[] tables = {"Sticker"};
        LoadStickerOrNullTask loader = new LoadStickerOrNullTask(this, statement);
        return CoroutinesRoom.createFlow(database, false, tables, loader);
    }

    /**
     * Blocking read of the favourite packs within one list, most recently updated first.
     * Non-favourite packs in the list are left out.
     */
    @Override
    public final ArrayList getPacksForList(String listId) {
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(
                "SELECT rowid,* FROM StickerPack where isFavorite=1 and listId=? order by lastUpdateDate desc", 1);
        // A null listId binds NULL and returns an empty list.
        if (listId == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, listId);
        }
        RoomDatabase db = database;
        db.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(db, statement, false);
        ArrayList<StickerPack> list;
        try {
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
            list = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                String identifier = cursor.isNull(identifierIndex) ? null : cursor.getString(identifierIndex);
                String name = cursor.isNull(nameIndex) ? null : cursor.getString(nameIndex);
                String publisher = cursor.isNull(publisherIndex) ? null : cursor.getString(publisherIndex);
                String publisherEmail = cursor.isNull(publisherEmailIndex) ? null : cursor.getString(publisherEmailIndex);
                String publisherWebsite = cursor.isNull(publisherWebsiteIndex) ? null : cursor.getString(publisherWebsiteIndex);
                String privacyPolicyWebsite = cursor.isNull(privacyPolicyWebsiteIndex) ? null : cursor.getString(privacyPolicyWebsiteIndex);
                String licenseAgreementWebsite = cursor.isNull(licenseAgreementWebsiteIndex) ? null : cursor.getString(licenseAgreementWebsiteIndex);
                String imageDataVersion = cursor.isNull(imageDataVersionIndex) ? null : cursor.getString(imageDataVersionIndex);
                boolean avoidCache = cursor.getInt(avoidCacheIndex) != 0;
                String publisherOwner = cursor.isNull(publisherOwnerIndex) ? null : cursor.getString(publisherOwnerIndex);
                String trayImageFile = cursor.isNull(trayImageFileIndex) ? null : cursor.getString(trayImageFileIndex);
                String androidPlayStoreLink = cursor.isNull(androidPlayStoreLinkIndex) ? null : cursor.getString(androidPlayStoreLinkIndex);
                String iosAppStoreLink = cursor.isNull(iosAppStoreLinkIndex) ? null : cursor.getString(iosAppStoreLinkIndex);
                boolean isNew = cursor.getInt(isNewIndex) != 0;
                boolean isAnimated = cursor.getInt(isAnimatedIndex) != 0;
                boolean isFavorite = cursor.getInt(isFavoriteIndex) != 0;
                String packListId = cursor.isNull(listIdIndex) ? null : cursor.getString(listIdIndex);
                long downloads = cursor.getLong(downloadsIndex);
                long stickersCount = cursor.getLong(stickersCountIndex);
                long downloadSize = cursor.getLong(downloadSizeIndex);
                Long createTimestamp = cursor.isNull(createDateIndex) ? null : cursor.getLong(createDateIndex);
                Date createDate = getConverter().fromTimestamp(createTimestamp);
                Long lastUpdateTimestamp = cursor.isNull(lastUpdateDateIndex) ? null : cursor.getLong(lastUpdateDateIndex);
                Date lastUpdateDate = getConverter().fromTimestamp(lastUpdateTimestamp);
                String tagsValue = cursor.isNull(tagsIndex) ? null : cursor.getString(tagsIndex);
                List<String> tags = getConverter().stringToStringList(tagsValue);
                String previewImagesValue = cursor.isNull(previewImagesIndex) ? null : cursor.getString(previewImagesIndex);
                List<String> previewImages = getConverter().stringToStringList(previewImagesValue);
                String packUrl = cursor.isNull(packUrlIndex) ? null : cursor.getString(packUrlIndex);
                String shareUrl = cursor.isNull(shareUrlIndex) ? null : cursor.getString(shareUrlIndex);
                String telegramScheme = cursor.isNull(telegramSchemeIndex) ? null : cursor.getString(telegramSchemeIndex);
                boolean isDownloaded = cursor.getInt(isDownloadedIndex) != 0;
                boolean isWhiteListed = cursor.getInt(isWhiteListedIndex) != 0;
                String trayImageUrl = cursor.isNull(trayImageUrlIndex) ? null : cursor.getString(trayImageUrlIndex);
                String resourceUrl = cursor.isNull(resourceUrlIndex) ? null : cursor.getString(resourceUrlIndex);
                StickerPack pack = new StickerPack(identifier, name, publisher, publisherEmail, publisherWebsite,
                        privacyPolicyWebsite, licenseAgreementWebsite, imageDataVersion, avoidCache, publisherOwner,
                        trayImageFile, androidPlayStoreLink, iosAppStoreLink, isNew, isAnimated, isFavorite, packListId,
                        downloads, stickersCount, downloadSize, createDate, lastUpdateDate, tags, previewImages, packUrl,
                        shareUrl, telegramScheme, isDownloaded, isWhiteListed, trayImageUrl, resourceUrl);
                pack.setUploaded(cursor.getInt(isUploadedIndex) != 0);
                list.add(pack);
            }
        } finally {
            cursor.close();
            statement.release();
        }
        return list;
    }

    /**
     * Emits the number of favourite packs. As with any count query there is always one row, so the
     * value is 0 when there are none.
     */
    @Override
    public final Flow favPacksCount() {
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT count( rowid) FROM StickerPack where isFavorite=1", 0);
        String[] tables = {"StickerPack"};
        FirstIntegerBatchLoader loader = new FirstIntegerBatchLoader(this, statement);
        return CoroutinesRoom.createFlow(database, false, tables, loader);
    }

    /**
     * Emits the pack with the given identifier each time StickerPack is written. A
     * StickerPackFirstCallable runs the query.
     */
    @Override
    public final Flow getStickerPack(String identifier) {
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM StickerPack   where identifier=?", 1);
        if (identifier == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, identifier);
        }
        String[] tables = {"StickerPack"};
        StickerPackFirstCallable loader = new StickerPackFirstCallable(this, statement);
        return CoroutinesRoom.createFlow(database, false, tables, loader);
    }

    @Override
    public final Object fetchPackById(String identifier, Continuation continuation) {
        // One-shot form of getStickerPack; a null identifier binds NULL and matches no row.
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM StickerPack   where identifier=?", 1);
        if (identifier == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, identifier);
        }
        // The signal lets Room cancel the read when the calling coroutine is cancelled.
        CancellationSignal signal = new CancellationSignal();
        StickerPackFirstReleasingCallable callable = new StickerPackFirstReleasingCallable(this, statement);
        return CoroutinesRoom.execute(database, false, signal, callable, continuation);
    }

    /**
     * Passes the list and this DAO to a StickerInsertTransaction and runs it with inTransaction
     * true.
     */
    @Override
    public final Object insertStickerPacks(ArrayList packs, Continuation continuation) {
        StickerInsertTransaction task = new StickerInsertTransaction(this, packs);
        return CoroutinesRoom.execute(database, true, task, continuation);
    }
}
