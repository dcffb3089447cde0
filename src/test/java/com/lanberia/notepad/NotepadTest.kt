package com.lanberia.notepad

import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lanberia.library_ui.app.TitleBar
import com.lanberia.library_weather.R
import com.lanberia.library_weather.wnl.module.pray.click
import com.lanberia.library_weather.wnl.module.pray.route
import com.lanberia.library_weather.wnl.module.pray.rows
import com.lanberia.library_weather.wnl.module.pray.settle
import com.lanberia.library_weather.wnl.module.pray.started
import com.lanberia.notepad.module.notepad.ui.NotepadEditActivity
import com.lanberia.notepad.module.notepad.ui.NotepadListActivity
import com.lanberia.notepad.module.todolist.ToDoRepository
import com.lanberia.notepad.module.todolist.ui.ToDoCreateActivity
import com.lanberia.notepad.module.todolist.ui.ToDoListActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import org.robolectric.util.ReflectionHelpers

@RunWith(RobolectricTestRunner::class)
class NotepadTest {
    /** ToastUtils shows its text in a view of its own. */
    private fun toastText(): String? = ShadowToast.getTextOfLatestToast()
        ?: (ShadowToast.getLatestToast().view as? ViewGroup)?.let { v -> (0 until v.childCount).map { v.getChildAt(it) }.filterIsInstance<TextView>().firstOrNull()?.text?.toString() }
        ?: (ShadowToast.getLatestToast().view as? TextView)?.text?.toString()

    /**
     * Clicks the title bar's right text action. The notepad and to-do screens all use it, to open,
     * save or enter edit mode.
     */
    private fun TitleBar.right() = mTvRight!!.performClick()

    @Test
    fun writeANoteAndFindItInTheList() {
        val list = route<NotepadListActivity>("/notepad/notepadList")
        // The list's right action opens the editor.
        list.findViewById<TitleBar>(R.id.title_bar_notepad)!!.right()
        val edit = started<NotepadEditActivity>()
        edit.findViewById<EditText>(R.id.et_notepad_title)!!.setText("买菜")
        edit.findViewById<EditText>(R.id.et_notepad_desc)!!.setText("西红柿两斤")
        // The editor's right action saves, and the activity finishes at once.
        edit.findViewById<TitleBar>(R.id.title_bar_notepad_edit)!!.right()
        assertTrue(edit.isFinishing)

        ReflectionHelpers.callInstanceMethod<Unit>(list, "onResume")
        val notes = list.findViewById<RecyclerView>(R.id.recycler_notepad)!!
        // Two children are expected: the month header at index 0 and the new note at index 1.
        settle { notes.childCount == 2 }
        assertEquals("买菜", notes.getChildAt(1).findViewById<TextView>(R.id.tv_notepad_title)!!.text.toString())
        // Collapsing the header hides its notes and leaves one item in the adapter.
        notes.getChildAt(0).findViewById<View>(R.id.tv_expand)!!.performClick()
        settle { notes.adapter!!.itemCount == 1 }
        // a header recycled from an expanded month shows the collapsed one's action
        val adapter = notes.adapter!!
        // A fresh holder is created and bound at position 0 to check that binding sets the
        // collapsed header's label.
        val header = adapter.onCreateViewHolder(notes, adapter.getItemViewType(0))
        adapter.onBindViewHolder(header, 0)
        assertEquals("展开", header.itemView.findViewById<TextView>(R.id.tv_expand)!!.text.toString())
    }

    @Test
    fun createAToDoWithChildrenTickOneThenSelectAllAndDelete() {
        val list = route<ToDoListActivity>("/notepad/toDoList")
        // The list starts empty, so its empty view shows.
        settle { list.emptyView.visibility == View.VISIBLE }
        list.click(R.id.rel_create)

        val create = started<ToDoCreateActivity>()
        // Saving with no name shows the toast below and keeps the create page open.
        create.titleBar.right()
        settle { ShadowToast.shownToastCount() > 0 }
        assertEquals("待办名称不能为空", toastText())
        assertFalse(create.isFinishing)
        create.nameEdit.setText("周末")
        val children = create.findViewById<RecyclerView>(R.id.recycler_todo_add_child_list)!!
        // Clicking the last child row adds another one: wait for i + 1 rows, then click row i. Two
        // rounds leave three rows.
        repeat(2) { i ->
            settle { children.childCount == i + 1 }
            children.getChildAt(i).performClick()
        }
        settle { children.childCount == 3 }
        // Only the first two rows are filled; the repository check below expects exactly these two
        // children, so the empty third row is not stored.
        children.getChildAt(0).findViewById<EditText>(R.id.et_todo_child)!!.setText("洗车")
        children.getChildAt(1).findViewById<EditText>(R.id.et_todo_child)!!.setText("买花")
        create.titleBar.right()
        assertTrue(create.isFinishing)

        val todos = list.findViewById<RecyclerView>(R.id.recycler_todo_list)!!
        // The list shows the new to-do without an explicit reload.
        settle { todos.childCount == 1 }
        todos.getChildAt(0).findViewById<View>(R.id.tv_todo_expand)!!.performClick()
        // The holder is looked up again on each call, since rebinding after expanding can change
        // which view holds position 0.
        val kids = { todos.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<ViewGroup>(R.id.linear_todo_children)!! }
        settle { kids().childCount == 2 }
        // Ticking the second child is expected to save it straight away; single() fails unless
        // exactly one to-do is stored.
        kids().getChildAt(1).findViewById<View>(R.id.img_todo_child_check)!!.performClick()
        val saved = ToDoRepository.queryAll().single()
        assertEquals(listOf("洗车" to false, "买花" to true), saved.todoListObject.map { it.desc to it.childStatus })

        // In edit mode the list's right action shows the edit bar holding the select-all and
        // delete actions.
        list.titleBar.right()
        assertEquals(View.VISIBLE, list.editBar.visibility)
        list.click(R.id.tv_all)
        list.click(R.id.tv_del)
        // Once everything is deleted, the empty view is back and the edit bar is hidden.
        settle { list.rows(R.id.recycler_todo_list) == 0 }
        assertEquals(View.VISIBLE, list.emptyView.visibility)
        assertEquals(View.GONE, list.editBar.visibility)
    }
}
