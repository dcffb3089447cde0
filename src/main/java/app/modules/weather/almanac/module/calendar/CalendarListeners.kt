package app.modules.weather.almanac.module.calendar

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.modules.base.bus.EventBus
import app.modules.weather.almanac.data.CalendarDataStore
import app.modules.weather.almanac.date.picker.DateChangeListener
import app.modules.weather.almanac.event.RefreshEvent
import com.lanberia.library_ui.recyclerview.BaseViewHolder
import com.lanberia.library_weather.wnl.module.calendar.CalendarTabFragment
import com.lanberia.library_weather.wnl.module.calendar.adapter.viewholder.NewsViewHolder

/**
 * A date picked in the calendar tab's picker: it becomes the selected day and the rows follow it.
 */
class CalendarNewsListener(private val fragment: CalendarTabFragment) : DateChangeListener.OnDateSelectedListener {
    override fun onDateSelected(date: CalendarDataStore) {
        CalendarDataManager.getInstance().updateDate(date)
        fragment.refreshDateTitle()
        EventBus.getInstance().subject.onNext(RefreshEvent(1))
    }
}

/**
 * Row taps of the calendar tab: each row's holder handles its own taps, so nothing more is done here.
 */
class CalendarItemClickListener(@Suppress("unused") private val fragment: CalendarTabFragment) : BaseViewHolder.OnItemClickListener {
    override fun onItemClick(data: Any?, position: Int) {}
}

/**
 * Swaps the calendar title for the news title while the news row fills the list, and back.
 */
class CalendarScrollListener(private val fragment: CalendarTabFragment) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val last = recyclerView.findViewHolderForAdapterPosition((recyclerView.adapter?.itemCount ?: 0) - 1)
        val newsOnTop = last is NewsViewHolder && last.itemView.top <= 0
        fragment.relNewsTitle?.visibility = if (newsOnTop) View.VISIBLE else View.GONE
        fragment.relCalendarTitle?.visibility = if (newsOnTop) View.GONE else View.VISIBLE
    }
}
