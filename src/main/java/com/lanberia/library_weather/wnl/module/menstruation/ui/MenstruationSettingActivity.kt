/*
 * Settings screen for menstruation records. It reads period length, cycle length, a home-display
 * switch and six display check boxes from the default MMKV store, shows them, and writes each
 * change straight back. The day and cycle rows open wheel pickers, whose listener classes receive
 * the option list and this activity. Each check-box handler stores its own key and, when its box
 * is ticked, turns the home switch on through setHomeSwitchOpened, which both stores and toggles
 * it. For this reason onCreate attaches the listeners first, then restores the boxes, and applies
 * the stored switch state last.
 */
package com.lanberia.library_weather.wnl.module.menstruation.ui

import android.os.Bundle
import android.view.View
import android.widget.CheckBox
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.gyf.immersionbar.ImmersionBar
import com.lanberia.library_base.base.BaseActivity
import com.lanberia.library_ui.SwitchView
import com.lanberia.library_ui.app.TitleBar
import com.tencent.mmkv.MMKV

import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.lanberia.library_weather.R
import com.lanberia.library_weather.wnl.module.dream.LeftClickListener
import app.core.weather.wnl.module.menstruation.listener.CyclePickerListener
import app.core.weather.wnl.module.menstruation.listener.DayPickerListener
import app.core.weather.wnl.module.menstruation.listener.StateChangedListener

import app.startup.AppBase

/**
 * 月经记录 设置页面
 */
class MenstruationSettingActivity : BaseActivity() {

    /**
     * Views are looked up in onCreate and stay null if the layout lacks an id. Every use goes
     * through ?., so a missing view quietly skips that step.
     */
    var titleBar: TitleBar? = null
    var dayLayout: RelativeLayout? = null
    var cycleLayout: RelativeLayout? = null
    var dayText: TextView? = null
    var cycleText: TextView? = null
    var homeSwitch: SwitchView? = null
    var allCheckBox: CheckBox? = null
    var menstruationCheckBox: CheckBox? = null
    var futureCheckBox: CheckBox? = null
    var safeCheckBox: CheckBox? = null
    var easyCheckBox: CheckBox? = null
    var ovulationCheckBox: CheckBox? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_menstruation_setting)

        //沉浸式状态栏
        ImmersionBar.with(this)
            .statusBarView(findViewById<View>(R.id.wnl_status_bar_view))
            .statusBarDarkFont(false)
            .statusBarColor(R.color.wnl_app_red)
            .init()

        titleBar = findViewById(R.id.title_bar_menstruation_setting)
        dayLayout = findViewById(R.id.rel_menstruation_day)
        cycleLayout = findViewById(R.id.rel_menstruation_cycle)
        dayText = findViewById(R.id.tv_menstruation_day)
        cycleText = findViewById(R.id.tv_menstruation_cycle)
        homeSwitch = findViewById(R.id.switch_home)
        allCheckBox = findViewById(R.id.cb_all)
        menstruationCheckBox = findViewById(R.id.cb_menstruation)
        futureCheckBox = findViewById(R.id.cb_future)
        safeCheckBox = findViewById(R.id.cb_safe)
        easyCheckBox = findViewById(R.id.cb_easy)
        ovulationCheckBox = findViewById(R.id.cb_ovulation)



        // Listeners are attached before the stored values are restored below. Restoring a checked
        // box therefore runs its handler, which saves the same value again and calls
        // setHomeSwitchOpened(true); the stored switch state is put back after the boxes.
        titleBar?.setLeftButtonClickListener(LeftClickListener(this))
        homeSwitch?.setOnStateChangedListener(StateChangedListener(this))
        // The clicked view is passed on, but neither picker method reads it.
        dayLayout?.setOnClickListener { view -> showDayPicker(view) }
        cycleLayout?.setOnClickListener { view -> showCyclePicker(view) }

        allCheckBox?.setOnCheckedChangeListener { _, isChecked ->
            onAllChecked(
                isChecked
            )
        }
        menstruationCheckBox?.setOnCheckedChangeListener { _, isChecked ->
            onMenstruationChecked(
                isChecked
            )
        }
        futureCheckBox?.setOnCheckedChangeListener { _, isChecked ->
            onFutureChecked(
                isChecked
            )
        }
        safeCheckBox?.setOnCheckedChangeListener { _, isChecked ->
            onSafeChecked(
                isChecked
            )
        }
        easyCheckBox?.setOnCheckedChangeListener { _, isChecked ->
            onEasyChecked(
                isChecked
            )
        }
        ovulationCheckBox?.setOnCheckedChangeListener { _, isChecked ->
            onOvulationChecked(
                isChecked
            )
        }


        //初始值
        //月经持续天数
        var day = 0
        // With no stored key, decodeInt returns 5. If the read throws, day keeps its initial 0 and
        // the row reads 0天 instead of 5天.
        try {
            day = MMKV.defaultMMKV().decodeInt("cache_key_menstruation_day", 5)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        dayText?.text = "${day}天"

        //月经周期
        var cycleDay = 0
        // A missing key gives 28. A read that throws leaves 0, so the row shows 0天.
        try {
            cycleDay = MMKV.defaultMMKV().decodeInt("cache_key_menstruation_cycle", 28)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        cycleText?.text = "${cycleDay}天"

        // A missing key and a failed read both leave the switch closed.
        var isOpen = false
        try {
            isOpen =
                MMKV.defaultMMKV().decodeBool("cache_key_menstruation_switch_home", false)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        // The switch is set before the check boxes are restored. A restored checked box opens it
        // and stores true, so isOpen is applied again once the boxes are restored.
        homeSwitch?.setOpened(isOpen)

        // Each box below follows the same pattern. A missing key or a failed read gives false;
        // assigning isChecked then runs the handler attached earlier only if the box's state
        // actually changes.
        var isAllChecked = false
        try {
            isAllChecked =
                MMKV.defaultMMKV().decodeBool("cache_key_menstruation_home_all", false)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        allCheckBox?.isChecked = isAllChecked

        var isMenstruationChecked = false
        try {
            isMenstruationChecked =
                MMKV.defaultMMKV().decodeBool("cache_key_menstruation_home_menstruation", false)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        menstruationCheckBox?.isChecked = isMenstruationChecked

        var isFutureChecked = false
        try {
            isFutureChecked =
                MMKV.defaultMMKV().decodeBool("cache_key_menstruation_home_future", false)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        futureCheckBox?.isChecked = isFutureChecked

        var isSafeChecked = false
        try {
            isSafeChecked =
                MMKV.defaultMMKV().decodeBool("cache_key_menstruation_home_safe", false)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        safeCheckBox?.isChecked = isSafeChecked

        var isEasyChecked = false
        try {
            isEasyChecked =
                MMKV.defaultMMKV().decodeBool("cache_key_menstruation_home_easy", false)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        easyCheckBox?.isChecked = isEasyChecked

        var isOvulationChecked = false
        try {
            isOvulationChecked =
                MMKV.defaultMMKV().decodeBool("cache_key_menstruation_home_ovulation", false)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        ovulationCheckBox?.isChecked = isOvulationChecked
        // Example: the stored switch is false and the future box is stored as ticked. Restoring
        // that box writes true and opens the switch; this call writes false again and closes it,
        // so the screen ends up matching what was stored.
        setHomeSwitchOpened(isOpen)


    }


    /**
     * Writes the key before toggling the view, so the stored value changes even when homeSwitch is
     * null. The method is public, unlike the check-box handlers.
     */
    fun setHomeSwitchOpened(opened: Boolean) {
        MMKV.defaultMMKV().encode("cache_key_menstruation_switch_home", opened)
        homeSwitch?.toggleSwitch(opened)
    }

    private fun showDayPicker(view: View) {
        // There are ten options, so wheel position 4 holds 5, the same as the default period
        // length read in onCreate.
        val data = arrayOf(1, 2, 3, 4, 5, 6, 7, 8, 9, 10).asList()
        // DayPickerListener receives the same list that fills the wheel, together with this
        // activity.
        val builder = OptionsPickerBuilder(this, DayPickerListener(data, this))
        // If AppBase.instance is null, the colour falls back to 0, which is a fully transparent
        // colour int; the same applies to the submit colour below.
        builder.setCancelColor(AppBase.instance?.let {
            ContextCompat.getColor(
                it,
                R.color.wnl_app_red
            )
        } ?: 0)
        builder.setSubmitColor(AppBase.instance?.let {
            ContextCompat.getColor(
                it,
                R.color.wnl_app_red
            )
        } ?: 0)
        // The picker is typed by its item type Int, filled with data, and then shown.
        val pvOptions = builder.build<Int>()
        pvOptions.setPicker(data)
        pvOptions.show()
    }

    private fun showCyclePicker(view: View) {
        // There are 21 options from 20 to 40 days; 28, the default cycle length, is at position 8.
        val data = arrayOf(20, 21, 22, 23, 24, 25, 26, 27, 28, 29, 30, 31, 32, 33, 34, 35, 36, 37, 38, 39, 40).asList()
        // CyclePickerListener likewise receives this list and the activity, so it works with the
        // same values the wheel shows.
        val builder = OptionsPickerBuilder(this, CyclePickerListener(data, this))
        builder.setCancelColor(AppBase.instance?.let {
            ContextCompat.getColor(
                it,
                R.color.wnl_app_red
            )
        } ?: 0)
        builder.setSubmitColor(AppBase.instance?.let {
            ContextCompat.getColor(
                it,
                R.color.wnl_app_red
            )
        } ?: 0)
        val pvOptions = builder.build<Int>()
        pvOptions.setPicker(data)
        pvOptions.show()
    }

    /**
     * All six handlers have this shape: store the box's state under its own key, and when the box
     * is ticked, open and store the home switch. Unticking leaves the switch as it is, so clearing
     * every box does not close it.
     */
    private fun onAllChecked(isChecked: Boolean) {
        MMKV.defaultMMKV().encode("cache_key_menstruation_home_all", isChecked)
        if (isChecked) setHomeSwitchOpened(true)
    }

    private fun onMenstruationChecked(isChecked: Boolean) {
        MMKV.defaultMMKV().encode("cache_key_menstruation_home_menstruation", isChecked)
        if (isChecked) setHomeSwitchOpened(true)
    }

    private fun onFutureChecked(isChecked: Boolean) {
        MMKV.defaultMMKV().encode("cache_key_menstruation_home_future", isChecked)
        if (isChecked) setHomeSwitchOpened(true)
    }

    private fun onSafeChecked(isChecked: Boolean) {
        MMKV.defaultMMKV().encode("cache_key_menstruation_home_safe", isChecked)
        if (isChecked) setHomeSwitchOpened(true)
    }

    private fun onEasyChecked(isChecked: Boolean) {
        MMKV.defaultMMKV().encode("cache_key_menstruation_home_easy", isChecked)
        if (isChecked) setHomeSwitchOpened(true)
    }

    private fun onOvulationChecked(isChecked: Boolean) {
        MMKV.defaultMMKV().encode("cache_key_menstruation_home_ovulation", isChecked)
        if (isChecked) setHomeSwitchOpened(true)
    }
}
