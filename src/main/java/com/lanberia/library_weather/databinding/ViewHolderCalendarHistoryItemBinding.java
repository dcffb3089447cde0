/*
 * Wraps an already inflated calendar history row and looks up its two divider views and two text
 * views once, so callers can reach them as fields. Only bind creates instances, and it checks
 * every required id before the constructor runs.
 */
package com.lanberia.library_weather.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.lanberia.library_weather.R;

/**
 * Binding for view_holder_calendar_history_item.
 */
public final class ViewHolderCalendarHistoryItemBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;
  @NonNull public final View topLine;
  @NonNull public final View bottomLine;
  @NonNull public final TextView tvDesc;
  @NonNull public final TextView tvTitle;

  private ViewHolderCalendarHistoryItemBinding(@NonNull LinearLayout rootView, @NonNull View topLine,
      @NonNull View bottomLine, @NonNull TextView tvDesc, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.topLine = topLine;
    this.bottomLine = bottomLine;
    this.tvDesc = tvDesc;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHolderCalendarHistoryItemBinding bind(@NonNull View rootView) {
    // The array order fixes the constructor arguments: indexes 0 and 1 are the top and bottom
    // lines, 2 is the description and 3 is the title.
    int[] ids = {R.id.top_line, R.id.bottom_line, R.id.tv_desc, R.id.tv_title};
    View[] views = new View[ids.length];
    for (int i = 0; i < ids.length; i++) {
      views[i] = rootView.findViewById(ids[i]);
      // The first id that findViewById cannot find under the root stops the loop, and that id's
      // full resource name goes into the exception message.
      if (views[i] == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(ids[i])));
      }
    }
    return new ViewHolderCalendarHistoryItemBinding((LinearLayout) rootView, views[0], views[1],
        (TextView) views[2], (TextView) views[3]);
  }
}
