/*
 * Renders the almanac card for one day and wires every tap on it. On bind, the day shown is
 * AlmanacDataManager's current calendar. The arrows and the date picker both go through select,
 * which first hands the new day to AlmanacDataManager and then redraws. show takes the formatted
 * entries from AlmanacManager's record and computes 宜/忌 and the god directions from the lunar
 * calendar library for the same calendar. Section and compass taps pass only an index or type to
 * the routed page, never the date.
 */
package com.lanberia.library_weather.wnl.module.almanac.adapter.viewholder

import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.common.weather.config.FeatureFlags
import app.common.weather.config.FeatureKey
import app.module.weather.calendar.bean.AlmanacData
import app.module.weather.calendar.data.almanac.AlmanacDataManager
import com.alibaba.android.arouter.launcher.ARouter
import com.lanberia.library_ui.dialog.DatePickerDialog
import com.lanberia.library_weather.R
import com.lanberia.library_weather.calendar.data.manager.AlmanacManager
import com.lanberia.library_weather.calendar.dialog.helper.DatePickerHelper
import com.lanberia.library_weather.wnl.module.almanac.adapter.AlmanacTabAdapter
import com.lanberia.library_weather.wnl.model.SelectedDate
import com.lanberia.library_weather.wnl.weight.AlmanacHourView
import com.nlf.calendar.Solar
import java.text.SimpleDateFormat
import java.util.Calendar

/**
 * The almanac of the selected day (AlmanacDataManager): date and lunar date, 宜/忌, the day's
 * entries, hours and directions. The arrows step a day, the date opens the picker, and each part
 * opens its page for that day.
 */
class AlmanacInfoViewHolder(itemView: View) : AlmanacTabAdapter.BaseAlmanacViewHolder(itemView) {

    /**
     * All listeners are set once, when the holder is created. They read AlmanacDataManager when
     * tapped, so rebinding does not need to reset them.
     */
    init {
        // Each step is taken from AlmanacDataManager's current day at tap time, not from the day
        // this holder last drew.
        click(R.id.img_date_left) { select(offset(-1)) }
        click(R.id.img_date_right) { select(offset(1)) }
        click(R.id.linear_almanac_date) { pickDate() }
        val sections = intArrayOf(R.id.linear_almanac_modern, R.id.linear_yi_ji, R.id.linear_chongsha, R.id.linear_zhishen,
            R.id.linear_wuxing, R.id.linear_jishen, R.id.linear_xiongshen, R.id.linear_taishen, R.id.linear_pengzu,
            R.id.linear_jianchu, R.id.linear_xingxiu)
        // This array runs parallel to sections by index. linear_almanac_modern and linear_yi_ji
        // both send targetPosition 0, and each later section sends one more: linear_zhishen sends
        // 2 and linear_xingxiu sends 9.
        val targets = intArrayOf(0, 0, 1, 2, 3, 4, 5, 6, 7, 8, 9)
        sections.forEachIndexed { i, id ->
            click(id) { ARouter.getInstance().build("/wnl/almanacModern").withInt("targetPosition", targets[i]).navigation() }
        }
        click(R.id.tv_yi_ji_query) { ARouter.getInstance().build("/wnl/yiJiDetail").navigation() }
        click(R.id.almanac_hour_view) { ARouter.getInstance().build("/wnl/yiJiHour").navigation() }
        // The index in this array becomes the compass type: 0 for linear_cai_shen, 1 for
        // linear_xi_shen, 2 for linear_fu_shen and 3 for linear_yang_gui.
        intArrayOf(R.id.linear_cai_shen, R.id.linear_xi_shen, R.id.linear_fu_shen, R.id.linear_yang_gui).forEachIndexed { type, id ->
            click(id) { openCompass(type) }
        }
        // The general compass entry sends no type extra at all.
        click(R.id.linear_compass) { openCompass(null) }
    }

    /**
     * The !! means a layout that lacks any of these ids fails when the holder is built in init,
     * not when tapped.
     */
    private fun click(id: Int, action: () -> Unit) = itemView.findViewById<View>(id)!!.setOnClickListener { action() }

    private fun openCompass(type: Int?) {
        // While the compass feature is off, every compass tap does nothing.
        if (!FeatureFlags.isEnabled(FeatureKey.COMPASS)) return
        val postcard = ARouter.getInstance().build("/wnl/almanacCompass").withInt("dateType", 2)
        type?.let { postcard.withInt("type", it) }
        postcard.navigation()
    }

    /**
     * Works on a clone so the shared current calendar does not move before select hands the new
     * day over. Calendar.add carries across months and years, so stepping forward from the 31st of
     * a 31-day month gives the 1st of the next month.
     */
    private fun offset(days: Int): Calendar =
        (AlmanacDataManager.getInstance().current.calendar.clone() as Calendar).apply { add(Calendar.DATE, days) }

    private fun pickDate() {
        val helper = DatePickerHelper()
        // If the helper reports null, or a date with no calendar, nothing changes. Only a real
        // calendar reaches select.
        helper.onDateSelected = { date -> date?.toCalendar()?.let { select(it) } }
        // The picker opens on the current day. The safe cast passes null when the context is not a
        // FragmentActivity.
        helper.show(itemView.context as? FragmentActivity,
            SelectedDate().apply { calendar = AlmanacDataManager.getInstance().current.calendar }, DatePickerDialog.CalendarType.SOLAR)
    }

    private fun select(calendar: Calendar) {
        // The new day is handed over before the card is drawn. This holder then draws that
        // calendar itself, without waiting for a rebind.
        AlmanacDataManager.getInstance().notifyDataChanged(AlmanacData(calendar))
        show(calendar)
    }

    /**
     * data and position are ignored: the row always shows the shared current day.
     */
    override fun bindData(data: Any?, position: Int) = show(AlmanacDataManager.getInstance().current.calendar)

    private fun text(id: Int, value: String?) {
        itemView.findViewById<TextView>(id)!!.text = value
    }

    private fun show(calendar: Calendar) {
        // The card has two sources: AlmanacManager's record for the formatted entries, and a Lunar
        // computed from the same calendar for 宜/忌 and the four directions.
        val day = AlmanacManager.getInstance().getAlmanac(calendar)
        val lunar = Solar.fromCalendar(calendar).lunar
        val info = day.lunar
        val almanac = day.almanac
        // MM and dd are padded to two digits, so single-digit months and days get a leading zero.
        text(R.id.tv_date, SimpleDateFormat("yyyy年MM月dd日").format(calendar.time))
        text(R.id.tv_lunar_date, info.lunarDate)
        text(R.id.tv_lunar_date_detail, "${info.week} 第${info.weekIndex}周 ${info.lunarYear}年[${info.zodiac}] ${info.lunarMonth}月 ${info.lunarDay}日")
        text(R.id.tv_yi, TextUtils.join(" ", lunar.dayYi))
        text(R.id.tv_ji, TextUtils.join(" ", lunar.dayJi))
        text(R.id.tv_wuxing, almanac.wuXing)
        text(R.id.tv_zhishen, almanac.zhiShen)
        text(R.id.tv_pengZu, almanac.pengZu)
        text(R.id.tv_chongsha, almanac.chongSha)
        text(R.id.tv_xingxiu, almanac.xingXiu)
        text(R.id.tv_taishen, almanac.taiShen)
        text(R.id.tv_jianchu, almanac.jc12Shen)
        text(R.id.tv_jishenyiqu, almanac.divine.jsyq)
        text(R.id.tv_xiongshenyiji, almanac.divine.xsyj)
        text(R.id.tv_cai_shen, lunar.dayPositionCaiDesc)
        text(R.id.tv_xi_shen, lunar.dayPositionXiDesc)
        text(R.id.tv_fu_shen, lunar.dayPositionFuDesc)
        text(R.id.tv_yang_gui, lunar.dayPositionYangGuiDesc)
        // The hour view receives the stems, the branches and the hour fate of the almanac record
        // as three separate values.
        itemView.findViewById<AlmanacHourView>(R.id.almanac_hour_view)!!
            .setHourData(almanac.celestialStem, almanac.earthlyBranches, almanac.hourFate)
    }
}
