package com.lanberia.library_weather.wnl.module.almanac.bean;

import java.util.List;

/**
 * A 宜忌 category (id, label and its items) or, by its item type, an ad row of the category list.
 */
public class YiJiBean {

    private int id;
    private String label;
    private List<String> list;
    private transient int itemType;

    public YiJiBean() {
    }

    public YiJiBean(int itemType) {
        this.itemType = itemType;
    }

    public int getId() {
        return id;
    }

    public String getLabel() {
        return label;
    }

    public List<String> getList() {
        return list;
    }

    public int getItemType() {
        return itemType;
    }
}
