/*
 * Room row of the dream_history table: an id key, a non-null name and a time the DAO sorts by,
 * newest first.
 */
package com.lanberia.library_weather.wnl.module.dream.db.entity;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/** A dream opened from the search, kept as a history label. */
@Entity(tableName = "dream_history")
public class DreamHistory {
    /**
     * Set by the caller, not generated; inserting an existing id replaces that row.
     */
    @PrimaryKey
    private long id;
    @NonNull
    private String name = "";
    private long time;

    public long getId() { return id; }

    public void setId(long id) { this.id = id; }

    @NonNull
    public String getName() { return name; }

    public void setName(@NonNull String name) { this.name = name; }

    public long getTime() { return time; }

    public void setTime(long time) { this.time = time; }
}
