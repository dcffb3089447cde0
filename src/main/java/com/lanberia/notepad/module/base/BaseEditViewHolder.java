/*
 * Rows get editing, the checked set and the child-click listener from BaseNotepadEditAdapter on
 * each bind. bindData then casts the item to T and passes it to bindItem.
 */
package com.lanberia.notepad.module.base;

import android.view.View;

import androidx.annotation.NonNull;

import com.lanberia.library_ui.recyclerview.BaseViewHolder;

import java.util.HashSet;
import java.util.Set;

/** A row of a list with an edit mode, where rows can be checked for deleting. */
public abstract class BaseEditViewHolder<T> extends BaseViewHolder {

    public interface OnChildClickListener<T> {
        void onChildClick(View view, T data, int position);
    }

    /**
     * Reflects the adapter's editing flag at the last bind, not later changes.
     */
    public boolean editing;
    public OnChildClickListener<T> onChildClickListener;
    /** The adapter's checked items. */
    Set<Object> checked = new HashSet<>();

    public BaseEditViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    public abstract void bindItem(T data, int position);

    @SuppressWarnings("unchecked")
    @Override
    public void bindData(Object data, int position) {
        // The cast is not checked at runtime. An item of the wrong type fails only where bindItem
        // uses it as T.
        bindItem((T) data, position);
    }

    /**
     * remove returns false when the item was not there, so one call unchecks a checked item and
     * checks an unchecked one. Membership follows T's equals and hashCode.
     */
    public void toggleChecked(T item) {
        if (!checked.remove(item)) {
            checked.add(item);
        }
    }

    public boolean isChecked(T item) {
        return checked.contains(item);
    }
}
