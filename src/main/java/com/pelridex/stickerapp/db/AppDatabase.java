/*
 * Declares the database type; its only accessor hands out the sticker pack DAO.
 */
package com.pelridex.stickerapp.db;

import androidx.room.RoomDatabase;
import app.data.local.dao.MyStickerPackDao;

public abstract class AppDatabase extends RoomDatabase {
    public abstract MyStickerPackDao getStickerDao();
}
