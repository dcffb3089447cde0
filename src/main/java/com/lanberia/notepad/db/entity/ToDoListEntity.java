package com.lanberia.notepad.db.entity;

import androidx.room.Entity;

import com.lanberia.notepad.module.todolist.bean.TodoChildBean;

import java.util.List;

/** A to-do with its children; todoStatus is done or not. */
@Entity(tableName = "todo_list")
public class ToDoListEntity extends BaseNotepadEntity {
    public String title;
    public List<TodoChildBean> todoListObject;
    /**
     * Defaults to false for a newly built to-do.
     */
    public boolean todoStatus;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<TodoChildBean> getTodoListObject() {
        return todoListObject;
    }

    public void setTodoListObject(List<TodoChildBean> todoListObject) {
        this.todoListObject = todoListObject;
    }

    public boolean isTodoStatus() {
        return todoStatus;
    }

    public void setTodoStatus(boolean todoStatus) {
        this.todoStatus = todoStatus;
    }

    public static class Builder {
        /**
         * The entity is created with the Builder, so its createTime is the moment the Builder is
         * made, not the moment build is called. build returns this same instance every time, so
         * setters called after build still change the returned entity.
         */
        private final ToDoListEntity entity = new ToDoListEntity();

        public Builder title(String title) {
            entity.title = title;
            return this;
        }

        public Builder todoListObject(List<TodoChildBean> list) {
            entity.todoListObject = list;
            return this;
        }

        public ToDoListEntity build() {
            return entity;
        }
    }
}
