/*
 * Robolectric tests for the almanac tab and the pages it opens: day stepping, the god-direction
 * compass, the modern detail, yi/ji category queries, the hour list, the route entry, recreation
 * and the share page. Expected values are computed with the lunar library from the same Calendar
 * days the screen should show. Before each test the almanac data manager is notified with null,
 * and the tests then expect it to open on today. Pages opened by a tap are started from the
 * application's next-started intent by opened(), which consumes that intent.
 */
package com.lanberia.library_weather.wnl.module.almanac;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lanberia.jimiweather.MainActivity;
import com.lanberia.library_ui.dialog.DatePickerDialog;
import com.lanberia.library_weather.R;
import com.lanberia.library_weather.wnl.data.manager.DateManager;
import com.lanberia.library_weather.wnl.model.SelectedDate;
import com.lanberia.library_weather.wnl.module.almanac.adapter.AlmanacModernAdapter;
import com.lanberia.library_weather.wnl.module.almanac.adapter.AlmanacYiJiQueryAdapter;
import com.lanberia.library_weather.wnl.module.share.WnlShareActivity;
import com.nlf.calendar.Lunar;
import com.nlf.calendar.Solar;
import com.nlf.calendar.util.LunarUtil;
import com.tencent.mmkv.MMKV;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import app.module.weather.calendar.data.almanac.AlmanacDataManager;
import backend.BackendRule;

@RunWith(RobolectricTestRunner.class)
public class AlmanacTabTest {

    /**
     * JUnit needs the rule to be a public field.
     */
    @Rule
    public final BackendRule backend = new BackendRule();

    @Before
    public void today() {
        MMKV.defaultMMKV().encode("sp_key_agreement", false);
        // The data manager is notified with null before each test;
        // tabShowsTodaysAlmanacAndStepsDays expects today even though other tests step the day.
        AlmanacDataManager.getInstance().notifyDataChanged(null);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Month and day are zero-padded, as the route test's 02月03日 expects.
     */
    private static String date(Calendar calendar) {
        return new SimpleDateFormat("yyyy年MM月dd日").format(calendar.getTime());
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static void click(View root, int id) {
        // The main looper is idled after every click so that posted UI updates are applied before
        // the assertions.
        root.findViewById(id).performClick();
        idle();
    }

    /** The activity the last tap opened, started from its intent. */
    @SuppressWarnings("unchecked")
    private static <T extends Activity> T opened(Class<T> type) {
        // The application shadow records starts from every activity. getNextStartedActivity
        // removes the intent it returns, so each call sees the next start.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    /** The almanac tab's info row, from the 黄历 tab of MainActivity. */
    private static View almanacTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Selecting the tab by its tag and idling lets the fragment commit and lay out its list;
        // child 0 is the info row.
        main.navigation.setSelectedWithTag("almanac");
        idle();
        RecyclerView list = main.findViewById(R.id.recycler_almanac);
        return list.getChildAt(0);
    }

    @Test
    public void tabShowsTodaysAlmanacAndStepsDays() {
        View info = almanacTab();
        Calendar day = Calendar.getInstance();
        Lunar lunar = Solar.fromCalendar(day).getLunar();
        assertEquals(date(day), text(info, R.id.tv_date));
        // Each entry in the yi list is joined with one space, as the row shows it.
        assertEquals(TextUtils.join(" ", lunar.getDayYi()), text(info, R.id.tv_yi));
        assertEquals(lunar.getDayNaYin(), text(info, R.id.tv_wuxing));
        assertEquals(lunar.getDayPositionTai(), text(info, R.id.tv_taishen));

        click(info, R.id.img_date_right);
        day.add(Calendar.DATE, 1);
        assertEquals(date(day), text(info, R.id.tv_date));
        assertEquals(TextUtils.join(" ", Solar.fromCalendar(day).getLunar().getDayJi()), text(info, R.id.tv_ji));
        // Stepping must also move the shared data manager's current day, not only the label.
        assertEquals(date(day), date(AlmanacDataManager.getInstance().getCurrent().getCalendar()));
    }

    @Test
    public void compassShowsEachGodsDirectionOfTheShownDay() {
        View info = almanacTab();
        // After one step left, every expectation below uses yesterday's lunar day.
        click(info, R.id.img_date_left);
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DATE, -1);
        Lunar lunar = Solar.fromCalendar(day).getLunar();

        click(info, R.id.linear_xi_shen);
        AlmanacCompassActivity compass = opened(AlmanacCompassActivity.class);
        assertEquals("喜神方位在 " + lunar.getDayPositionXiDesc(), text(compass.getWindow().getDecorView(), R.id.tv_label));
        assertTrue(compass.compassView.xiShenIcon.isSelected());
        // The yin gui button switches the label to that god's direction for the same day.
        click(compass.getWindow().getDecorView(), R.id.tv_yin_gui_btn);
        assertEquals("阴贵方位在 " + lunar.getDayPositionYinGuiDesc(), compass.labelView.getText().toString());
    }

    @Test
    public void hourCompassShowsTheYinGuiDirectionNotItsCode() {
        // dateType 1 and type 4 open the compass on the current hour's yin gui direction.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AlmanacCompassActivity.class)
                .putExtra("dateType", 1).putExtra("type", 4);
        AlmanacCompassActivity compass = Robolectric.buildActivity(AlmanacCompassActivity.class, intent).setup().get();
        String direction = compass.lunarDate.getTimePositionYinGuiDesc();
        assertEquals("阴贵方位在 " + direction, compass.labelView.getText().toString());
        // The label must hold a value from LunarUtil.POSITION_DESC, the descriptions, rather than
        // the position code.
        assertTrue(LunarUtil.POSITION_DESC.containsValue(direction));
    }

    @Test
    public void modernDetailOpensAtTheTappedSection() {
        View info = almanacTab();
        click(info, R.id.linear_xingxiu);
        AlmanacModernDetailActivity detail = opened(AlmanacModernDetailActivity.class);
        // The xingxiu row opens the detail scrolled to section 9, the last of 10.
        assertEquals(9, detail.targetPosition);
        assertEquals(10, detail.adapter.getItemCount());
        AlmanacModernAdapter.AlmanacModernModel xiu = (AlmanacModernAdapter.AlmanacModernModel) detail.adapter.getItem(9);
        Lunar lunar = Solar.fromCalendar(Calendar.getInstance()).getLunar();
        assertEquals("星宿", xiu.label);
        // The label is the lunar xiu, zheng and animal joined, then 宿星.
        assertEquals(lunar.getXiu() + lunar.getZheng() + lunar.getAnimal() + "宿星", xiu.apiModernModel.xingXiu.label);
        assertEquals(lunar.getDayYi().size(), xiu.apiModernModel.yi.size());
    }

    @Test
    public void yiJiCategoryItemListsTheDaysForIt() {
        click(almanacTab(), R.id.tv_yi_ji_query);
        AlmanacYiJiDetailActivity categories = opened(AlmanacYiJiDetailActivity.class);
        // rb_ji switches the categories to ji, so the query below is for 忌嫁娶.
        click(categories.getWindow().getDecorView(), R.id.rb_ji);
        RecyclerView items = categories.recyclerView.getChildAt(0).findViewById(R.id.recycler_yi_ji_item);
        assertEquals("嫁娶", text(items.getChildAt(0), R.id.tv_name));
        items.getChildAt(0).performClick();
        idle();

        AlmanacYiJiQueryActivity query = opened(AlmanacYiJiQueryActivity.class);
        assertEquals("忌嫁娶", text(query.getWindow().getDecorView(), R.id.tv_title));
        RecyclerView days = query.findViewById(R.id.recycler_yi_ji_query);
        int expected = 0;
        Calendar day = Calendar.getInstance();
        // i and the day advance together, counting, from today onward, each of DAYS days whose ji
        // list contains 嫁娶.
        for (int i = 0; i < AlmanacYiJiQueryActivity.DAYS; i++, day.add(Calendar.DATE, 1)) {
            expected += Solar.fromCalendar(day).getLunar().getDayJi().contains("嫁娶") ? 1 : 0;
        }
        assertEquals(expected, days.getAdapter().getItemCount());
        AlmanacYiJiQueryAdapter.DateInfo first = (AlmanacYiJiQueryAdapter.DateInfo) ((AlmanacYiJiQueryAdapter) days.getAdapter()).getItem(0);
        assertTrue(first.lunar.getDayJi().contains("嫁娶"));
        assertFalse(first.lunar.getDayYi().contains("嫁娶"));
        // The offset text for a matching day ends with 天后 (days later).
        assertTrue(text(days.getChildAt(0), R.id.tv_offset).endsWith("天后"));
    }

    @Test
    public void hourPageListsTwelveHoursFromTheCurrentOne() {
        click(almanacTab(), R.id.almanac_hour_view);
        AlmanacYiJiHourActivity hours = opened(AlmanacYiJiHourActivity.class);
        assertEquals(12, hours.adapter.getItemCount());
        // Two-hour periods start at odd hours, with 23:00 to 00:59 as period 0. Hour 23 gives 24/2
        // = 12 and 12 % 12 = 0; hour 14 gives 15/2 = 7.
        int now = (Calendar.getInstance().get(Calendar.HOUR_OF_DAY) + 1) / 2 % 12;
        LinearLayoutManager layout = hours.layoutManager;
        assertTrue(layout.findFirstVisibleItemPosition() <= now && now <= layout.findLastVisibleItemPosition());
    }

    @Test
    public void calculatorRouteShowsTheDayItSet() {
        SelectedDate selected = new SelectedDate();
        // Calendar months count from 0, so FEBRUARY is the second month shown as 02.
        selected.getCalendar().set(2030, Calendar.FEBRUARY, 3);
        DateManager.getInstance().setSelected(selected);
        // The route reads the date that DateManager holds as selected when it opens.
        ARouter.getInstance().build("/wnl/almanacTab").navigation();
        AlmanacTabActivity page = opened(AlmanacTabActivity.class);
        RecyclerView list = page.findViewById(R.id.recycler_almanac);
        assertEquals("2030年02月03日", text(list.getChildAt(0), R.id.tv_date));
    }

    @Test
    public void aRecreatedAlmanacPageHoldsOneAlmanac() {
        ActivityController<AlmanacTabActivity> page = Robolectric.buildActivity(AlmanacTabActivity.class).setup();
        // After recreation, the restored fragment must not be joined by a second newly added one.
        page.recreate();
        idle();
        assertEquals(1, page.get().getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof AlmanacTabFragment).count());
    }

    @Test
    public void sharePageKeepsThePickedDateWhenStepping() {
        // The share page is opened with arg_data_from set to 2, so it shows the almanac date row
        // and arrows.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WnlShareActivity.class).putExtra("arg_data_from", 2);
        View page = Robolectric.buildActivity(WnlShareActivity.class, intent).setup().get().getWindow().getDecorView();
        idle();
        assertEquals(date(Calendar.getInstance()), text(page, R.id.tv_date));

        click(page, R.id.linear_almanac_date);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // The picker's listener is called directly with a solar-calendar result, just as a real
        // pick would.
        picker.getDatePickerListener().onDateSelected(picker,
                new DatePickerDialog.DateResult(2025, Calendar.JANUARY, 15, DatePickerDialog.CalendarType.SOLAR));
        idle();
        assertEquals("2025年01月15日", text(page, R.id.tv_date));
        // Stepping right must start from the picked day, not today.
        click(page, R.id.img_date_right);
        assertEquals("2025年01月16日", text(page, R.id.tv_date));
        Lunar lunar = Solar.fromYmd(2025, 1, 16).getLunar();
        assertEquals(lunar.getDayPositionCaiDesc(), text(page, R.id.tv_cai_shen));

        click(page, R.id.img_share);
        Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The share tap starts a chooser that wraps the real send intent in EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/png", send.getType());
        assertTrue(send.getParcelableExtra(Intent.EXTRA_STREAM).toString().endsWith("almanac.png"));
    }
}
