// Read by Room's annotation processor only (see pom.xml, room-kotlin-databases): the Java twin of
// src/main/java/.../menstruation/db/MenstruationDatabase.kt, whose Kotlin 2.1 metadata Room 2.6.1
// cannot read. Same name, annotation and abstract DAO getter; never compiled into the app.
package com.lanberia.library_weather.wnl.module.menstruation.db;

import androidx.room.Database;
import androidx.room.RoomDatabase;

import app.core.weather.wnl.module.menstruation.db.dao.MenstruationDao;
import app.core.weather.wnl.module.menstruation.db.entity.MenstruationEntity;

@Database(entities = {MenstruationEntity.class}, version = 1, exportSchema = false)
public abstract class MenstruationDatabase extends RoomDatabase {
    public abstract MenstruationDao menstruationDao();
}
