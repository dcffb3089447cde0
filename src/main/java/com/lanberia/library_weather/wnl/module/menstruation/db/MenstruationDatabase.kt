/*
 * Room database with a single MenstruationEntity table at schema version 1, which exposes its DAO
 * and a shared instance slot.
 */
package com.lanberia.library_weather.wnl.module.menstruation.db

import androidx.room.Database
import androidx.room.RoomDatabase

import app.core.weather.wnl.module.menstruation.db.dao.MenstruationDao
import app.core.weather.wnl.module.menstruation.db.entity.MenstruationEntity

@Database(entities = [MenstruationEntity::class], version = 1, exportSchema = false)
abstract class MenstruationDatabase : RoomDatabase() {

    abstract fun menstruationDao(): MenstruationDao

    companion object {
        @JvmField
        var instance: MenstruationDatabase? = null
    }
}
