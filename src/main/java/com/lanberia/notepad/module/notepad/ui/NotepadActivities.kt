/*
 * The list screen reloads every note on each resume and groups the notes by year and month of
 * createTime. Each group becomes a header of viewType 1000 with note rows of viewType 1001. The
 * expanded headers are then flattened into the adapter. The edit screen writes one note and
 * finishes, so the list's next onResume shows the change.
 */
package com.lanberia.notepad.module.notepad.ui

import android.os.Bundle
import android.widget.EditText
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import app.common.base.util.CalendarUtils
import com.lanberia.library_base.base.BaseActivity
import com.lanberia.library_ui.app.TitleBar
import com.lanberia.library_weather.R
import com.lanberia.notepad.db.NotepadDatabase
import com.lanberia.notepad.db.entity.NotepadEntity
import com.lanberia.notepad.module.base.BaseEditViewHolder
import com.lanberia.notepad.module.notepad.ui.adapter.NotepadListAdapter
import java.util.Date

/** The notes (记事), newest first, under a header per month that folds its notes away. */
@Route(path = "/notepad/notepadList")
class NotepadListActivity : BaseActivity() {
    private val adapter = NotepadListAdapter()
    /**
     * The grouped headers, kept so show can flatten them again after a fold without querying.
     */
    private var months: List<NotepadListAdapter.NotepadItem> = emptyList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.notepad_activity_notepad_list)
        val titleBar = findViewById<TitleBar>(R.id.title_bar_notepad)!!
        titleBar.setLeftButtonClickListener { finish() }
        // Opens the edit screen without an entity, so it writes a new note.
        titleBar.setRightButtonClickListener { ARouter.getInstance().build("/notepad/notepadEdit").navigation(this) }
        findViewById<RecyclerView>(R.id.recycler_notepad)!!.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = this@NotepadListActivity.adapter
        }
        // the header flips its state after telling: show the months once it has
        adapter.onChildClickListener = BaseEditViewHolder.OnChildClickListener<NotepadListAdapter.NotepadItem> { v, _, _ -> v.post(::show) }
    }

    override fun onResume() {
        super.onResume()
        // groupBy keeps first-seen order and queryAll is newest first. So months come newest
        // first, and notes[0] is each month's newest note.
        months = NotepadDatabase.getInstance().notepadDao().queryAll()
            .groupBy { CalendarUtils.formatDate("yyyyMM", Date(it.createTime)) }.values.map { notes ->
                NotepadListAdapter.NotepadItem().apply {
                    viewType = 1000
                    entity = notes[0]
                    // Each reload sets every header back to expanded, so folding does not last
                    // past a resume.
                    expanded = true
                    children = notes.map { NotepadListAdapter.NotepadItem().apply { viewType = 1001; entity = it } }
                }
            }
        show()
    }

    /**
     * Headers fold by leaving out their children. For example, a header with three notes gives 4
     * rows when expanded and 1 when folded.
     */
    private fun show() = adapter.setData(months.flatMap { if (it.expanded) listOf(it) + it.children else listOf(it) })
}

/** Writes a new note, or edits the one handed as "entity". */
@Route(path = "/notepad/notepadEdit")
class NotepadEditActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.notepad_activity_notepad_edit)
        // Null when no entity extra was passed, in which case the screen writes a new note.
        val note = intent.getSerializableExtra("entity") as NotepadEntity?
        val title = findViewById<EditText>(R.id.et_notepad_title)!!.apply { setText(note?.title) }
        val desc = findViewById<EditText>(R.id.et_notepad_desc)!!.apply { setText(note?.desc) }
        val titleBar = findViewById<TitleBar>(R.id.title_bar_notepad_edit)!!
        titleBar.setLeftButtonClickListener { finish() }
        titleBar.setRightButtonClickListener {
            // The existing entity is edited in place, keeping its id for the update.
            val entity = note ?: NotepadEntity()
            // Trimmed, so text of only spaces counts as empty.
            entity.title = title.text.toString().trim()
            entity.desc = desc.text.toString().trim()
            val dao = NotepadDatabase.getInstance().notepadDao()
            // An existing note is updated even when both fields are now empty. A new note is
            // inserted only when the title or text has something in it.
            if (note != null) dao.update(entity) else if (entity.title.isNotEmpty() || entity.desc.isNotEmpty()) dao.insert(entity)
            // Finishes even when nothing was written; the list's onResume reloads either way.
            finish()
        }
    }
}
