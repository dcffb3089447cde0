package app.common.base.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import com.gyf.immersionbar.ImmersionBar;
import com.nlf.calendar.Lunar;
import com.nlf.calendar.Solar;

/**
 * The pages' shared helpers: their status bar, a solar day's lunar date, a date's text and a text
 * builder.
 */
public final class CalendarUtils {

    private CalendarUtils() {
    }

    /**
     * Colours the status bar (a colour resource) and its text, dark or light, and applies it.
     */
    public static void initStatusBar(ImmersionBar bar, int colorRes, boolean darkFont, float alpha) {
        bar.statusBarColor(colorRes).statusBarDarkFont(darkFont, alpha).init();
    }

    /**
     * The lunar date of the solar day; the text argument is not used.
     */
    public static Lunar toLunar(Solar solar, String unused) {
        return solar.getLunar();
    }

    public static Lunar getLunar(Solar solar) {
        return solar.getLunar();
    }

    public static String formatDate(String pattern, Date date) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    public static StringBuilder newBuilder(String text) {
        return new StringBuilder(text);
    }
}
