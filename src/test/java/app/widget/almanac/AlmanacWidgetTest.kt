/*
 * Robolectric tests for two almanac widgets. Each compares the widget's texts with the lunar data
 * the calendar library computes for today. The first test places a widget through the shadow
 * AppWidgetManager and reads its view back. The second calls LunarWidget directly and inflates its
 * RemoteViews, because its updates are not recorded per widget id.
 */
package app.widget.almanac

import android.appwidget.AppWidgetManager
import android.os.SystemClock
import android.widget.FrameLayout
import android.widget.TextClock
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import com.lanberia.library_weather.R
import com.lanberia.library_weather.appwidget.provider.WnlChongSha41Provider
import com.nlf.calendar.Solar
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class AlmanacWidgetTest {
    /**
     * A getter, so each use fetches the shadow of the current application's manager again.
     */
    private val manager get() = shadowOf(AppWidgetManager.getInstance(RuntimeEnvironment.getApplication()))
    private fun text(view: android.view.View, id: Int) = view.findViewById<TextView>(id)!!.text.toString()

    @Test
    fun chongShaProviderRendersTodaysLunarData() {
        // createWidgets places one widget of this provider with the given layout and returns the
        // ids; index 0 is that single id.
        val id = manager.createWidgets(WnlChongSha41Provider::class.java, R.layout.widget_wnl_chongsha_41, 1)[0]
        val view = manager.getViewFor(id)
        // The expected values come from the same library and the current date rather than from
        // fixed strings.
        val lunar = Solar.fromDate(Date()).lunar
        assertEquals(lunar.monthInChinese + "月" + lunar.dayInChinese, text(view, R.id.tv_lunar))
        assertEquals("本日对属${lunar.dayChongShengXiao}的人不太有利、煞神方位在${lunar.daySha}，向${lunar.daySha}行事要小心", text(view, R.id.tv_chongsha))
    }

    @Test
    fun lunar42ProviderRendersTodaysYiJi() {
        // It pushes to every placed widget by component, which the shadow manager does not record.
        val context = RuntimeEnvironment.getApplication()
        // RemoteViews.apply inflates the widget layout into a real view tree under a throwaway
        // FrameLayout parent.
        val view = LunarWidget(context).apply { updateContent() }.remoteViews!!.apply(context, FrameLayout(context))
        val lunar = Solar.fromDate(Date()).lunar
        assertEquals(lunar.dayYi.joinToString(" "), text(view, R.id.tv_yi))
        assertEquals(lunar.dayJi.joinToString(" "), text(view, R.id.tv_ji))
        assertEquals(lunar.monthInChinese + "月" + lunar.dayInChinese, text(view, R.id.tv_lunar_date))
        // the date is a clock on the host's time: it shows once the widget host shows it
        SystemClock.setCurrentTimeMillis(Date().time)
        // onVisibilityAggregated(true) makes the TextClock register and format its text, as a
        // visible host window would.
        view.findViewById<TextClock>(R.id.tv_clock_date)!!.onVisibilityAggregated(true)
        // M and d are unpadded, so single-digit months and days show one digit.
        assertEquals(SimpleDateFormat("yyyy年M月d日", Locale.CHINA).format(Date()), text(view, R.id.tv_clock_date))
    }
}
