/*
 * One sub-item of a to-do entry: a description and a done flag, which Gson maps to the JSON keys
 * "desc" and "child_status". itemType only tells the list adapter how to draw the row, and
 * ITEM_TYPE_ADD marks the trailing add-row placeholder. The @Expose flags on itemType only exclude
 * it when Gson is built to honour @Expose.
 */
package com.lanberia.notepad.module.todolist.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lanberia.library_base.http.data.BaseDTO;

/**
 * todolist 主表子集数据
 */
public class TodoChildBean extends BaseDTO {

    //添加
    public static final int ITEM_TYPE_ADD = 1000;

    /**
     * 内容
     */
    @SerializedName("desc")
    public String desc;

    /**
     * 状态：完成和未完成
     */
    @SerializedName("child_status")
    public boolean childStatus;

    //viewType 类型
    @Expose(serialize = false, deserialize = false)
    public int itemType;

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public boolean isChildStatus() {
        return childStatus;
    }

    public void setChildStatus(boolean childStatus) {
        this.childStatus = childStatus;
    }

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }
}
