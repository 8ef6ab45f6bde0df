/*
 * A Room database that exposes a single StickerDao under several alias names and is built once per
 * process through getDatabase. Its companion keeps a volatile singleton created with
 * double-checked locking, a DataConvertor type converter and destructive fallback migration. A
 * callback installs SQLite triggers each time the database opens. With them, inserting or deleting
 * a sticker refreshes its pack's counters, renaming a pack or changing its publisher bumps the
 * pack's version, and deleting a pack deletes its stickers.
 */
package com.pelridex.stickerapp.db

import android.content.Context

import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteDatabase

import com.pelridex.stickerapp.R
import com.pelridex.stickerapp.data.DataConvertor

import app.data.queries.StickerDao

abstract class StickersAppDatabase : RoomDatabase() {

    abstract fun getDao(): StickerDao

    // Other names the callers give the same DAO
    @get:JvmName("daoValue")
    val dao get() = getDao()
    fun dao() = getDao()
    val stickerDao get() = getDao()
    fun stickerDao() = getDao()
    fun packDao() = getDao()
    fun stickerPackDao() = getDao()
    fun packsDao() = getDao()


    companion object Companion {

        @Volatile
        private var instance: StickersAppDatabase? = null

        // Triggers keep pack counters and versions in sync with sticker changes
        private val triggerCallback = object : RoomDatabase.Callback() {

            // This runs when the database file is first created. onOpen runs it again, so the
            // triggers are rebuilt after a destructive migration drops the tables.
            override fun onCreate(db: SupportSQLiteDatabase) {

                // Any SQL failure is swallowed silently, so a missing table leaves the triggers
                // uncreated with nothing logged.
                try{

                    // Recounts the pack's stickers instead of adding one, and only touches packs
                    // whose publisherOwner is '-'. For example, inserting a third sticker into
                    // pack 'p1' sets stickersCount to 3 and raises imageDataVersion by one.
                    db.execSQL(
                        "CREATE TRIGGER IF NOT EXISTS addStickerTrg " +
                                "   AFTER  INSERT " +
                                "   ON Sticker" +
                                " BEGIN " +
                                " UPDATE StickerPack SET imageDataVersion= imageDataVersion+1,lastUpdateDate=Datetime(),stickersCount = (SELECT COUNT(Sticker.id) FROM Sticker WHERE Sticker.packId = StickerPack.identifier ) where identifier=NEW.packid and publisherOwner='-';" +
                                "END"
                    )

                    db.execSQL(
                        "CREATE TRIGGER IF NOT EXISTS deleteStickerTrg " +
                                "\n   AFTER  DELETE " +
                                "\n   ON Sticker\n" +
                                "BEGIN" +
                                "\n UPDATE StickerPack SET imageDataVersion= imageDataVersion+1,lastUpdateDate=datetime(),stickersCount = (SELECT COUNT(Sticker.id) FROM Sticker WHERE Sticker.packId = StickerPack.identifier ) where identifier=OLD.packid and publisherOwner='-';\n" +
                                "END"
                    )

                    // Fires only when name or publisher differs; its own update changes neither,
                    // so it does not fire again.
                    db.execSQL(
                        "CREATE TRIGGER IF NOT EXISTS updatePackTrg " +
                                "\n   AFTER  UPDATE " +
                                "\n   ON StickerPack\n" +
                                "   WHEN   (NEW.name <> OLD.name or NEW.publisher <> OLD.publisher  )\n" +
                                "BEGIN" +
                                "\n update StickerPack set imageDataVersion= imageDataVersion+1,lastUpdateDate=datetime() where identifier=NEW.identifier;\n" +
                                "END"
                    )

                    // These sticker deletes fire deleteStickerTrg, whose update matches no pack
                    // because the pack row is already gone.
                    db.execSQL(
                        "CREATE TRIGGER IF NOT EXISTS deletePackTrg " +
                                "\n   AFTER  DELETE " +
                                "\n   ON StickerPack" +
                                "\nBEGIN" +
                                "\n DELETE from Sticker where packid= OLD.identifier;" +
                                "\nEND"
                    )
                }
                catch (ex:Exception){
                }


            }

            override fun onOpen(db: SupportSQLiteDatabase) {
                // IF NOT EXISTS makes this repeated call harmless when the triggers already exist.
                onCreate(db)
            }
        }

        fun getInstance(context: Context) = getDatabase(context)

        operator fun get(context: Context) = getDatabase(context)

        fun getDatabase(context: Context): StickersAppDatabase {
            val tempInstance = instance
            if (tempInstance != null) {
                return tempInstance
            }
            synchronized(this) {
                // A second check under the lock ensures that two threads which both missed the
                // fast path build only one database.
                this.instance?.let { return it }

                // fallbackToDestructiveMigration drops and recreates the tables when the schema
                // version changes without a migration, which loses the stored stickers.
                val instance = Room.databaseBuilder(
                    context,
                    StickersAppDatabase::class.java,
                    context.getString(R.string.db_name)
                ).addCallback(triggerCallback).addTypeConverter(DataConvertor()).fallbackToDestructiveMigration()
                    .build()
                this.instance = instance
                return instance
            }
        }
    }


}
