/*
 * Room maps the public title and desc fields to columns of the notepad table, along with the
 * inherited id and createTime.
 */
package com.lanberia.notepad.db.entity;

import androidx.room.Entity;

/** A note (记事). */
@Entity(tableName = "notepad")
public class NotepadEntity extends BaseNotepadEntity {
    public String title;
    public String desc;

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }
}
