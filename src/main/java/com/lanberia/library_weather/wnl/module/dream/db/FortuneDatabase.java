/*
 * Gives one Room database for the dream search history, built lazily on the application context
 * and handed out through getInstance.
 */
package com.lanberia.library_weather.wnl.module.dream.db;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.lanberia.library_weather.wnl.module.dream.db.dao.DreamHistoryDao;
import com.lanberia.library_weather.wnl.module.dream.db.entity.DreamHistory;

import app.startup.AppBase;

@Database(entities = {DreamHistory.class}, version = 1, exportSchema = false)
public abstract class FortuneDatabase extends RoomDatabase {
    private static FortuneDatabase instance;

    public abstract DreamHistoryDao dao();

    // Synchronized, so concurrent first calls build the database only once; later calls return the
    // same instance.
    public static synchronized FortuneDatabase getInstance() {
        if (instance == null) {
            instance = Room.databaseBuilder(AppBase.getInstance(), FortuneDatabase.class, "fortune.db").build();
        }
        return instance;
    }
}
