package app.modules.weather.almanac.module.calendar.model.item;

import com.lanberia.library_weather.wnl.module.calendar.bean.CalendarTabBean;

import java.util.List;

/**
 * One row of the calendar tab: its type (see CalendarTabAdapter) and the data the row shows.
 */
public class HistoryController {
    public int type;
    public List<CalendarTabBean.DTOWeatherDay> weatherFifteen;
    public CalendarTabBean.DTOPray pray;
    public List<CalendarTabBean.CalendarFestivalBean> festivalList;
    public List<CalendarTabBean.Constellation> constellationList;
    public CalendarTabBean.DTOHistory history;
}
