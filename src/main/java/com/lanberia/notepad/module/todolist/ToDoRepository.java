/*
 * Single shared repository over the to-do DAO. Each insert, update or delete writes to the
 * database at once and then calls onRefresh on every registered listener. sync serializes all rows
 * to JSON, passes them through CryptoUtils.encrypt and posts the result as the form field data.
 */
package com.lanberia.notepad.module.todolist;

import com.google.gson.Gson;
import com.lanberia.library_base.encrypt.CryptoUtils;
import com.lanberia.library_base.http.data.ApiResponse;
import com.lanberia.library_base.net.ApiFactory;
import com.lanberia.notepad.db.NotepadDatabase;
import com.lanberia.notepad.db.entity.ToDoListEntity;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/** The to-dos on the device; every change tells the listeners. */
public class ToDoRepository {
    private static final ToDoRepository INSTANCE = new ToDoRepository();

    /**
     * Public and mutable; callers add and remove themselves here.
     */
    public List<ToDoDataListener> listeners = new ArrayList<>();

    public static ToDoRepository getInstance() {
        return INSTANCE;
    }

    /**
     * Static and read-only, so it notifies no listeners.
     */
    public static List<ToDoListEntity> queryAll() {
        return NotepadDatabase.getInstance().toDoDao().queryAll();
    }

    public void insert(ToDoListEntity entity) {
        // Stores the new row id on the entity, so a later update or delete of this object matches
        // its row.
        entity.id = NotepadDatabase.getInstance().toDoDao().insert(entity);
        changed();
    }

    public void update(ToDoListEntity entity) {
        NotepadDatabase.getInstance().toDoDao().update(entity);
        changed();
    }

    public void delete(List<ToDoListEntity> entities) {
        NotepadDatabase.getInstance().toDoDao().delete(entities);
        changed();
    }

    /** Sends the device's to-dos to the account's copy on the server. */
    public void sync() {
        String data = CryptoUtils.encrypt(new Gson().toJson(queryAll()));
        // enqueue sends the request on a background thread and returns at once. Both callbacks are
        // empty, so the outcome reaches no caller.
        ApiFactory.create(SyncApi.class, "https://api.calendar-app.example").sync(data).enqueue(new Callback<ApiResponse<Object>>() {
            @Override
            public void onResponse(Call<ApiResponse<Object>> call, Response<ApiResponse<Object>> response) {
            }

            @Override
            public void onFailure(Call<ApiResponse<Object>> call, Throwable t) {
            }
        });
    }

    private void changed() {
        // Iterates over a copy, so a listener that removes itself inside onRefresh does not cause
        // a ConcurrentModificationException.
        for (ToDoDataListener listener : new ArrayList<>(listeners)) {
            listener.onRefresh();
        }
    }

    interface SyncApi {
        @FormUrlEncoded
        @POST("notepad/todo/sync")
        Call<ApiResponse<Object>> sync(@Field("data") String data);
    }
}
