/*
 * Shows notepad rows in a RecyclerView, where each row is either a month header or a note entry,
 * depending on the viewType stored in its NotepadItem. getItemViewType reads that field and
 * onCreateItemViewHolder inflates the matching layout. Each holder's bindItem then fills its views
 * from the item's entity. Header clicks update the label and arrow, report through the inherited
 * child click listener and then flip the item's expanded flag. Note clicks toggle a check mark
 * while the inherited editing flag is set, and otherwise open the edit route with the entity.
 */
package com.lanberia.notepad.module.notepad.ui.adapter;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import app.common.base.util.CalendarUtils;
import com.lanberia.common.utils.DrawableUtils;
import com.lanberia.library_ui.recyclerview.BaseViewHolder;
import com.lanberia.library_weather.R;
import com.lanberia.notepad.db.entity.BaseNotepadEntity;
import com.lanberia.notepad.db.entity.NotepadEntity;
import com.lanberia.notepad.module.base.BaseEditViewHolder;
import com.lanberia.notepad.module.base.BaseNotepadEditAdapter;

import java.util.Date;
import java.util.List;

/**
 * 记事本 --- 列表 Adapter
 */
public class NotepadListAdapter extends BaseNotepadEditAdapter {

    /**
     * Row model for the adapter: viewType 1000 selects the month header holder, and 1001 or any
     * other value selects the note holder; expanded is read and flipped by the month header.
     */
    public static class NotepadItem {
        public int viewType;
        public NotepadEntity entity;
        public List<NotepadItem> children;
        public boolean expanded;
    }

    @Override
    public int getItemViewType(int position) {
        // getItem's result is cast directly, so the backing data must hold NotepadItem objects; a
        // null row falls back to the parent's view type.
        NotepadItem notepadItem = (NotepadItem) getItem(position);
        if (notepadItem != null) {
            return notepadItem.viewType;
        }
        return super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        // Every overload casts to BaseNotepadViewHolder; onCreateItemViewHolder only returns
        // subclasses of it, so holders made by this adapter pass the cast.
        super.onBindViewHolder((BaseNotepadViewHolder) holder, position);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseEditViewHolder holder, int position) {
        super.onBindViewHolder((BaseNotepadViewHolder) holder, position);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder((BaseNotepadViewHolder) holder, position);
    }

    @NonNull
    @Override
    public BaseEditViewHolder onCreateItemViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Only 1000 gets the month layout; 1001 and every unknown type share the note item layout.
        if (viewType == 1000) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.notepad_view_holder_notepad_list_month_title, parent, false);
            return new NotepadMonthViewHolder(view);
        } else if (viewType == 1001) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.notepad_view_holder_notepad_list_item, parent, false);
            return new NotepadListItemViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.notepad_view_holder_notepad_list_item, parent, false);
            return new NotepadListAdapter.NotepadListItemViewHolder(view);
        }
    }

    /**
     * Fixes the holder's data type to NotepadItem, so each subclass's bindItem receives rows
     * without casting.
     */
    public static abstract class BaseNotepadViewHolder extends BaseEditViewHolder<NotepadItem> {
        public BaseNotepadViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    /**
     * 记事本列表月份 ViewHolder
     */
    public static class NotepadMonthViewHolder extends BaseNotepadViewHolder {
        public TextView monthText;
        public TextView expandText;

        public NotepadMonthViewHolder(@NonNull View view) {
            super(view);
            this.monthText = view.findViewById(R.id.tv_notepad_month);
            this.expandText = view.findViewById(R.id.tv_expand);
        }

        @Override
        public void bindItem(NotepadItem data, int position) {
            bindMonth(data);
        }

        /**
         * bindMonth 绑定月份数据
         */
        public void bindMonth(NotepadItem item) {
            // A null item leaves whatever the recycled holder showed before.
            if (item != null) {
                BaseNotepadEntity entity = item.entity;
                if (entity != null) {
                    long createTime = entity.getCreateTime();
                    // createTime is taken as epoch milliseconds, and the header shows only year
                    // and month.
                    String time = CalendarUtils.formatDate("yyyy年MM月", new Date(createTime));
                    setTextOrDefault(monthText, time, "");
                }

                // The label, arrow and listener are set again on every bind because holders are
                // recycled. Each must follow the item currently bound.
                setTextOrDefault(expandText, item.expanded ? "折叠" : "展开", "");
                Drawable arrow = DrawableUtils.getDrawable(item.expanded ? R.drawable.notepad_ic_notepad_expand_up : R.drawable.notepad_ic_notepad_expand_down);
                // setCompoundDrawables draws nothing unless the drawable has bounds, so they are
                // set from its minimum size first.
                arrow.setBounds(0, 0, arrow.getMinimumWidth(), arrow.getMinimumHeight());
                expandText.setCompoundDrawables(null, null, arrow, null);
                expandText.setOnClickListener(v -> onExpandClick(item, v));
            }
        }

        /**
         * Sets the label and arrow for the state after the toggle, calls the listener while
         * item.expanded still holds the old value, then flips it; e.g. from false the view shows
         * "折叠" with the up arrow, the listener sees false, and the flag ends true.
         */
        public void onExpandClick(NotepadItem item, View v) {
            boolean expanded = item.expanded;
            setTextOrDefault(expandText, expanded ? "展开" : "折叠", "");
            //添加上下箭头
            Drawable drawable = DrawableUtils.getDrawable(expanded ? R.drawable.notepad_ic_notepad_expand_down : R.drawable.notepad_ic_notepad_expand_up);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            expandText.setCompoundDrawables(null, null,
                    drawable, null);
            if (onChildClickListener != null) {
                onChildClickListener.onChildClick(expandText, item, getLayoutPosition());
            }
            item.expanded = !expanded;
        }
    }

    /**
     * 记事本列表内容 ViewHolder
     */
    public static class NotepadListItemViewHolder extends BaseNotepadViewHolder {

        public TextView titleText;
        public TextView contentText;
        public TextView dateText;
        public ImageView checkImage;

        public NotepadListItemViewHolder(@NonNull View view) {
            super(view);
            this.checkImage = view.findViewById(R.id.img_notepad_del_check);
            this.titleText = view.findViewById(R.id.tv_notepad_title);
            this.contentText = view.findViewById(R.id.tv_notepad_content);
            this.dateText = view.findViewById(R.id.tv_notepad_date);
        }

        @Override
        public void bindItem(NotepadItem data, int position) {
            bindEntity(data);
        }

        @Override
        public void onItemClick(Object data, int position) {
            // In edit mode only the check icon is refreshed after toggling; the row is not
            // rebound.
            NotepadItem item = (NotepadItem) data;
            if (editing) {
                //编辑状态
                toggleChecked(item);
                checkImage.setImageResource(isChecked(item) ? R.drawable.notepad_ic_notepad_del_checked : R.drawable.notepad_ic_notepad_del_unchecked);
            } else {
                //明细
                NotepadEntity entity = item.entity;
                // The entity is passed as a Serializable extra under the key "entity".
                ARouter.getInstance().build("/notepad/notepadEdit").withSerializable("entity", entity).navigation();
            }
        }

        /**
         * bindEntity 绑定内容数据
         */
        public void bindEntity(NotepadItem item) {
            if (item != null) {
                //记事本内容
                NotepadEntity entity = item.entity;
                if (entity != null) {
                    setTextOrDefault(titleText, entity.getTitle(), "");
                    setTextOrDefault(contentText, entity.getDesc(), "");

                    //时间
                    long createTime = entity.getCreateTime();
                    String time = CalendarUtils.formatDate("yyyy-MM-dd HH:mm", new Date(createTime));
                    setTextOrDefault(dateText, time, "");
                }

                // Visibility is set on every bind so that recycled holders follow the current
                // editing flag.
                if (editing) {
                    //编辑状态
                    checkImage.setVisibility(View.VISIBLE);
                } else {
                    //非编辑状态
                    checkImage.setVisibility(View.GONE);
                }

                // The icon is reset on each bind so a recycled holder does not keep another row's
                // checked state.
                checkImage.setImageResource(isChecked(item) ? R.drawable.notepad_ic_notepad_del_checked : R.drawable.notepad_ic_notepad_del_unchecked);
            }
        }
    }
}
