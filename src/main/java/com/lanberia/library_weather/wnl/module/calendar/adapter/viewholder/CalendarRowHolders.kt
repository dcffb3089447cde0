/*
 * Builds the calendar tab's rows, one holder class for each row type, and each holder fills its
 * views in bind. List rows extend CalendarListRowHolder, which sets the title once when the row is
 * created. It also gives each row two vertical lists and a show method, which attaches an adapter
 * once and afterwards only swaps its data. The weather, pray and history rows read the row's
 * HistoryController. Other rows read shared state: the month and almanac rows take the selected
 * date from CalendarDataManager, and the notes row reads CalendarCache. Tapping a day in the month
 * row writes a new selected date back to CalendarDataManager and posts RefreshEvent(2) on the
 * EventBus.
 */
package com.lanberia.library_weather.wnl.module.calendar.adapter.viewholder

import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.widget.GridLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import app.calendar.history.HistoryDayBinder
import app.core.base.web.WebPageLauncher
import app.modules.base.bus.EventBus
import app.modules.notepad.CalendarCache
import app.modules.weather.almanac.data.CalendarDataStore
import app.modules.weather.almanac.event.RefreshEvent
import app.modules.weather.almanac.module.calendar.CalendarDataManager
import app.modules.weather.almanac.module.calendar.model.item.HistoryController
import com.lanberia.library.ad.content.news.CustomNewListFragment
import com.lanberia.library_ui.recyclerview.BaseRecyclerAdapter
import com.lanberia.library_weather.R
import com.lanberia.library_weather.wnl.module.calendar.adapter.CalendarHistoryAdapter
import com.lanberia.library_weather.wnl.module.calendar.adapter.CalendarTabAdapter
import com.lanberia.library_weather.wnl.module.calendar.adapter.CalendarToolsAdapter
import com.lanberia.library_weather.wnl.module.calendar.adapter.NotepadCalendarAdapter
import com.lanberia.library_weather.wnl.module.calendar.adapter.PrayCategoryAdapter
import com.lanberia.library_weather.wnl.module.calendar.adapter.PrayModuleAdapter
import com.nlf.calendar.Solar
import com.tencent.mmkv.MMKV
import java.util.Calendar

/** A row with a title, a text and up to two lists (layout view_holder_calendar_list). */
abstract class CalendarListRowHolder(view: View, title: String) : CalendarTabAdapter.BaseCalendarViewHolder(view) {
    /**
     * requireViewById throws when an id is missing, so any layout given to a subclass must hold
     * all four views.
     */
    val titleText: TextView = view.requireViewById(R.id.tv_row_title)
    val rowText: TextView = view.requireViewById(R.id.tv_row_text)
    val list: RecyclerView = view.requireViewById(R.id.recycler_row)
    val list2: RecyclerView = view.requireViewById(R.id.recycler_row_2)

    init {
        titleText.text = title
        // Both lists start out vertical; a subclass can replace a layout manager in its own init,
        // which runs after this one, as the tools row does.
        list.layoutManager = LinearLayoutManager(view.context)
        list2.layoutManager = LinearLayoutManager(view.context)
    }

    /**
     * Attaches the adapter to target only when it is not already there, so a rebind keeps the
     * attached adapter and just gives it new data. Null items become an empty list, which clears
     * the list.
     */
    fun show(adapter: BaseRecyclerAdapter, items: List<*>?, target: RecyclerView = list) {
        if (target.adapter !== adapter) target.adapter = adapter
        adapter.setData(items ?: emptyList<Any>())
    }
}

/** 1000: the coming days' weather. */
class CalendarWeatherViewHolder(view: View) : CalendarListRowHolder(view, "天气") {
    override fun bind(data: Any?, position: Int) {
        val days = (data as HistoryController?)?.weatherFifteen
        // Writes one line per day, for example "date  weather  low~high°"; a null controller or a
        // null day list leaves the text empty.
        rowText.text = days?.joinToString("\n") { "${it.date}  ${it.weather}  ${it.tempLow}~${it.tempHigh}°" } ?: ""
    }
}

/** 1001: the selected day's month; a tapped day becomes the selected day. The week starts on the day chosen in WeekFirstDayDialog. */
class CalendarMonthViewHolder(view: View) : CalendarTabAdapter.BaseCalendarViewHolder(view) {
    private val monthText: TextView = view.requireViewById(R.id.tv_month_title)
    private val grid: GridLayout = view.requireViewById(R.id.grid_month)

    override fun bind(data: Any?, position: Int) {
        // Reads the selected date from CalendarDataManager, not from data, so the row shows
        // whatever date is held there when it binds.
        val selected = CalendarDataManager.getInstance().loadDate().calendar
        monthText.text = "${selected.get(Calendar.YEAR)}年${selected.get(Calendar.MONTH) + 1}月"
        // The cells are rebuilt on every bind; without this clear, each rebind would add another
        // month to the grid.
        grid.removeAllViews()
        // A stored 1 starts weeks on Monday; any other value, or no stored value, starts them on
        // Sunday.
        val mondayFirst = MMKV.defaultMMKV().decodeInt("cache_week_first_day", 0) == 1
        val weekNames = if (mondayFirst) "一二三四五六日" else "日一二三四五六"
        weekNames.forEach { cell(it.toString(), null) }
        // Works on a copy, so moving through the month never changes the selected date.
        val day = selected.clone() as Calendar
        day.set(Calendar.DAY_OF_MONTH, 1)
        // The number of empty cells before the 1st. Example: a month starting on a Wednesday
        // (DAY_OF_WEEK 4) gives (4-1+7)%7 = 3 blanks when weeks start on Sunday, and (4-2+7)%7 = 2
        // when they start on Monday.
        val blanks = (day.get(Calendar.DAY_OF_WEEK) - (if (mondayFirst) Calendar.MONDAY else Calendar.SUNDAY) + 7) % 7
        repeat(blanks) { cell("", null) }
        val days = day.getActualMaximum(Calendar.DAY_OF_MONTH)
        for (d in 1..days) {
            day.set(Calendar.DAY_OF_MONTH, d)
            val lunar = Solar.fromCalendar(day).lunar
            // The second line shows the solar term when the day has one; otherwise it shows the
            // lunar month name on the first lunar day, and the lunar day on other days.
            val sub = lunar.jieQi.ifEmpty { if (lunar.day == 1) lunar.monthInChinese + "月" else lunar.dayInChinese }
            // Each cell keeps its own copy because day keeps changing through the loop; sharing
            // day would leave every cell holding the last day of the month.
            val cellDay = day.clone() as Calendar
            // Only the cell whose number equals the selected day of the month is marked selected.
            cell("$d\n$sub", cellDay).isSelected = d == selected.get(Calendar.DAY_OF_MONTH)
        }
    }

    private fun cell(text: String, date: Calendar?): TextView {
        val view = TextView(grid.context)
        view.text = text
        view.gravity = Gravity.CENTER
        view.setBackgroundResource(R.drawable.calendar_day_bg)
        // The undefined row spec lets GridLayout place cells in order; a column weight of 1 with
        // width 0 shares the width evenly among the columns.
        view.layoutParams = GridLayout.LayoutParams(GridLayout.spec(GridLayout.UNDEFINED), GridLayout.spec(GridLayout.UNDEFINED, 1f)).apply { width = 0 }
        // Week names and blank cells get no date, so they have no click listener.
        if (date != null) {
            view.setOnClickListener {
                // Stores the tapped date as the new selected date, then posts RefreshEvent(2) to
                // the bus's subscribers.
                CalendarDataManager.getInstance().updateDate(CalendarDataStore(date))
                EventBus.getInstance().subject.onNext(RefreshEvent(2))
            }
        }
        grid.addView(view)
        return view
    }
}

/** 1009: the selected day's lunar date, 干支 and 宜/忌. */
class CalendarAlmanacViewHolder(view: View) : CalendarTabAdapter.BaseCalendarViewHolder(view) {
    private val lunarText: TextView = view.requireViewById(R.id.tv_lunar)
    private val ganZhiText: TextView = view.requireViewById(R.id.tv_ganzhi)
    private val yiText: TextView = view.requireViewById(R.id.tv_yi)
    private val jiText: TextView = view.requireViewById(R.id.tv_ji)

    override fun bind(data: Any?, position: Int) {
        // Like the month row, this row uses the selected date from CalendarDataManager and ignores
        // data.
        val lunar = Solar.fromCalendar(CalendarDataManager.getInstance().loadDate().calendar).lunar
        lunarText.text = "农历${lunar.monthInChinese}月${lunar.dayInChinese}"
        ganZhiText.text = "${lunar.yearInGanZhi}年【属${lunar.yearShengXiao}】 ${lunar.monthInGanZhi}月 ${lunar.dayInGanZhi}日 星期${lunar.weekInChinese}"
        yiText.text = "宜 " + lunar.dayYi.joinToString(" ")
        jiText.text = "忌 " + lunar.dayJi.joinToString(" ")
    }
}

/** 1010: the user's notes and festivals kept on the device. */
class CalendarNotesViewHolder(view: View) : CalendarListRowHolder(view, "记事") {
    private val adapter = NotepadCalendarAdapter()

    override fun bind(data: Any?, position: Int) {
        val cache = CalendarCache.getInstance()
        // A null notepad list gives an empty row; each stored entry is wrapped in a NotepadItem
        // for the adapter.
        val items = cache.notepadList.orEmpty().map { NotepadCalendarAdapter.NotepadItem().apply { entity = it } }
        show(adapter, items)
    }
}

/** 1011: the tools grid. */
class CalendarToolsViewHolder(view: View) : CalendarListRowHolder(view, "工具") {
    private val adapter = CalendarToolsAdapter()

    init {
        // Replaces the vertical manager set in the base init with a grid of five columns.
        list.layoutManager = GridLayoutManager(view.context, 5)
    }

    /**
     * Always shows the five fixed indexes 0 to 4, whatever the row's data.
     */
    override fun bind(data: Any?, position: Int) = show(adapter, listOf(0, 1, 2, 3, 4))
}

/** 1008: the pray categories and modules. */
class CalendarPrayViewHolder(view: View) : CalendarListRowHolder(view, "祈福") {
    private val categoryAdapter = PrayCategoryAdapter()
    private val moduleAdapter = PrayModuleAdapter()

    override fun bind(data: Any?, position: Int) {
        val pray = (data as HistoryController?)?.pray
        // Categories go to the first list and modules to list2; a null controller or a null pray
        // clears both lists.
        show(categoryAdapter, pray?.categoryList)
        show(moduleAdapter, pray?.moduleList, list2)
    }
}

/** 1012: history of the day; a tapped entry opens the day's history page. */
class CalendarHistoryViewHolder(view: View) : CalendarListRowHolder(view, "历史上的今天") {
    private val adapter = CalendarHistoryAdapter()

    override fun bind(data: Any?, position: Int) {
        // When the controller is null, the row returns here, and the adapter and its items stay as
        // they were.
        val controller = data as HistoryController? ?: return
        // A new listener is made on each bind, so it holds this row's current controller.
        adapter.setOnItemClickListener(HistoryDayBinder(this, controller))
        show(adapter, controller.history?.list)
    }

    companion object {
        /**
         * Opens the history page titled 历史上的今天 with the controller's url; a null or empty url does
         * nothing.
         */
        @JvmStatic
        fun handleHistoryClick(holder: CalendarHistoryViewHolder, controller: HistoryController) {
            val url = controller.history?.url
            if (!url.isNullOrEmpty()) WebPageLauncher.launch(holder.itemView.context, "历史上的今天", url)
        }
    }
}

/** 1005: the news feed, one page per channel. */
class NewsViewHolder(view: View) : CalendarTabAdapter.BaseCalendarViewHolder(view) {
    val viewPager: ViewPager = view.requireViewById(R.id.view_pager_news)
    /**
     * The adapter is made once per holder on the activity's fragment manager, so view.context must
     * be a FragmentActivity or this cast throws. Only the current page is resumed.
     */
    val pagerAdapter = object : FragmentStatePagerAdapter((view.context as FragmentActivity).supportFragmentManager,
        BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
        // A single page holding one news list fragment, so getCount is 1.
        private val pages = listOf(CustomNewListFragment())
        override fun getItem(position: Int) = pages[position]
        override fun getCount() = pages.size
    }

    override fun bind(data: Any?, position: Int) {
        // The adapter is attached only on the first bind; later binds leave the pager and its
        // fragment as they are.
        if (viewPager.adapter == null) viewPager.adapter = pagerAdapter
    }
}
