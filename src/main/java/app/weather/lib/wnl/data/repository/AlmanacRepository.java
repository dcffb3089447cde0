package app.weather.lib.wnl.data.repository;

import com.lanberia.library_weather.wnl.core.db.mdoel.api.ApiAlmanacModel;
import com.lanberia.library_weather.wnl.core.db.mdoel.api.ApiModernModel.ModernItem;
import com.nlf.calendar.Lunar;
import com.nlf.calendar.Solar;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

/**
 * The almanac of a day and the entries of the detail page. The almanac is computed by lunar-java;
 * no explanations of the entries are available, so an entry has no description.
 */
public class AlmanacRepository {

    private static final AlmanacRepository INSTANCE = new AlmanacRepository();

    /** Where the days' almanac comes from: lunar-java computes every day. */
    public final Class<Lunar> dataSource = Lunar.class;

    public static AlmanacRepository getInstance() {
        return INSTANCE;
    }

    public ApiAlmanacModel getAlmanac(Calendar calendar) {
        if (calendar == null) {
            return null;
        }
        return new ApiAlmanacModel(Solar.fromCalendar(calendar).getLunar());
    }

    public ModernItem wrapText(String text) {
        return new ModernItem(text, null);
    }

    public List<ModernItem> wrapTexts(String[] texts) {
        return wrapTextList(Arrays.asList(texts));
    }

    public List<ModernItem> wrapTextList(List<String> texts) {
        List<ModernItem> items = new ArrayList<>();
        if (texts != null) {
            for (String text : texts) {
                if (text != null && !text.isEmpty()) {
                    items.add(wrapText(text));
                }
            }
        }
        return items;
    }
}
