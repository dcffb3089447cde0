/*
 * Room access to the menstruation table, one row per day string. Rows are inserted, deleted by
 * day, or the newest is read, since yyyy-MM-dd text sorts as dates do.
 */
package app.core.weather.wnl.module.menstruation.db.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import app.core.weather.wnl.module.menstruation.db.entity.MenstruationEntity;

@Dao
public interface MenstruationDao {
    /**
     * With REPLACE, inserting a day already stored overwrites that row instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(MenstruationEntity entity);

    /**
     * Deletes the row for that day; a day that isn't stored deletes nothing.
     */
    @Query("DELETE FROM menstruation WHERE date = :date")
    void delete(String date);

    /** The latest recorded start; Room runs it off the main thread. */
    @Query("SELECT * FROM menstruation ORDER BY date DESC LIMIT 1")
    LiveData<MenstruationEntity> latest();
}
