package com.lanberia.notepad.module.todolist.ui

import android.app.Activity
import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import com.lanberia.library_ui.app.TitleBar
import com.lanberia.notepad.db.entity.ToDoListEntity
import com.lanberia.notepad.module.todolist.ToDoRepository
import com.lanberia.notepad.module.todolist.bean.TodoChildBean
import com.lanberia.notepad.module.todolist.ui.adapter.TodoAddListAdapter
import com.lanberia.notepad.module.todolist.ui.adapter.TodoListAdapter

/** The "add" row puts a new empty child before itself. */
class ToDoAddItemListener(private val activity: ToDoCreateActivity) : TodoAddListAdapter.Listener {
    override fun onClick(view: View, bean: TodoChildBean, position: Int) {
        if (bean.itemType != TodoChildBean.ITEM_TYPE_ADD) return
        // The new child takes the add row's index and pushes the add row down one. For example,
        // with the add row at 2, the new child lands at 2 and the add row moves to 3.
        activity.adapter.data.add(position, TodoChildBean())
        activity.adapter.notifyItemInserted(position)
    }
}

class ToDoChildStatusListener(private val activity: ToDoCreateActivity) : TodoAddListAdapter.Listener {
    override fun onClick(view: View, bean: TodoChildBean, position: Int) {
        // Flips the child's status on the bean in place; notifyItemChanged redraws only that row.
        bean.childStatus = !bean.childStatus
        activity.adapter.notifyItemChanged(position)
    }
}

/** A long press starts the edit mode. */
class ToDoItemEditListener(private val activity: ToDoListActivity) : TodoListAdapter.Listener {
    override fun onClick(view: View, entity: ToDoListEntity, position: Int) {
        // updateEditMode is called only while editMode is off, so a long press during edit mode
        // does nothing.
        if (!activity.adapter.editMode) ToDoListActivity.updateEditMode(activity)
    }
}

/** A tap selects the row in edit mode, else opens it for editing. */
class ToDoItemSelectListener(private val activity: ToDoListActivity) : TodoListAdapter.Listener {
    override fun onClick(view: View, entity: ToDoListEntity, position: Int) {
        // The entity is passed as a Serializable extra named entity, for the create screen to
        // edit.
        if (activity.adapter.editMode) activity.adapter.toggleSelected(entity)
        else ARouter.getInstance().build("/notepad/toDoListCreate").withSerializable("entity", entity).navigation(activity)
    }
}

class ToDoBackListener(private val activity: Activity) : TitleBar.LeftButtonClickListener {
    override fun onClick() = activity.finish()
}

class ToDoEditToggleListener(private val activity: ToDoListActivity) : TitleBar.RightButtonClickListener {
    override fun onClick() = ToDoListActivity.updateEditMode(activity)
}

open class ToDoCreateClickListener(private val activity: ToDoListActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Opens the create screen with no entity, for a new to-do.
        ARouter.getInstance().build("/notepad/toDoListCreate").navigation(activity)
    }
}

/**
 * The empty-state click opens the same create screen as the create button.
 */
class ToDoEmptyClickListener(activity: ToDoListActivity) : ToDoCreateClickListener(activity)

class ToDoSelectAllListener(private val activity: ToDoListActivity) : View.OnClickListener {
    override fun onClick(v: View?) = activity.adapter.selectAll()
}

/** Deletes the selected to-dos and leaves the edit mode. */
class ToDoDeleteListener(private val activity: ToDoListActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        val selected = activity.adapter.selected
        // An empty selection skips the database call. The delete calls onRefresh on the
        // repository's listeners.
        if (selected.isNotEmpty()) ToDoRepository.getInstance().delete(selected)
        // Runs even when nothing was selected, so the button always ends the edit mode.
        ToDoListActivity.updateEditMode(activity)
    }
}
