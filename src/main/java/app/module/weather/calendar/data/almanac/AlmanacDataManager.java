package app.module.weather.calendar.data.almanac;

import app.module.weather.calendar.bean.AlmanacData;

/**
 * The day picked on the almanac tab, which its detail pages (compass, modern detail, hours) show.
 * It starts at today.
 */
public class AlmanacDataManager {

    private static final AlmanacDataManager INSTANCE = new AlmanacDataManager();

    public AlmanacData currentData = new AlmanacData();

    public static AlmanacDataManager getInstance() {
        return INSTANCE;
    }

    public void notifyDataChanged(AlmanacData data) {
        currentData = data != null ? data : new AlmanacData();
    }

    public AlmanacData getCurrent() {
        return currentData;
    }

    public AlmanacData getSelectedData() {
        return currentData;
    }

    public AlmanacData getData() {
        return currentData;
    }
}
