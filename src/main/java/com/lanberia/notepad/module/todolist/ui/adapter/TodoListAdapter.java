/*
 * Adapter for the to-do list. Each row shows an entity's title and done check, and, when expanded,
 * one inflated row per child. Expansion and edit-mode selection are kept as sets of entity ids,
 * apart from the entities, so they survive rebinding and setData. Taps on a row's check, expand
 * controls or child checks all go to childClickListener. Row taps go to onItemClickListener and
 * long presses to onItemLongClickListener. Every callback gets the entity and the adapter position
 * as they are at the moment of the tap.
 */
package com.lanberia.notepad.module.todolist.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lanberia.library_weather.R;
import com.lanberia.notepad.db.entity.ToDoListEntity;
import com.lanberia.notepad.module.todolist.bean.TodoChildBean;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** To-dos with their children (shown when expanded); in edit mode each row can be selected. */
public class TodoListAdapter extends RecyclerView.Adapter<TodoListAdapter.Holder> {

    public interface Listener {
        void onClick(View view, ToDoListEntity entity, int position);
    }

    public Listener onItemClickListener;
    public Listener onItemLongClickListener;
    /** The check, a child's check and the expand button. */
    public Listener childClickListener;
    /**
     * setData stores the given list itself; a null list becomes an empty one.
     */
    public List<ToDoListEntity> todoList = new ArrayList<>();
    public boolean editMode;
    /**
     * Ids of entities selected in edit mode. Because it is keyed by id, entities sharing an id are
     * selected together.
     */
    private final Set<Long> selected = new HashSet<>();
    /**
     * Ids of entities whose children are shown.
     */
    private final Set<Long> expanded = new HashSet<>();

    public void setData(List<ToDoListEntity> list) {
        todoList = list == null ? new ArrayList<>() : list;
        notifyDataSetChanged();
    }

    /**
     * remove returns false when the id was absent, and the id is then added. For example, id 7
     * absent goes in, and the next call takes it out.
     */
    public void toggleExpand(int position) {
        long id = todoList.get(position).id;
        if (!expanded.remove(id)) {
            expanded.add(id);
        }
        // Only this row is rebound, since expansion changes no other row.
        notifyItemChanged(position);
    }

    /**
     * Selection is cleared on both entering and leaving edit mode, so each edit session starts
     * with nothing selected.
     */
    public void toggleEditMode() {
        editMode = !editMode;
        selected.clear();
        notifyDataSetChanged();
    }

    /**
     * Toggles the same way as toggleExpand, but refreshes the whole list.
     */
    public void toggleSelected(ToDoListEntity entity) {
        if (!selected.remove(entity.id)) {
            selected.add(entity.id);
        }
        notifyDataSetChanged();
    }

    public void selectAll() {
        for (ToDoListEntity entity : todoList) {
            selected.add(entity.id);
        }
        notifyDataSetChanged();
    }

    public List<ToDoListEntity> getSelected() {
        List<ToDoListEntity> list = new ArrayList<>();
        for (ToDoListEntity entity : todoList) {
            if (selected.contains(entity.id)) {
                list.add(entity);
            }
        }
        return list;
    }

    @Override
    public int getItemCount() {
        return todoList.size();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.notepad_view_holder_todo, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        ToDoListEntity entity = todoList.get(position);
        // The selection image shows only in edit mode; its picture reflects whether the id is
        // selected.
        holder.select.setVisibility(editMode ? View.VISIBLE : View.GONE);
        holder.select.setImageResource(check(selected.contains(entity.id)));
        holder.check.setImageResource(check(entity.isTodoStatus()));
        holder.title.setText(entity.getTitle());
        // A null child list is treated as empty, which hides the expand controls below.
        List<TodoChildBean> children = entity.getTodoListObject() == null ? new ArrayList<>() : entity.getTodoListObject();
        boolean open = expanded.contains(entity.id);
        holder.expandText.setVisibility(children.isEmpty() ? View.GONE : View.VISIBLE);
        holder.expandImage.setVisibility(children.isEmpty() ? View.GONE : View.VISIBLE);
        holder.expandText.setText(open ? R.string.pray_collapse : R.string.pray_expand);
        holder.expandImage.setImageResource(open ? R.drawable.notepad_ic_notepad_expand_up : R.drawable.notepad_ic_notepad_expand_down);
        // Holders are recycled, so child rows from an earlier bind must be cleared before
        // rebuilding. Without this, rows would pile up or show another entity's children.
        holder.children.removeAllViews();
        // Child rows are inflated only for expanded entities; collapsed rows stay empty.
        if (open) {
            for (TodoChildBean child : children) {
                View row = LayoutInflater.from(holder.itemView.getContext()).inflate(R.layout.notepad_view_holder_todo_child, holder.children, false);
                ImageView childCheck = row.findViewById(R.id.img_todo_child_check);
                childCheck.setImageResource(check(child.isChildStatus()));
                ((TextView) row.findViewById(R.id.tv_todo_child)).setText(child.getDesc());
                childCheck.setOnClickListener(v -> {
                    // The child's status is flipped in place in the entity's child list before the
                    // listener is told. The icon is not redrawn here, only on the next bind.
                    child.setChildStatus(!child.isChildStatus());
                    tell(childClickListener, v, holder);
                });
                holder.children.addView(row);
            }
        }
        // The check and both expand controls share childClickListener, which gets the clicked view
        // so it can tell them apart.
        holder.check.setOnClickListener(v -> tell(childClickListener, v, holder));
        holder.expandText.setOnClickListener(v -> tell(childClickListener, v, holder));
        holder.expandImage.setOnClickListener(v -> tell(childClickListener, v, holder));
        holder.itemView.setOnClickListener(v -> tell(onItemClickListener, v, holder));
        holder.itemView.setOnLongClickListener(v -> {
            tell(onItemLongClickListener, v, holder);
            // Returning true consumes the long press, so no ordinary click follows it.
            return true;
        });
    }

    private void tell(Listener listener, View view, Holder holder) {
        int position = holder.getAdapterPosition();
        if (listener != null && position != RecyclerView.NO_POSITION) {
            listener.onClick(view, todoList.get(position), position);
        }
    }

    static int check(boolean checked) {
        return checked ? R.drawable.notepad_ic_notepad_del_checked : R.drawable.notepad_ic_notepad_del_unchecked;
    }

    /**
     * Looks up the row's views once, when the holder is created, rather than on every bind.
     */
    static class Holder extends RecyclerView.ViewHolder {
        final ImageView select;
        final ImageView check;
        final TextView title;
        final TextView expandText;
        final ImageView expandImage;
        final LinearLayout children;

        Holder(View view) {
            super(view);
            select = view.findViewById(R.id.img_todo_select);
            check = view.findViewById(R.id.img_todo_check);
            title = view.findViewById(R.id.tv_todo_title);
            expandText = view.findViewById(R.id.tv_todo_expand);
            expandImage = view.findViewById(R.id.img_todo_expand);
            children = view.findViewById(R.id.linear_todo_children);
        }
    }
}
