package com.lanberia.notepad.db.entity;

import androidx.room.PrimaryKey;

import java.io.Serializable;

/** What every notepad record has: its row id and when it was written. */
public class BaseNotepadEntity implements Serializable {
    @PrimaryKey(autoGenerate = true)
    public long id;

    public long createTime = System.currentTimeMillis();

    public long getCreateTime() {
        return createTime;
    }
}
