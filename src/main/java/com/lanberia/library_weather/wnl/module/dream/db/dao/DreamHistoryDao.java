package com.lanberia.library_weather.wnl.module.dream.db.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.lanberia.library_weather.wnl.module.dream.db.entity.DreamHistory;

import java.util.List;

@Dao
public interface DreamHistoryDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(DreamHistory history);

    @Query("DELETE FROM dream_history")
    void deleteAll();

    /** Newest first; Room runs it off the main thread and re-runs it when the table changes. */
    @Query("SELECT * FROM dream_history ORDER BY time DESC")
    LiveData<List<DreamHistory>> getAll();
}
