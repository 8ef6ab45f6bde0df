package app.data.local.dao;

import androidx.room.Dao;
import androidx.room.Query;

import com.pelridex.stickerapp.StickerPack;

import java.util.List;

/**
 * The downloaded packs (StickerPack table of db.AppDatabase). Room's code for it is OtherDao_Impl.
 */
@Dao
public interface OtherDao {

    @Query("SELECT * FROM StickerPack")
    List<StickerPack> getAll();
}
