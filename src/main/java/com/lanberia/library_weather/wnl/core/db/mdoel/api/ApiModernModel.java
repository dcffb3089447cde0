package com.lanberia.library_weather.wnl.core.db.mdoel.api;

import java.util.List;

/**
 * The sections of the almanac detail page: single items (冲煞, 值神, 五行, 建除, 星宿, 胎神) and
 * lists (彭祖, 吉神, 凶神, 宜, 忌).
 */
public class ApiModernModel {

    /** One entry: its text and, where known, what it means. */
    public static class ModernItem {
        public String label;
        public String desc;

        public ModernItem(String label, String desc) {
            this.label = label;
            this.desc = desc;
        }
    }

    public ModernItem chongSha;
    public ModernItem zhiShen;
    public ModernItem wuXing;
    public ModernItem jianChu;
    public ModernItem xingXiu;
    public ModernItem taiShen;
    public List<ModernItem> pengZu;
    public List<ModernItem> jiShen;
    public List<ModernItem> xiongShen;
    public List<ModernItem> yi;
    public List<ModernItem> ji;

    public void setChongSha(ModernItem item) { chongSha = item; }
    public void setZhiShen(ModernItem item) { zhiShen = item; }
    public void setWuXing(ModernItem item) { wuXing = item; }
    public void setJianChu(ModernItem item) { jianChu = item; }
    public void setXingXiu(ModernItem item) { xingXiu = item; }
    public void setTaiShen(ModernItem item) { taiShen = item; }
    public void setPengZu(List<ModernItem> items) { pengZu = items; }
    public void setJiShen(List<ModernItem> items) { jiShen = items; }
    public void setXiongShen(List<ModernItem> items) { xiongShen = items; }
    public void setYi(List<ModernItem> items) { yi = items; }
    public void setJi(List<ModernItem> items) { ji = items; }
}
