package com.lanberia.notepad.module.todolist.ui.adapter;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lanberia.library_weather.R;
import com.lanberia.notepad.module.todolist.bean.TodoChildBean;

import java.util.ArrayList;
import java.util.List;

/** The children being written on the create screen, then the "add" row (ITEM_TYPE_ADD). */
public class TodoAddListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface Listener {
        void onClick(View view, TodoChildBean bean, int position);
    }

    /**
     * Told of taps on a whole row, including the add row.
     */
    private Listener onItemClickListener;
    /** A child's check. */
    public Listener childClickListener;
    /**
     * setData keeps the caller's list itself rather than a copy, so edits made through the
     * watchers show up in that same list.
     */
    private List<TodoChildBean> data = new ArrayList<>();

    public void setOnItemClickListener(Listener listener) {
        onItemClickListener = listener;
    }

    public void setData(List<TodoChildBean> list) {
        // A null list becomes an empty one, so getItemCount and the lookups below never see null.
        data = list == null ? new ArrayList<>() : list;
        notifyDataSetChanged();
    }

    public List<TodoChildBean> getData() {
        return data;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The bean's own item type is the view type, which onCreateViewHolder turns into a layout.
        return data.get(position).getItemType();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // ITEM_TYPE_ADD gets the add layout; any other type gets the editable child layout.
        int layout = viewType == TodoChildBean.ITEM_TYPE_ADD ? R.layout.notepad_view_holder_todo_add : R.layout.notepad_view_holder_todo_add_child;
        View view = LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
        // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass serves as the
        // holder.
        RecyclerView.ViewHolder holder = new RecyclerView.ViewHolder(view) { };
        EditText desc = view.findViewById(R.id.et_todo_child);
        // Only a layout containing et_todo_child gets a watcher. It is added once per holder here,
        // not on every bind, so recycled holders never stack watchers.
        if (desc != null) {
            desc.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // The position is read when the text changes, because a recycled holder may by
                    // then show a different bean.
                    int position = holder.getAdapterPosition();
                    // NO_POSITION appears while the row is being removed or laid out; skipping it
                    // avoids an index error.
                    if (position != RecyclerView.NO_POSITION) {
                        data.get(position).setDesc(s.toString());
                    }
                }
            });
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        TodoChildBean bean = data.get(position);
        View view = holder.itemView;
        // Listeners are reset on every bind, and tell looks up the position at click time instead
        // of using the bound one.
        view.setOnClickListener(v -> tell(onItemClickListener, v, holder));
        ImageView check = view.findViewById(R.id.img_todo_child_check);
        // Only the child layout has the check image. Its EditText is filled from the bean, which
        // also fires the watcher and writes the same text back.
        if (check != null) {
            ((EditText) view.findViewById(R.id.et_todo_child)).setText(bean.getDesc());
            check.setImageResource(TodoListAdapter.check(bean.isChildStatus()));
            check.setOnClickListener(v -> tell(childClickListener, v, holder));
        }
    }

    /**
     * Resolves the holder's current position and calls the listener only when a listener is set
     * and the row still has a position.
     */
    private void tell(Listener listener, View view, RecyclerView.ViewHolder holder) {
        int position = holder.getAdapterPosition();
        if (listener != null && position != RecyclerView.NO_POSITION) {
            listener.onClick(view, data.get(position), position);
        }
    }
}
