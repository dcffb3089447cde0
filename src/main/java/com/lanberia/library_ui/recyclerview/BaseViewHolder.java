package com.lanberia.library_ui.recyclerview;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A list row that BaseRecyclerAdapter binds: bindData shows the item, onItemClick runs when the row
 * is tapped, before the adapter's listener is told.
 */
public abstract class BaseViewHolder extends RecyclerView.ViewHolder {

    public interface OnItemClickListener {
        void onItemClick(Object item, int position);
    }

    public interface OnItemChildClickListener {
        void onItemChildClick(View view, Object item, int position);
    }

    OnItemChildClickListener onItemChildClickListener;

    public BaseViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    public abstract void bindData(Object data, int position);

    public void onItemClick(Object data, int position) {
    }

    /**
     * A tap on the given child view is passed to the adapter's child-click listener.
     */
    public void subViewsOnClickListener(View view, Object data, int position) {
        if (view == null) {
            return;
        }
        view.setOnClickListener(v -> {
            if (onItemChildClickListener != null) {
                onItemChildClickListener.onItemChildClick(v, data, position);
            }
        });
    }

    /**
     * Shows the text, or the default when the text is empty.
     */
    public void setText(TextView view, String text, String defaultText) {
        if (view != null) {
            view.setText(TextUtils.isEmpty(text) ? defaultText : text);
        }
    }

    public void setTextOrDefault(TextView view, String text, String defaultText) {
        setText(view, text, defaultText);
    }
}
