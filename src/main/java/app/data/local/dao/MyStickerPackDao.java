package app.data.local.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import com.pelridex.stickerapp.MyStickerPack;

import java.util.List;

/**
 * The packs the user made (MyStickerPack table of db.AppDatabase). Room's code for it is
 * MyStickerPackDaoImpl.
 */
@Dao
public interface MyStickerPackDao {

    @Query("SELECT * FROM MyStickerPack WHERE identifier = :identifier LIMIT 1")
    MyStickerPack findById(String identifier);

    @Query("SELECT * FROM MyStickerPack")
    List<MyStickerPack> getAll();

    @Insert
    void insert(MyStickerPack pack);
}
