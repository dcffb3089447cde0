/*
 * Shows the user's notepad entries inside the calendar as simple rows. Each NotepadItem wraps a
 * NotepadEntity whose title fills the row under a fixed 记事 type label, and a tap routes through
 * ARouter to the notepad edit screen carrying that entity.
 */
package com.lanberia.library_weather.wnl.module.calendar.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lanberia.library_ui.recyclerview.BaseRecyclerAdapter;
import com.lanberia.library_ui.recyclerview.BaseViewHolder;

import com.lanberia.library_weather.R;
import com.lanberia.notepad.db.entity.NotepadEntity;

/**
 * 日历用户节日列表适配器
 */
public class NotepadCalendarAdapter extends BaseRecyclerAdapter {

  @NonNull
  public NotepadCalendarViewHolder createHolder(@NonNull ViewGroup parent) {
    View view = LayoutInflater.from(parent.getContext())
        .inflate(R.layout.view_holder_calendar_user_festival, parent, false);
    return new NotepadCalendarViewHolder(view);
  }

  @NonNull
  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    return createHolder(parent);
  }

  public static class NotepadCalendarViewHolder extends BaseViewHolder {

    public ImageView dot;
    public TextView festivalName;

    public TextView festivalType;

    public NotepadCalendarViewHolder(@NonNull View view) {
      super(view);

      dot = view.findViewById(R.id.img_dot);
      festivalName = itemView.findViewById(R.id.tv_festival_name);
      festivalType = itemView.findViewById(R.id.tv_festival_type);
    }

    @Override
    public void bindData(Object itemData, int pos) {
      // The data list must hold non-null NotepadItem objects with entity set, since both bindItem
      // and onItemClick read item.entity directly.
      bindItem((NotepadItem) itemData);
    }

    @Override
    public void onItemClick(Object itemData, int pos) {
      NotepadItem item = ((NotepadItem) itemData);
      // The entity is passed whole as a Serializable extra under the key entity, so the edit
      // screen receives the record itself rather than an id.
      ARouter.getInstance().build("/notepad/notepadEdit").withSerializable("entity", item.entity).navigation();
    }

    public void bindItem(NotepadItem item) {
      setTextOrDefault(festivalName, item.entity.getTitle(), "");
      festivalType.setText("记事");
    }
  }

  /**
   * Row model for this adapter; its only field is the NotepadEntity that both binding and
   * navigation read.
   */
  public static class NotepadItem {
    public NotepadEntity entity;
  }
}
