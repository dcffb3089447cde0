package com.lanberia.notepad.module.todolist;

/** Told when the stored to-dos change. */
public interface ToDoDataListener {
    void onRefresh();
}
