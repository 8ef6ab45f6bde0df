package com.pelridex.stickerapp;

import androidx.room.Entity;

/**
 * A pack the user made: the MyStickerPack table of db.AppDatabase. It has the columns of
 * StickerPack plus createDate, which comes first as Room puts a subclass's own fields first.
 */
@Entity
public class MyStickerPack extends StickerPack {
    public Long createDate;
}
