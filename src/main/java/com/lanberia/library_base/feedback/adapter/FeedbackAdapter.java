/*
 * Drives the feedback screen's RecyclerView, which mixes one submission form row with rows of past
 * feedback; each item's own type picks which holder is built. The form holder keeps an image grid
 * whose list uses an empty string as the "add picture" slot. Tapping that slot opens a
 * multi-select gallery, and the crop, compress and result callbacks all receive the holder itself.
 * The history holder fills text fields, shows the reply block only when a reply message exists,
 * and hands image URLs to a nested grid. On every bind the adapter copies its item listener into
 * the holder before delegating to the base bind.
 */
package com.lanberia.library_base.feedback.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanberia.library_base.feedback.bean.DTOFeedbackList;
import com.lanberia.library_ui.recyclerview.BaseRecyclerAdapter;
import com.lanberia.library_ui.recyclerview.BaseViewHolder;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.config.SelectModeConfig;

import com.lanberia.library_base.R;
import app.module.base.feedback.helper.FeedbackSubmitListener;
import app.module.base.feedback.helper.FeedbackTextWatcher;
import app.module.base.feedback.helper.ImageCompressEngine;
import app.module.base.feedback.helper.ImageCropEngine;
import app.module.base.feedback.helper.ImageEngines;
import app.module.base.feedback.helper.PictureResultCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * 问题反馈界面 - Adapter
 */
public class FeedbackAdapter extends BaseRecyclerAdapter {
    /**
     * Copied into each holder on every bind, so a new value reaches a row only the next time that
     * row is bound.
     */
    public BaseFeedbackViewHolder.FeedbackClickListener itemListener;

    @Override
    public int getItemViewType(int position) {
        // Assumes every item is a DTOFeedbackListData; a null item falls back to the base
        // adapter's view type.
        DTOFeedbackList.DTOFeedbackListData feedbackListData = (DTOFeedbackList.DTOFeedbackListData) getItem(position);
        if (feedbackListData != null) {
            return feedbackListData.getItemType();
        } else {
            return super.getItemViewType(position);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        // Sets the listener before the base bind runs, so whatever the base bind triggers already
        // sees the current listener.
        BaseFeedbackViewHolder feedbackViewHolder = (BaseFeedbackViewHolder) holder;
        feedbackViewHolder.clickListener = itemListener;
        super.onBindViewHolder(feedbackViewHolder, position);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // This overload takes the plain ViewHolder signature; the cast holds because
        // onCreateViewHolder only ever creates BaseFeedbackViewHolder subclasses.
        BaseFeedbackViewHolder feedbackViewHolder = (BaseFeedbackViewHolder) holder;
        feedbackViewHolder.clickListener = itemListener;
        super.onBindViewHolder(feedbackViewHolder, position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Only TYPE_FEED_BACK gets the form layout; every other view type, including the base
        // default, gets the history row.
        RecyclerView.ViewHolder viewHolder;
        // 1000 为反馈表单类型
        if (DTOFeedbackList.TYPE_FEED_BACK == viewType) {
            viewHolder = new FeedbackViewHolder(
                    LayoutInflater.from(parent.getContext()).inflate(
                            R.layout.base_lib_view_holder_feedback, parent, false
                    )
            );
        } else {
            viewHolder = new FeedbackListViewHolder(
                    LayoutInflater.from(parent.getContext()).inflate(
                            R.layout.base_lib_view_holder_feedback_list, parent, false
                    )
            );
        }

        return viewHolder;
    }

    /**
     * 反馈表单ViewHolder
     */
    public static class FeedbackViewHolder extends BaseFeedbackViewHolder {
        public Button submitButton;
        public EditText contentEdit;
        public EditText contactEdit;

        public TextView countView;
        public RecyclerView addPicRecycler;
        /**
         * Holds strings for the grid; a non-empty string is a picked image, and an empty string is
         * the tappable add slot.
         */
        public FeedbackAddPicAdapter addPicAdapter;
        /**
         * Kept so that the watcher is attached to the content field only once per holder, however
         * many times the holder is rebound.
         */
        private FeedbackTextWatcher contentWatcher;

        public FeedbackViewHolder(@NonNull View itemView) {
            super(itemView);
            submitButton = itemView.findViewById(R.id.bt_submit);
            contentEdit = itemView.findViewById(R.id.et_feedback_content);
            contactEdit = itemView.findViewById(R.id.et_feedback_contact);
            countView = itemView.findViewById(R.id.tv_count);
            addPicRecycler = itemView.findViewById(R.id.recycler_add_pic);
            // 初始化
            addPicAdapter = new FeedbackAddPicAdapter();
            // The grid has three columns, which matches the three-slot limit used when opening the
            // picker.
            addPicRecycler.setLayoutManager(new GridLayoutManager(itemView.getContext(), 3));
            addPicRecycler.setAdapter(addPicAdapter);

            // Starts with a single empty entry, so a fresh form shows only the add slot.
            List<String> data = new ArrayList<>();
            data.add("");
            addPicAdapter.setData(data);


            addPicAdapter.setOnItemClickListener(new BaseViewHolder.OnItemClickListener() {
                @Override
                public void onItemClick(@Nullable Object item, int position) {
                    String pic = (String) item;
                    // Only the empty add slot opens the picker; tapping an existing image does
                    // nothing here.
                    if (TextUtils.isEmpty(pic)) {
                        // The item count includes the add slot, hence the +1. With only the slot,
                        // count 1 gives 3 - 1 + 1 = 3 picks; with two images plus the slot, count
                        // 3 gives 1 pick; Math.max keeps the limit at 1 or above.
                        int maxNum = addPicAdapter != null ? Math.max(1, 3 - addPicAdapter.getItemCount() + 1) : 3;

                        PictureSelector.create(itemView.getContext())
                                .openGallery(SelectMimeType.ofImage())
                                .setMaxSelectNum(maxNum)
                                .setSelectionMode(SelectModeConfig.MULTIPLE)
                                .setImageEngine(ImageEngines.Holder.INSTANCE)
                                .setCropEngine(new ImageCropEngine(FeedbackViewHolder.this))
                                .setCompressEngine(new ImageCompressEngine(FeedbackViewHolder.this))
                                .forResult(new PictureResultCallback(FeedbackViewHolder.this));
                    }
                }
            });
            addPicAdapter.setOnItemChildClickListener(new BaseViewHolder.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(@Nullable View view, @Nullable Object item, int position) {
                    if (view != null && view.getId() == R.id.img_del) {
                        // Removes by the tapped position and then redraws the whole grid rather
                        // than animating a single removal.
                        addPicAdapter.getDataList().remove(position);
                        addPicAdapter.notifyDataSetChanged();
                        List<Object> items = addPicAdapter.getDataList();
                        // The name marks whether an add slot must be appended: this is true when
                        // the list is empty or its last entry is a real image.
                        boolean refresh = items == null || items.isEmpty();

                        if (!refresh) {
                            // For example, with three images and no slot, deleting one leaves two
                            // images whose last entry is non-empty, so an empty slot is appended
                            // at index 2.
                            String last = (String) items.get(items.size() - 1);
                            if (!TextUtils.isEmpty(last)) {
                                refresh = true;
                            }
                        }
                        if (refresh) {
                            int end = addPicAdapter.getDataList().size();
                            addPicAdapter.getDataList().add(end, "");
                            addPicAdapter.notifyItemInserted(end);
                        }
                    }
                }
            });
        }

        @Override
        public void bindData(Object item, int position) {
            // Ignores the item and position; the form shows no bound data and only needs its
            // listeners wired.
            bindListeners();
        }

        public void bindListeners() {
            //内容
            if (contentWatcher == null) {
                // The null check keeps rebinding from stacking a second watcher on the same
                // EditText.
                contentWatcher = new FeedbackTextWatcher(FeedbackViewHolder.this);
                contentEdit.addTextChangedListener(contentWatcher);
            }

            // Unlike the watcher, a new submit listener is made on each bind; setOnClickListener
            // replaces the previous one.
            submitButton.setOnClickListener(new FeedbackSubmitListener(FeedbackViewHolder.this));
        }
    }

    /**
     * 问题反馈列表 - ViewHolder
     */
    public static class FeedbackListViewHolder extends BaseFeedbackViewHolder {
        public TextView userNameView;
        public TextView createTimeView;
        public TextView contentView;
        public TextView replyNameView;
        public TextView replyContentView;
        public TextView replyTimeView;
        public LinearLayout replyLayout;
        public RecyclerView picRecycler;
        public FeedbackPicAdapter picAdapter;

        public FeedbackListViewHolder(@NonNull View itemView) {
            super(itemView);
            userNameView = itemView.findViewById(R.id.tv_feedback_user_name);
            createTimeView = itemView.findViewById(R.id.tv_feedback_create_time);
            contentView = itemView.findViewById(R.id.tv_feedback_content);
            replyNameView = itemView.findViewById(R.id.tv_feedback_reply_name);
            replyTimeView = itemView.findViewById(R.id.tv_feedback_reply_time);
            replyContentView = itemView.findViewById(R.id.tv_feedback_reply_content);
            replyLayout = itemView.findViewById(R.id.linear_reply);
            picRecycler = itemView.findViewById(R.id.recycler_pic);
            // 初始化
            picAdapter = new FeedbackPicAdapter();
            // Uses the same three-column grid as the form's image picker.
            picRecycler.setLayoutManager(new GridLayoutManager(itemView.getContext(), 3));
            picRecycler.setAdapter(picAdapter);
        }

        @Override
        public void bindData(Object item, int position) {
            DTOFeedbackList.DTOFeedbackListData feedbackListData = (DTOFeedbackList.DTOFeedbackListData) item;
            bindFeedback(feedbackListData);
        }

        public void bindFeedback(DTOFeedbackList.DTOFeedbackListData feedbackListData) {
            // A null item returns early and leaves whatever this recycled holder showed before.
            if (feedbackListData == null) {
                return;
            }
            // 反馈用户名
            setTextOrDefault(userNameView, feedbackListData.getAuthor(), "");
            // 反馈时间
            setTextOrDefault(createTimeView, feedbackListData.getCreateTime(), "");
            // 反馈内容
            setTextOrDefault(contentView, feedbackListData.getContent(), "");
            // 根据回复内容,决定回复区域是否显示
            if (TextUtils.isEmpty(feedbackListData.getReplyMsg())) {
                // When hidden, the reply text views keep their old text; they are only refreshed
                // in the branch where a reply exists.
                replyLayout.setVisibility(View.GONE);
            } else {
                replyLayout.setVisibility(View.VISIBLE);
                // 回复者
                setTextOrDefault(replyNameView, feedbackListData.getReplyAuthor(),
                        "");
                // 回复内容
                setTextOrDefault(replyContentView, feedbackListData.getReplyMsg(),
                        "");
                // 回复时间
                setTextOrDefault(replyTimeView, feedbackListData.getReplyTime(),
                        "");
            }
            // 图片
            picAdapter.setData(feedbackListData.getImgUrls());
        }
    }

    /**
     * 反馈基础ViewHolder
     */
    public static abstract class BaseFeedbackViewHolder extends BaseViewHolder {
        public FeedbackClickListener clickListener;

        public BaseFeedbackViewHolder(@NonNull View itemView) {
            super(itemView);
        }

        public interface FeedbackClickListener {
        }
    }
}
