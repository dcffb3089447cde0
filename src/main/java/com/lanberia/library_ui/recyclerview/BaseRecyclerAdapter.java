/*
 * Items live in one untyped list that getItem reads with a bounds check. The RecyclerView bind
 * call passes BaseViewHolder rows to the BaseViewHolder overload, which gives the holder the
 * child-click listener, sets the tap and long-press handlers and then binds the item. Rows of
 * other holder types get nothing from this class. Each tap looks up the row's current adapter
 * position, not the position it was bound at.
 */
package com.lanberia.library_ui.recyclerview;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * A list of items of any type. Subclasses create the rows; each BaseViewHolder row is bound to its
 * item and its taps go to the holder's onItemClick and then to the item-click listener.
 */
public abstract class BaseRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * setData and addData copy the given items in, so the caller's list is not kept. getDataList
     * hands out this live list; changing it without a notify call leaves the view out of step.
     */
    protected final List<Object> dataList = new ArrayList<>();
    protected BaseViewHolder.OnItemClickListener onItemClickListener;
    protected BaseViewHolder.OnItemChildClickListener onItemChildClickListener;
    protected ItemClickListener itemClickListener;

    /**
     * Replaces the items; null empties the list.
     */
    public void setData(List<?> list) {
        dataList.clear();
        if (list != null) {
            dataList.addAll(list);
        }
        // The whole list was replaced, so every row is refreshed.
        notifyDataSetChanged();
    }

    /**
     * Appends the items after the ones shown.
     */
    public void addData(List<?> list) {
        if (list == null || list.isEmpty()) {
            return;
        }
        // With 5 items shown and 3 added, start is 5 and positions 5 to 7 are announced as
        // inserted.
        int start = dataList.size();
        dataList.addAll(list);
        notifyItemRangeInserted(start, list.size());
    }

    public List<Object> getDataList() {
        return dataList;
    }

    public Object getItem(int position) {
        // A negative or out-of-range position gives null rather than an exception.
        return position >= 0 && position < dataList.size() ? dataList.get(position) : null;
    }

    public boolean isEmpty() {
        return dataList.isEmpty();
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    public void setOnItemClickListener(BaseViewHolder.OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    /**
     * This listener is kept apart from the BaseViewHolder one; both may be set, and a tap calls
     * both.
     */
    public void setOnItemClickListener(ItemClickListener listener) {
        itemClickListener = listener;
    }

    public void setOnItemChildClickListener(BaseViewHolder.OnItemChildClickListener listener) {
        onItemChildClickListener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof BaseViewHolder) {
            onBindViewHolder((BaseViewHolder) holder, position);
        }
    }

    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        Object item = getItem(position);
        // Copied at bind time, so setting it later reaches only rows bound afterwards.
        holder.onItemChildClickListener = onItemChildClickListener;
        holder.itemView.setOnClickListener(v -> {
            // The position is read at tap time because rows may have moved since binding.
            // NO_POSITION means the row is no longer in the adapter, and the tap is ignored.
            int pos = holder.getAdapterPosition();
            if (pos == RecyclerView.NO_POSITION) {
                return;
            }
            holder.onItemClick(getItem(pos), pos);
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(getItem(pos), pos);
            }
            if (itemClickListener != null) {
                itemClickListener.itemClick(v, getItem(pos), pos, 0);
            }
        });
        // Whether a row gets a long-press handler is decided when it is bound. Once set, the
        // handler consumes the press even when the position is gone.
        holder.itemView.setOnLongClickListener(itemClickListener == null ? null : v -> {
            int pos = holder.getAdapterPosition();
            if (pos != RecyclerView.NO_POSITION) {
                itemClickListener.itemLongClick(v, getItem(pos), pos, 0);
            }
            return true;
        });
        // The item is bound last, after all listeners are in place.
        holder.bindData(item, position);
    }
}
