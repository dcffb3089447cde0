package com.lanberia.library_ui.recyclerview;

import android.view.View;

/**
 * Row taps and long presses of a BaseRecyclerAdapter; clickType is 0 for the row itself.
 */
public interface ItemClickListener {
    void itemClick(View view, Object data, int position, int clickType);

    void itemLongClick(View view, Object data, int position, int clickType);
}
