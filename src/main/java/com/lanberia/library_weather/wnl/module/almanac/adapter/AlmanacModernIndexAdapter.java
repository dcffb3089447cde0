/*
 * Keeps one selected position for the section index and marks that row by setting its view's
 * selected state. A tap goes through onItemClick, which first moves the selection and then reports
 * the row's model and position to the registered listener. Callers can also move the mark directly
 * through setSelectedPosition.
 */
package com.lanberia.library_weather.wnl.module.almanac.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lanberia.library_ui.recyclerview.BaseRecyclerAdapter;
import com.lanberia.library_ui.recyclerview.BaseViewHolder;
import com.lanberia.library_weather.R;

/**
 * The section index beside the almanac detail: the section shown is marked, and a tap selects one.
 */
public class AlmanacModernIndexAdapter extends BaseRecyclerAdapter {

    public interface OnItemSelectListener {
        void onItemSelect(AlmanacModernAdapter.AlmanacModernModel model, int position);
    }

    /**
     * The field is public, so code can assign it directly, but then no row is redrawn.
     * setSelectedPosition is the path that refreshes the rows.
     */
    public int selectedPosition = 0;
    private OnItemSelectListener onItemSelectListener;

    public void setOnItemSelectListener(OnItemSelectListener listener) {
        onItemSelectListener = listener;
    }

    public void setSelectedPosition(int position) {
        // Skipping an unchanged position avoids rebinding every row when the current section is
        // tapped again.
        if (position != selectedPosition) {
            selectedPosition = position;
            // A full rebind is needed so the old row loses its selected state and the new row
            // gains it.
            notifyDataSetChanged();
        }
    }

    class IndexViewHolder extends BaseViewHolder {
        IndexViewHolder(TextView view) {
            super(view);
        }

        @Override
        public void bindData(Object data, int position) {
            ((TextView) itemView).setText(((AlmanacModernAdapter.AlmanacModernModel) data).label);
            itemView.setSelected(position == selectedPosition);
        }

        @Override
        public void onItemClick(Object data, int position) {
            // The selection moves before the listener runs, so the listener already sees
            // selectedPosition equal to position.
            setSelectedPosition(position);
            // With no listener set, a tap only moves the mark.
            if (onItemSelectListener != null) {
                onItemSelectListener.onItemSelect((AlmanacModernAdapter.AlmanacModernModel) data, position);
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new IndexViewHolder((TextView) LayoutInflater.from(parent.getContext())
                .inflate(R.layout.almanac_view_holder_modern_index, parent, false));
    }
}
