/*
 * Tests several library_ui widgets inside a FragmentActivity built fresh for each test. It covers
 * SwitchView state set by its listener, DatePickerDialog's solar and lunar conversion and its day
 * clamping, and PermissionTipsView on the decor view. It also covers ViewPagerIndicator's dots,
 * BaseRecyclerAdapter's click callbacks and LaybelLayout's line wrapping. idle() runs the main
 * looper's queued work, which several steps need before their results can be read.
 */
package com.lanberia.library_ui

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RadioButton
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.lanberia.library_ui.dialog.DatePickerDialog
import com.lanberia.library_ui.labellayout.LaybelLayout
import com.lanberia.library_ui.recyclerview.BaseRecyclerAdapter
import com.lanberia.library_ui.recyclerview.BaseViewHolder
import com.lanberia.library_ui.recyclerview.ItemClickListener
import com.lanberia.library_ui.viewpager.ViewPagerAdapter
import com.lanberia.library_ui.viewpager.ViewPagerIndicator
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.Calendar

@RunWith(RobolectricTestRunner::class)
class LibraryUiTest {

    /**
     * A field initialiser, so JUnit's new test-class instance for each test method gives each test
     * its own activity.
     */
    private val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()

    /**
     * Runs everything queued on the main looper. It is called after data or page changes, before
     * views are inspected.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun switchTapAsksItsListenerWhichSetsTheState() {
        val switch = SwitchView(activity, null)
        val asked = mutableListOf<String>()
        switch.setOnStateChangedListener(object : SwitchView.OnStateChangedListener {
            // Each callback records its name and then sets the state through setOpened. The test
            // relies on the listener, not the tap, to change opened.
            override fun onSwitchOn(view: SwitchView) { asked += "on"; view.setOpened(true) }
            override fun onSwitchOff(view: SwitchView) { asked += "off"; view.setOpened(false) }
        })
        // The first tap on a closed switch asks for "on" and the second asks for "off", giving the
        // list ["on", "off"].
        switch.performClick()
        assertTrue(switch.opened)
        switch.performClick()
        assertFalse(switch.opened)
        assertEquals(listOf("on", "off"), asked)
    }

    /**
     * Opens a year-month-day picker of the given type on y/m0/d, where m0 is zero-based as in
     * Calendar (1 is February). It then taps the radio button switchTo, confirms, checks that the
     * dialog closed and returns what the listener received, or null if nothing was received.
     */
    private fun pickDate(type: DatePickerDialog.CalendarType, y: Int, m0: Int, d: Int, switchTo: Int): DatePickerDialog.DateResult? {
        val dialog = DatePickerDialog(activity, DatePickerDialog.PickerMode.YEAR_MONTH_DAY, type)
        var result: DatePickerDialog.DateResult? = null
        dialog.datePickerListener = object : DatePickerDialog.Listener {
            override fun onDateSelected(pickerDialog: DatePickerDialog, dateResult: DatePickerDialog.DateResult) { result = dateResult }
            override fun onCancel(pickerDialog: DatePickerDialog) {}
            override fun onDismiss(pickerDialog: DatePickerDialog) {}
        }
        // Calendar.set leaves the time of day as it was, and only the date fields matter here.
        dialog.setSelectedCalendar(Calendar.getInstance().apply { set(y, m0, d) })
        dialog.showPicker()
        dialog.requireViewById<RadioButton>(switchTo).performClick()
        dialog.requireViewById<View>(R.id.tv_confirm).performClick()
        assertFalse(dialog.isShowing)
        return result
    }

    @Test
    fun datePickerConvertsBetweenSolarAndLunar() {
        // 2024-02-10 is the lunar new year 2024-1-1
        val lunar = pickDate(DatePickerDialog.CalendarType.SOLAR, 2024, 1, 10, R.id.rb_lunar)!!
        // Result months are zero-based too, so 0 is the first lunar month.
        assertEquals(listOf(2024, 0, 1), listOf(lunar.year, lunar.month, lunar.day))
        assertEquals(DatePickerDialog.CalendarType.LUNAR, lunar.getType())
        // lunar 2023-8-15 (mid-autumn) is 2023-09-29
        val solar = pickDate(DatePickerDialog.CalendarType.LUNAR, 2023, 7, 15, R.id.rb_solar)!!
        // 8 here is September, so the triple reads 2023-09-29.
        assertEquals(listOf(2023, 8, 29), listOf(solar.year, solar.month, solar.day))
        assertEquals(DatePickerDialog.CalendarType.SOLAR, solar.getType())
    }

    @Test
    fun datePickerKeepsTheDayWithinTheMonth() {
        // the lunar month 2023-1 has 29 days
        val result = pickDate(DatePickerDialog.CalendarType.LUNAR, 2023, 0, 30, R.id.rb_lunar)!!
        // Asking for day 30 gives day 29, the month's last, rather than a day in the next month.
        assertEquals(listOf(2023, 0, 29), listOf(result.year, result.month, result.day))
    }

    @Test
    fun permissionTipsAreAddedAndRemovedOnTheDecorView() {
        val decor = activity.window.decorView as FrameLayout
        // With type 2 the tips view shows the title asserted below.
        PermissionTipsView.addTipsView(activity, 2)
        // Exactly one tips view must be a direct child of the decor FrameLayout, and
        // removeTipsView must leave none.
        val tips = (0 until decor.childCount).map { decor.getChildAt(it) }.filterIsInstance<PermissionTipsView>()
        assertEquals(1, tips.size)
        assertEquals("位置权限使用说明：", tips[0].requireViewById<TextView>(R.id.tv_title).text.toString())
        PermissionTipsView.removeTipsView(activity)
        assertFalse((0 until decor.childCount).any { decor.getChildAt(it) is PermissionTipsView })
    }

    @Test
    fun indicatorHasOneDotPerPageAndFollowsThePager() {
        // The generated id gives the pager a container id for the fragments its adapter adds.
        val pager = ViewPager(activity).apply { id = View.generateViewId() }
        val indicator = ViewPagerIndicator(activity)
        // Both views are attached to the activity before the adapter adds fragments to them.
        activity.setContentView(FrameLayout(activity).apply { addView(pager); addView(indicator) })
        val adapter = ViewPagerAdapter(activity.supportFragmentManager)
        pager.adapter = adapter
        // The indicator is bound before the data arrives, so notifyDataChanged is what rebuilds
        // the dots. Their count then follows the adapter's three fragments.
        indicator.bindViewPager(pager)
        adapter.setData(listOf(Fragment(), Fragment(), Fragment()))
        indicator.notifyDataChanged()
        idle()
        assertEquals(3, indicator.childCount)
        // Moving to page 2 selects the third dot only.
        pager.currentItem = 2
        idle()
        assertEquals(listOf(false, false, true), (0..2).map { indicator.getChildAt(it).isSelected })
    }

    @Test
    fun rowTapsAndLongPressesReachTheItemClickListener() {
        // A minimal adapter in which each row is a TextView showing its string.
        val adapter = object : BaseRecyclerAdapter() {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
                object : BaseViewHolder(TextView(parent.context)) {
                    override fun bindData(data: Any?, position: Int) { (itemView as TextView).text = data as String }
                }
        }
        val calls = mutableListOf<String>()
        adapter.setOnItemClickListener(object : ItemClickListener {
            override fun itemClick(view: View?, data: Any?, position: Int, clickType: Int) { calls += "click $data $position $clickType" }
            override fun itemLongClick(view: View?, data: Any?, position: Int, clickType: Int) { calls += "long $data $position $clickType" }
        })
        val list = RecyclerView(activity).apply { layoutManager = LinearLayoutManager(activity); this.adapter = adapter }
        activity.setContentView(list)
        adapter.setData(listOf("a", "b"))
        idle()
        // A click on row 1 and a long press on row 0 must arrive as click with data "b" at
        // position 1 and long with "a" at position 0. clickType is 0 in both cases.
        list.getChildAt(1).performClick()
        list.getChildAt(0).performLongClick()
        assertEquals(listOf("click b 1 0", "long a 0 0"), calls)
    }

    @Test
    fun labelsWrapOntoANewLineWhenTheyDoNotFit() {
        val layout = LaybelLayout(activity)
        layout.setAdapter(object : LaybelLayout.Adapter(listOf("a", "b", "c")) {
            // Every label is 40×10 px.
            override fun createView(): View = TextView(activity).apply { layoutParams = ViewGroup.LayoutParams(40, 10) }
            override fun bindView(convertView: View, data: Any?) { (convertView as TextView).text = data as String }
        })
        // The width is exactly 100 and the height unbounded. Two 40-px labels fit on the first
        // line (80 ≤ 100), but a third would need 120, so "c" wraps to a line at top 10 and the
        // height becomes 20.
        layout.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
        layout.layout(0, 0, 100, layout.measuredHeight)
        assertEquals(20, layout.measuredHeight)
        assertEquals("c", (layout.getChildAt(2) as TextView).text.toString())
        assertEquals(listOf(0 to 0, 40 to 0, 0 to 10), (0..2).map { layout.getChildAt(it).let { v -> v.left to v.top } })
    }
}
