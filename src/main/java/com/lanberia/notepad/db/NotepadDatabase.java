/*
 * Room database with two tables, built once per process on the application context. Callers reach
 * the tables through the two DAOs, and both DAOs list rows newest first by createTime. To-do
 * children pass through Converters as one JSON string. The schema is version 1, so changing an
 * entity requires a higher version and a migration before Room will open it.
 */
package com.lanberia.notepad.db;

import androidx.room.Dao;
import androidx.room.Database;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.TypeConverter;
import androidx.room.TypeConverters;
import androidx.room.Update;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lanberia.notepad.db.entity.NotepadEntity;
import com.lanberia.notepad.db.entity.ToDoListEntity;
import com.lanberia.notepad.module.todolist.bean.TodoChildBean;

import java.util.List;

import app.startup.AppBase;

/** Notes and to-dos, kept on the device. Writes are small and run where they are asked. */
@Database(entities = {NotepadEntity.class, ToDoListEntity.class}, version = 1, exportSchema = false)
@TypeConverters(NotepadDatabase.Converters.class)
public abstract class NotepadDatabase extends RoomDatabase {
    private static NotepadDatabase instance;

    // synchronized keeps two threads that call at the same time from building two instances.
    public static synchronized NotepadDatabase getInstance() {
        if (instance == null) {
            // Room throws on main-thread queries unless allowMainThreadQueries is set, which is
            // why the activities can query directly.
            instance = Room.databaseBuilder(AppBase.getInstance(), NotepadDatabase.class, "notepad.db")
                    .allowMainThreadQueries().build();
        }
        return instance;
    }

    public abstract NotepadDao notepadDao();

    public abstract ToDoDao toDoDao();

    @Dao
    public interface NotepadDao {
        @Query("SELECT * FROM notepad ORDER BY createTime DESC")
        List<NotepadEntity> queryAll();

        @Insert
        long insert(NotepadEntity entity);

        /**
         * Matches the row by primary key id, so an entity with id 0 updates nothing.
         */
        @Update
        void update(NotepadEntity entity);
    }

    @Dao
    public interface ToDoDao {
        @Query("SELECT * FROM todo_list ORDER BY createTime DESC")
        List<ToDoListEntity> queryAll();

        @Insert
        long insert(ToDoListEntity entity);

        @Update
        void update(ToDoListEntity entity);

        /**
         * Rows are matched by primary key id.
         */
        @Delete
        void delete(List<ToDoListEntity> entities);
    }

    /** The children of a to-do are stored as their JSON. */
    public static class Converters {
        private static final Gson GSON = new Gson();

        @TypeConverter
        public static String fromChildren(List<TodoChildBean> list) {
            return GSON.toJson(list);
        }

        @TypeConverter
        public static List<TodoChildBean> toChildren(String json) {
            return GSON.fromJson(json, new TypeToken<List<TodoChildBean>>() { }.getType());
        }
    }
}
