package com.lanberia.library_weather.wnl.core.db.mdoel.api;

import android.text.TextUtils;

import com.lanberia.library_weather.wnl.core.db.mdoel.DBDivineModel;
import com.nlf.calendar.Lunar;
import com.nlf.calendar.LunarTime;

import java.util.List;

/**
 * A day's almanac from lunar-java: 五行 (纳音), 值神, 彭祖百忌, 冲煞, 星宿, 胎神, 建除, the 12 时辰'
 * stems, branches and luck (one character each, 子 to 亥), and the gods of the day.
 */
public class ApiAlmanacModel {

    private final Lunar lunar;

    public ApiAlmanacModel(Lunar lunar) {
        this.lunar = lunar;
    }

    public String getWuXing() {
        return lunar.getDayNaYin();
    }

    public String getZhiShen() {
        return lunar.getDayTianShen();
    }

    public String getPengZu() {
        return lunar.getPengZuGan() + " " + lunar.getPengZuZhi();
    }

    public String getChongSha() {
        return "冲" + lunar.getDayChongShengXiao() + " 煞" + lunar.getDaySha();
    }

    public String getXingXiu() {
        return lunar.getXiu() + lunar.getZheng() + lunar.getAnimal();
    }

    public String getTaiShen() {
        return lunar.getDayPositionTai();
    }

    public String getJc12Shen() {
        return lunar.getZhiXing();
    }

    public String getCelestialStem() {
        StringBuilder text = new StringBuilder();
        for (LunarTime time : hours()) {
            text.append(time.getGan());
        }
        return text.toString();
    }

    public String getEarthlyBranches() {
        StringBuilder text = new StringBuilder();
        for (LunarTime time : hours()) {
            text.append(time.getZhi());
        }
        return text.toString();
    }

    public String getHourFate() {
        StringBuilder text = new StringBuilder();
        for (LunarTime time : hours()) {
            text.append(time.getTianShenLuck());
        }
        return text.toString();
    }

    public DBDivineModel getDivine() {
        return new DBDivineModel(TextUtils.join(" ", lunar.getDayJiShen()), TextUtils.join(" ", lunar.getDayXiongSha()));
    }

    /** The 12 时辰 from 子 (the early 子 hour) to 亥. */
    private List<LunarTime> hours() {
        return lunar.getTimes().subList(0, 12);
    }
}
