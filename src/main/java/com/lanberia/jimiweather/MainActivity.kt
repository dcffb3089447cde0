/*
 * Builds the bottom navigation from the tab list, restores the last selected index, and switches
 * tabs by fragment tag: each selection hides every other fragment, then shows the chosen one or
 * creates it on its first visit. An MMKV flag decides whether the agreement dialog appears on
 * launch.
 */
package com.lanberia.jimiweather

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import app.common.ui.navigation.BottomNavigationItem
import app.startup.AppBase
import com.lanberia.library_ui.bottomnavigation.BottomNavigationView
import com.lanberia.library_weather.mine.MineTabFragment
import com.lanberia.library_weather.weather.tab.WeatherTabFragment
import com.lanberia.library_weather.wnl.module.almanac.AlmanacAndConstellationTabFragment
import com.lanberia.library_weather.wnl.module.calendar.CalendarTabFragment
import com.tencent.mmkv.MMKV
import ui.agreement.AgreementDialog
import ui.agreement.PermissionItem

/**
 * The launcher: the tabs in the bottom navigation, each showing its fragment, and on first launch
 * the agreement dialog.
 */
class MainActivity : AppCompatActivity() {

    /**
     * The tabs in order: their item and how their fragment is made.
     */
    private val tabs: List<Pair<BottomNavigationItem, () -> Fragment>> = listOf(
        BottomNavigationItem("weather", "天气", R.drawable.weather_tab_icon) to { WeatherTabFragment() },
        BottomNavigationItem("calendar", "日历", R.drawable.calendar_ic_tab) to { CalendarTabFragment() },
        BottomNavigationItem("almanac", "黄历", R.drawable.almanac_ic_tab) to { AlmanacAndConstellationTabFragment.newInstance() },
        BottomNavigationItem("mine", "我的", R.drawable.mine_ic_tab) to { MineTabFragment() },
    )

    lateinit var navigation: BottomNavigationView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        // The layout must contain bottom_navigation; if it does not, the !! throws here.
        navigation = findViewById<BottomNavigationView>(R.id.bottom_navigation)!!
        // Items are added in list order, so a navigation index is also an index into tabs, which
        // showTab relies on.
        tabs.forEach { (item, _) -> navigation.addItem(createItemView(item), item) }
        navigation.setBottomNavigationSelectListener { index, item -> showTab(index, item) }
        // Restores the tab that onSaveInstanceState stored, or the first tab (0) on a fresh start.
        navigation.setSelected(savedInstanceState?.getInt(KEY_TAB) ?: 0)
        val app = application as AppBase
        // The key defaults to true, so a first launch with nothing stored shows the dialog, and
        // every launch shows it again until false has been written.
        if (MMKV.defaultMMKV().decodeBool(app.agreementKey, true)) {
            showAgreement(app)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Stored under KEY_TAB so that onCreate can select the same tab after the activity is
        // recreated.
        outState.putInt(KEY_TAB, navigation.selectedIndex)
    }

    /**
     * Each tab is a centred TextView with its icon above its title; the text colour comes from a
     * colour state list, so it can change with the view's state.
     */
    private fun createItemView(item: BottomNavigationItem): View = TextView(this).apply {
        text = item.title
        gravity = Gravity.CENTER
        setTextColor(ContextCompat.getColorStateList(context, R.color.main_tab_text))
        setCompoundDrawablesWithIntrinsicBounds(0, item.icon, 0, 0)
    }

    private fun showTab(index: Int, item: BottomNavigationItem) {
        val manager = supportFragmentManager
        val transaction = manager.beginTransaction()
        // Fragments are hidden rather than removed, so each tab keeps its state between visits;
        // the tag check leaves the target fragment untouched.
        manager.fragments.forEach { if (it.tag != item.tag) transaction.hide(it) }
        val shown = manager.findFragmentByTag(item.tag)
        if (shown == null) {
            // On a first visit tabs[index] makes the fragment, which is added under the item's tag
            // so that later visits find it. For example, index 2 creates the almanac fragment once
            // and only shows it afterwards.
            transaction.add(R.id.main_container, tabs[index].second(), item.tag)
        } else {
            transaction.show(shown)
        }
        // Commits at once and is allowed even after the activity's state has been saved.
        transaction.commitNowAllowingStateLoss()
    }

    private fun showAgreement(app: AppBase) {
        val permissions = listOf(
            PermissionItem(R.drawable.ic_permission_location, getString(R.string.permission_location), getString(R.string.permission_location_desc)),
            PermissionItem(R.drawable.ic_permission_storage, getString(R.string.permission_storage), getString(R.string.permission_storage_desc)),
            PermissionItem(R.drawable.ic_permission_phone, getString(R.string.permission_phone), getString(R.string.permission_phone_desc))
        )
        // Accepting writes false, so later launches skip the dialog, and then starts the SDKs;
        // declining finishes the activity.
        AgreementDialog(this, getString(R.string.agreement_title), permissions, {
            MMKV.defaultMMKV().encode(app.agreementKey, false)
            app.initSdks()
        }, { finish() }).show()
    }

    companion object {
        private const val KEY_TAB = "key_tab"
    }
}
