/*
 * Keeps the edit state in one place and copies it onto every holder at bind time. Subclasses
 * create the holders, which must be BaseEditViewHolder.
 */
package com.lanberia.notepad.module.base;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lanberia.library_ui.recyclerview.BaseRecyclerAdapter;
import com.lanberia.library_ui.recyclerview.BaseViewHolder;

import java.util.HashSet;
import java.util.Set;

/** A notepad list: its rows learn the edit mode, the checked items and the child-click listener. */
public abstract class BaseNotepadEditAdapter extends BaseRecyclerAdapter {
    public boolean editing;
    /**
     * One set is shared by all holders, because each bind gives them this same reference. Checking
     * a row in a holder therefore changes the adapter's set directly.
     */
    public final Set<Object> checked = new HashSet<>();
    @SuppressWarnings("rawtypes")
    public BaseEditViewHolder.OnChildClickListener onChildClickListener;

    @NonNull
    public abstract BaseEditViewHolder onCreateItemViewHolder(@NonNull ViewGroup parent, int viewType);

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Delegates to the subclass, so every holder this adapter creates is a BaseEditViewHolder.
        return onCreateItemViewHolder(parent, viewType);
    }

    @SuppressWarnings("unchecked")
    public void onBindViewHolder(@NonNull BaseEditViewHolder holder, int position) {
        // The fields are set before super so bindItem sees the current editing flag, checked set
        // and listener. A recycled holder would otherwise keep another row's listener or stale
        // state.
        holder.editing = editing;
        holder.checked = checked;
        holder.onChildClickListener = onChildClickListener;
        super.onBindViewHolder((BaseViewHolder) holder, position);
    }
}
