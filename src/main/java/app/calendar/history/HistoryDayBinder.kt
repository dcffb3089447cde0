/*
 * Routes a tap on a "today in history" item to CalendarHistoryViewHolder.handleHistoryClick, using
 * the holder and controller given at construction.
 */
package app.calendar.history

import app.modules.weather.almanac.module.calendar.model.item.HistoryController
import com.lanberia.library_ui.recyclerview.BaseViewHolder
import com.lanberia.library_weather.wnl.module.calendar.adapter.viewholder.CalendarHistoryViewHolder
import com.lanberia.library_weather.wnl.module.calendar.bean.CalendarTabBean

/**
 * 历史上的今天 事件绑定类
 *
 */
class HistoryDayBinder(
    private val holder: CalendarHistoryViewHolder,
    private val controller: HistoryController
) : BaseViewHolder.OnItemClickListener {

    override fun onItemClick(data: Any?, position: Int) {
        // The cast result is unused, but it throws for a non-null item of another type. Neither
        // the item nor the position reaches the handler.
        data as CalendarTabBean.DTOHistoryDay?
        CalendarHistoryViewHolder.handleHistoryClick(holder, controller)
    }
}
