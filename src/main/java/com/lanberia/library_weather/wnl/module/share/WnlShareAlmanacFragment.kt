/*
 * A fragment that renders a single day's almanac as a shareable page: the solar date, lunar
 * details, the day's yi/ji lists, almanac entries, hour fortunes and deity directions. The
 * calendar field is the one shared date. onViewCreated draws it first, the previous/next arrows
 * change it in place, and the date picker replaces it; each then calls refreshAlmanac. Yi/ji and
 * deity directions come from a Lunar built from that date, while the remaining text comes from the
 * AlmanacManager record, and views fed by that record change only when the record and the relevant
 * sub-part are non-null. Clicks on sections route through ARouter paths, and the compass routes
 * open only when the COMPASS feature flag is on.
 */
package com.lanberia.library_weather.wnl.module.share

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import com.alibaba.android.arouter.launcher.ARouter
import com.lanberia.library_ui.dialog.DatePickerDialog
import com.lanberia.library_weather.R
import com.lanberia.library_weather.wnl.model.SelectedDate
import com.lanberia.library_weather.calendar.data.manager.AlmanacManager
import com.lanberia.library_weather.calendar.dialog.helper.DatePickerHelper
import app.common.weather.config.FeatureFlags
import app.common.weather.config.FeatureKey
import com.lanberia.library_weather.wnl.core.db.mdoel.DBDivineModel
import com.lanberia.library_weather.wnl.core.db.mdoel.api.ApiAlmanacModel
import com.lanberia.library_weather.wnl.core.db.mdoel.api.ApiLunarDateModel
import com.lanberia.library_weather.wnl.weight.AlmanacHourView
import com.nlf.calendar.Lunar
import com.nlf.calendar.Solar
import java.text.SimpleDateFormat
import java.util.Calendar
import kotlin.math.min

/**
 * 日历分享碎片
 */
class WnlShareAlmanacFragment : BaseShareFragment() {

    /**
     * Bound in bindViews and exposed only through getScrollView; it stays null if bindViews
     * received a null view.
     */
    private var scrollView: NestedScrollView? = null
    private var hourView: AlmanacHourView? = null

    private var dateLayout: LinearLayout? = null
    private var readMoreLayout: LinearLayout? = null
    private var contentLayout: LinearLayout? = null

    private var dateText: TextView? = null
    private var lunarDateText: TextView? = null
    private var dateLeftImage: ImageView? = null
    private var dateRightImage: ImageView? = null
    private var lunarDetailText: TextView? = null
    private var yiText: TextView? = null
    private var jiText: TextView? = null
    private var wuXingText: TextView? = null
    private var zhiShenText: TextView? = null
    private var pengZuText: TextView? = null
    private var chongShaText: TextView? = null
    private var xingXiuText: TextView? = null
    private var jiShenYiQuText: TextView? = null
    private var xiongShenYiJiText: TextView? = null
    private var taiShenText: TextView? = null
    private var jianChuText: TextView? = null

    private var caiShenText: TextView? = null
    private var xiShenText: TextView? = null
    private var fuShenText: TextView? = null
    private var yangGuiText: TextView? = null

    private var modernLayout: LinearLayout? = null
    private var yiJiLayout: LinearLayout? = null
    private var wuXingLayout: LinearLayout? = null
    private var zhiShenLayout: LinearLayout? = null
    private var pengZuLayout: LinearLayout? = null
    private var chongShaLayout: LinearLayout? = null
    private var xingXiuLayout: LinearLayout? = null
    private var jiShenLayout: LinearLayout? = null
    private var taiShenLayout: LinearLayout? = null
    private var jianChuLayout: LinearLayout? = null
    private var xiongShenLayout: LinearLayout? = null
    private var caiShenLayout: LinearLayout? = null
    private var xiShenLayout: LinearLayout? = null
    private var fuShenLayout: LinearLayout? = null
    private var yangGuiLayout: LinearLayout? = null
    private var compassLayout: LinearLayout? = null

    private var yiJiQueryText: TextView? = null

    /**
     * Created near the end of bindListeners, so it is null before that call; the date-layout click
     * uses a safe call and does nothing while it is null.
     */
    private var shareHelper: DatePickerHelper? = null

    // 当前日期
    private var calendar: Calendar = Calendar.getInstance()

    /**
     * 打开宜忌详情页
     */
    private fun openYiJiDetail(view: View) {
        // The view argument is ignored and no extras are attached, so the detail route receives
        // neither the selected date nor the clicked view.
        ARouter.getInstance().build("/wnl/yiJiDetail").navigation()
    }

    /**
     * 打开宜忌时辰页
     */
    private fun openYiJiHour(view: View) {
        // Like openYiJiDetail, this navigates with no extras, so the hour page is not given the
        // fragment's current date.
        ARouter.getInstance().build("/wnl/yiJiHour").navigation()
    }

    /**
     * 打开罗盘页，type 为方位类型
     */
    private fun openCompassType0(view: View) {
        // When the COMPASS flag is off, this click does nothing. dateType is always 2, and type 0
        // is used by the cai shen row.
        if (FeatureFlags.isEnabled(FeatureKey.COMPASS)) {
            ARouter.getInstance().build("/wnl/almanacCompass")
                .withInt("dateType", 2)
                .withInt("type", 0)
                .navigation()
        }
    }

    /**
     * Same gating and dateType as openCompassType0, with type 1, used by the xi shen row.
     */
    private fun openCompassType1(view: View) {
        if (FeatureFlags.isEnabled(FeatureKey.COMPASS)) {
            ARouter.getInstance().build("/wnl/almanacCompass")
                .withInt("dateType", 2)
                .withInt("type", 1)
                .navigation()
        }
    }

    /**
     * Same gating and dateType, with type 2, used by the fu shen row.
     */
    private fun openCompassType2(view: View) {
        if (FeatureFlags.isEnabled(FeatureKey.COMPASS)) {
            ARouter.getInstance().build("/wnl/almanacCompass")
                .withInt("dateType", 2)
                .withInt("type", 2)
                .navigation()
        }
    }

    /**
     * Same gating and dateType, with type 3, used by the yang gui row.
     */
    private fun openCompassType3(view: View) {
        if (FeatureFlags.isEnabled(FeatureKey.COMPASS)) {
            ARouter.getInstance().build("/wnl/almanacCompass")
                .withInt("dateType", 2)
                .withInt("type", 3)
                .navigation()
        }
    }

    /**
     * Used by the general compass row; it adds no "type" extra, unlike the four per-deity
     * variants.
     */
    private fun openCompass(view: View) {
        if (FeatureFlags.isEnabled(FeatureKey.COMPASS)) {
            ARouter.getInstance().build("/wnl/almanacCompass").withInt("dateType", 2).navigation()
        }
    }

    /**
     * 吉神宜趋凶神宜忌转三行格式
     */
    private fun formatDivineText(text: String?): String {
        // Null input yields an empty string. Otherwise tokens are laid out two per line, up to
        // three lines.
        val builder = StringBuilder()
        if (text != null) {
            // Splits on single spaces only, so two spaces in a row produce an empty token that
            // still uses one of the six slots.
            val array = text.split(" ")
            // The cap of six tokens limits output to three lines. For example, "A B C D E F G"
            // becomes "A B\nC D\nE F", and G is dropped.
            val len = min(array.size, 6)

            for (i in 0 until len) {
                builder.append(array[i])

                // No separator follows the last token, so the result never ends with a space or
                // newline.
                if (i != len - 1) {
                    // Odd indexes (1, 3) close a line with a newline, and even indexes get a
                    // space. The pairs are therefore tokens 0-1, 2-3 and 4-5.
                    if (i % 2 == 1) {
                        builder.append("\n")
                    } else {
                        builder.append(" ")
                    }
                }
            }
        }

        return builder.toString()
    }

    /**
     * With a null view every field stays null. All later uses are safe calls, so the page then
     * stays blank instead of crashing.
     */
    override fun bindViews(view: View?) {
        if (view != null) {
            scrollView = view.findViewById(R.id.scroll_view)

            dateLayout = view.findViewById(R.id.linear_almanac_date)
            readMoreLayout = view.findViewById(R.id.linear_read_more)
            contentLayout = view.findViewById(R.id.linear_almanac_content)
            hourView = view.findViewById(R.id.almanac_hour_view)

            dateText = view.findViewById(R.id.tv_date)
            lunarDateText = view.findViewById(R.id.tv_lunar_date)
            dateLeftImage = view.findViewById(R.id.img_date_left)
            dateRightImage = view.findViewById(R.id.img_date_right)
            lunarDetailText = view.findViewById(R.id.tv_lunar_date_detail)
            yiText = view.findViewById(R.id.tv_yi)
            jiText = view.findViewById(R.id.tv_ji)
            wuXingText = view.findViewById(R.id.tv_wuxing)
            zhiShenText = view.findViewById(R.id.tv_zhishen)
            pengZuText = view.findViewById(R.id.tv_pengZu)
            chongShaText = view.findViewById(R.id.tv_chongsha)
            xingXiuText = view.findViewById(R.id.tv_xingxiu)
            jiShenYiQuText = view.findViewById(R.id.tv_jishenyiqu)
            xiongShenYiJiText = view.findViewById(R.id.tv_xiongshenyiji)
            taiShenText = view.findViewById(R.id.tv_taishen)
            jianChuText = view.findViewById(R.id.tv_jianchu)
            caiShenText = view.findViewById(R.id.tv_cai_shen)
            xiShenText = view.findViewById(R.id.tv_xi_shen)
            fuShenText = view.findViewById(R.id.tv_fu_shen)
            yangGuiText = view.findViewById(R.id.tv_yang_gui)


            modernLayout = view.findViewById(R.id.linear_almanac_modern)

            yiJiLayout = view.findViewById(R.id.linear_yi_ji)
            wuXingLayout = view.findViewById(R.id.linear_wuxing)
            zhiShenLayout = view.findViewById(R.id.linear_zhishen)
            pengZuLayout = view.findViewById(R.id.linear_pengzu)
            chongShaLayout = view.findViewById(R.id.linear_chongsha)
            xingXiuLayout = view.findViewById(R.id.linear_xingxiu)
            jiShenLayout = view.findViewById(R.id.linear_jishen)
            taiShenLayout = view.findViewById(R.id.linear_taishen)
            jianChuLayout = view.findViewById(R.id.linear_jianchu)
            xiongShenLayout = view.findViewById(R.id.linear_xiongshen)
            caiShenLayout = view.findViewById(R.id.linear_cai_shen)
            xiShenLayout = view.findViewById(R.id.linear_xi_shen)
            fuShenLayout = view.findViewById(R.id.linear_fu_shen)
            yangGuiLayout = view.findViewById(R.id.linear_yang_gui)
            compassLayout = view.findViewById(R.id.linear_compass)

            yiJiQueryText = view.findViewById(R.id.tv_yi_ji_query)
        }
    }

    /**
     * Supplies the layout resource used by BaseShareFragment.
     */
    override fun getLayoutId(): Int {
        return R.layout.wnl_fragment_share_almanac
    }

    /**
     * The read-more section is collapsed and the full content is shown immediately, so the shared
     * page always contains every section.
     */
    override fun bindListeners() {
        // 隐藏查看更多
        readMoreLayout?.visibility = View.GONE
        contentLayout?.visibility = View.VISIBLE

        // 修改日期
        dateLayout?.setOnClickListener {
            val request = SelectedDate()
            // calendar is declared non-null, so this branch always runs and the picker opens on
            // the date currently shown.
            if (calendar != null) {
                request.calendar = calendar
            }

            // Opens the picker in solar mode. The chosen date comes back through onDateSelected,
            // which is assigned further down in this method.
            shareHelper?.show(activity, request, DatePickerDialog.CalendarType.SOLAR)
        }

        // 查看更多事件
        readMoreLayout?.setOnClickListener {
            // The same expand step as at setup; it has no visible effect after bindListeners has
            // already collapsed read-more.
            readMoreLayout?.visibility = View.GONE
            contentLayout?.visibility = View.VISIBLE
        }

        // 上一天
        dateLeftImage?.setOnClickListener {
            // Calendar.add carries across month and year boundaries, so the first day of a month
            // steps back to the last day of the previous month. The field is changed in place
            // before the redraw.
            calendar.add(Calendar.DATE, -1)
            refreshAlmanac(calendar)
        }

        // 下一天
        dateRightImage?.setOnClickListener {
            // Moves forward one day with the same carry-over as the previous-day arrow.
            calendar.add(Calendar.DATE, 1)
            refreshAlmanac(calendar)
        }

        // 综合
        modernLayout?.setOnClickListener { openModern(0) }

        // 宜忌
        yiJiLayout?.setOnClickListener { openModern(0) }

        // 五行
        wuXingLayout?.setOnClickListener { openModern(3) }

        // 值神
        zhiShenLayout?.setOnClickListener { openModern(2) }

        // 彭祖
        pengZuLayout?.setOnClickListener { openModern(7) }

        // 冲煞
        chongShaLayout?.setOnClickListener { openModern(1) }

        // 星宿
        xingXiuLayout?.setOnClickListener { openModern(9) }

        // 吉神
        jiShenLayout?.setOnClickListener { openModern(4) }

        // 胎神
        taiShenLayout?.setOnClickListener { openModern(6) }

        // 建除
        jianChuLayout?.setOnClickListener { openModern(8) }

        // 凶神
        xiongShenLayout?.setOnClickListener { openModern(5) }

        // 宜忌详情
        yiJiQueryText?.setOnClickListener { openYiJiDetail(it) }

        // Tapping the hour strip opens the hour page, with the same lack of extras as
        // openYiJiDetail.
        hourView?.setOnClickListener { openYiJiHour(it) }

        // 财神
        caiShenLayout?.setOnClickListener { openCompassType0(it) }
        // The xi shen, fu shen and yang gui rows map to compass types 1, 2 and 3. The compass row
        // opens the compass with no type.
        xiShenLayout?.setOnClickListener { openCompassType1(it) }
        fuShenLayout?.setOnClickListener { openCompassType2(it) }
        yangGuiLayout?.setOnClickListener { openCompassType3(it) }
        // All five compass entries do nothing when the COMPASS flag is disabled.
        compassLayout?.setOnClickListener { openCompass(it) }

        // 修改日期，日历选择器
        shareHelper = DatePickerHelper()
        // A null selection, or one whose toCalendar returns null, is ignored. Otherwise calendar
        // is replaced with the new instance, so later arrow clicks step from the picked date.
        shareHelper?.onDateSelected = { selectedList ->
            selectedList?.let {
                val date = it.toCalendar()
                if (date != null) {
                    calendar = date
                    refreshAlmanac(date)
                }
            }
        }
    }

    /**
     * Draws once with the fragment's calendar field, which is initialized to the creation time.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // 刷新日历
        refreshAlmanac(calendar)
    }

    /**
     * Hands the bound scroll view to BaseShareFragment; it is null if bindViews had no view.
     */
    override fun getScrollView(): NestedScrollView? {
        return scrollView
    }

    /**
     * 打开日历入口
     */
    private fun openModern(index: Int) {
        // The index becomes the "targetPosition" extra. Both the overview row and the yi/ji row
        // pass 0, and the other rows pass 1 to 9.
        ARouter.getInstance().build("/wnl/almanacModern")
            .withInt("targetPosition", index)
            .navigation()
    }

    /**
     * 刷新日历
     */
    private fun refreshAlmanac(calendar: Calendar) {
        // 获取公历日期
        val date = SimpleDateFormat("yyyy年MM月dd日").format(calendar.time)
        // The pattern gives a four-digit year and a zero-padded month and day, separated by 年, 月
        // and 日, using the default locale and time zone.
        dateText?.text = date

        // 查询日历数据
        val dbAlmanac = AlmanacManager.getInstance().getAlmanac(calendar)

        // 获取农历日期
        var lunar: Lunar = Lunar(
            Solar.fromYmdHms(
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH) + 1,
                calendar.get(Calendar.DATE),
                calendar.get(Calendar.HOUR_OF_DAY),
                calendar.get(Calendar.MINUTE),
                calendar.get(Calendar.SECOND)
            )
        )

        if (lunar == null) {
            val cu = Calendar.getInstance()
            lunar = Lunar(
                Solar.fromYmdHms(
                    cu.get(Calendar.YEAR),
                    cu.get(Calendar.MONTH) + 1,
                    cu.get(Calendar.DATE),
                    cu.get(Calendar.HOUR_OF_DAY),
                    cu.get(Calendar.MINUTE),
                    cu.get(Calendar.SECOND)
                )
            )
        }

        // 宜
        yiText?.text = lunar.dayYi?.let { list ->
            list.size.let { size ->
                var str = ""
                // Non-null items are joined with single spaces, but a null item still adds its
                // separator. For example, ["A", null, "B"] gives "A  B". If dayYi is null, the
                // text view is set to null.
                list.forEachIndexed { index, s ->
                    if (s != null) {
                        str += s
                    }

                    if (index != size - 1) {
                        str += " "
                    }
                }
                str
            }
        }

        // 忌
        jiText?.text = lunar.dayJi?.let { list ->
            list.size.let { size ->
                var str = ""
                // Builds the ji text the same way as the yi text, including the extra space around
                // null items.
                list.forEachIndexed { index, s ->
                    if (s != null) {
                        str += s
                    }

                    if (index != size - 1) {
                        str += " "
                    }
                }
                str
            }
        }

        // With no record for the date, only the solar date text and the yi/ji lists change, and
        // every other view keeps its previous text.
        if (dbAlmanac != null) {
            dbAlmanac.getLunar()?.let { dbLunarDate: ApiLunarDateModel ->
                // 补上农历信息
                val lunarInfo = dbLunarDate
                // The lunar header changes only when the record has lunar data.
                lunarDateText?.text = lunarInfo.lunarDate

                val detailBuilder: StringBuilder = StringBuilder()
                // Parts are appended only when present. For example, week W, weekIndex 10, year Y,
                // zodiac Z, month M and day D give "W 第10周 Y年[Z] M月 D日".
                if (!TextUtils.isEmpty(lunarInfo.week)) {
                    detailBuilder.append(lunarInfo.week).append(" ")
                }
                // A weekIndex of 0 is treated as absent, so no week-number segment is written.
                if (lunarInfo.weekIndex != 0) {
                    detailBuilder.append("第").append(lunarInfo.weekIndex).append("周").append(" ")
                }
                if (lunarInfo.lunarYear != null) {
                    detailBuilder.append(lunarInfo.lunarYear).append("年")
                }
                if (lunarInfo.zodiac != null) {
                    detailBuilder.append("[").append(lunarInfo.zodiac).append("]").append(" ")
                }
                if (lunarInfo.lunarMonth != null) {
                    detailBuilder.append(lunarInfo.lunarMonth).append("月 ")
                }
                if (lunarInfo.lunarDay != null) {
                    detailBuilder.append(lunarInfo.lunarDay).append("日")
                }
                lunarDetailText?.text = detailBuilder.toString()
            }

            // The lambda parameter shadows the outer dbAlmanac, so inside this block the name
            // refers to the ApiAlmanacModel.
            dbAlmanac.getAlmanac()?.let { dbAlmanac: ApiAlmanacModel ->
                // 五行
                wuXingText?.text = dbAlmanac.getWuXing()
                // 值神
                zhiShenText?.text = dbAlmanac.getZhiShen()
                // 彭祖百忌
                pengZuText?.text = dbAlmanac.getPengZu()
                // 冲煞
                chongShaText?.text = dbAlmanac.getChongSha()
                // 星宿
                xingXiuText?.text = dbAlmanac.getXingXiu()
                // 胎神占方
                taiShenText?.text = dbAlmanac.getTaiShen()
                // 建除十二神
                jianChuText?.text = dbAlmanac.getJc12Shen()

                // 吉时
                hourView?.setHourData(
                    dbAlmanac.getCelestialStem(),
                    dbAlmanac.getEarthlyBranches(),
                    dbAlmanac.getHourFate()
                )

                // The divine texts change only when the almanac has divine data. Both are cut to
                // at most six tokens across three lines.
                dbAlmanac.getDivine()?.let { dbDivine: DBDivineModel ->
                    // 吉神宜趋
                    jiShenYiQuText?.text = formatDivineText(dbDivine.getJsyq())
                    // 凶神宜忌
                    xiongShenYiJiText?.text = formatDivineText(dbDivine.getXsyj())
                }

                // 财神喜神福神阳贵神
                val caiShen = lunar.dayPositionCaiDesc
                // These directions are computed from the local Lunar, not the record. They are
                // still written only inside this block, so they update only when the record and
                // its almanac part exist.
                val xiShen = lunar.dayPositionXiDesc
                val fuShen = lunar.dayPositionFuDesc
                val yangGuiShen = lunar.dayPositionYangGuiDesc

                // A null description sets the text view to null rather than leaving the previous
                // day's value.
                caiShenText?.text = caiShen
                xiShenText?.text = xiShen
                fuShenText?.text = fuShen
                yangGuiText?.text = yangGuiShen
            }
        }
    }

}
