/*
 * Pairs one day's lunar date with its almanac entry and returns both as an immutable Day. The
 * lunar part is worked out from the given Calendar by the lunar library's solar-to-lunar
 * conversion. The almanac part comes from the shared almanac repository. One eagerly created
 * instance serves every caller.
 */
package com.lanberia.library_weather.calendar.data.manager;

import com.lanberia.library_weather.wnl.core.db.mdoel.api.ApiAlmanacModel;
import com.lanberia.library_weather.wnl.core.db.mdoel.api.ApiLunarDateModel;
import com.nlf.calendar.Solar;

import java.util.Calendar;

import app.weather.lib.wnl.data.repository.AlmanacRepository;

/**
 * A day's lunar date and almanac, as the share page shows them.
 */
public class AlmanacManager {

    private static final AlmanacManager INSTANCE = new AlmanacManager();

    public static AlmanacManager getInstance() {
        return INSTANCE;
    }

    /**
     * Both halves are built from the same Calendar object, so the pair refers to that one date.
     */
    public Day getAlmanac(Calendar calendar) {
        return new Day(new ApiLunarDateModel(calendar, Solar.fromCalendar(calendar).getLunar()),
                AlmanacRepository.getInstance().getAlmanac(calendar));
    }

    public static class Day {
        private final ApiLunarDateModel lunar;
        private final ApiAlmanacModel almanac;

        Day(ApiLunarDateModel lunar, ApiAlmanacModel almanac) {
            this.lunar = lunar;
            this.almanac = almanac;
        }

        public ApiLunarDateModel getLunar() {
            return lunar;
        }

        public ApiAlmanacModel getAlmanac() {
            return almanac;
        }
    }
}
