package app.core.weather.wnl.module.menstruation.listener

import android.view.View
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.lanberia.library_ui.SwitchView
import com.lanberia.library_weather.wnl.module.menstruation.ui.MenstruationSettingActivity
import com.tencent.mmkv.MMKV

/** The "show on home" switch: a tap opens or closes it and stores the state. */
class StateChangedListener(private val activity: MenstruationSettingActivity) : SwitchView.OnStateChangedListener {
    override fun onSwitchOn(view: SwitchView) = activity.setHomeSwitchOpened(true)

    override fun onSwitchOff(view: SwitchView) = activity.setHomeSwitchOpened(false)
}

/** The period length picked: stored under the key the settings and the cycle page read. */
class DayPickerListener(private val data: List<Int>, private val activity: MenstruationSettingActivity) :
    OnOptionsSelectListener {
    override fun onOptionsSelect(options1: Int, options2: Int, options3: Int, v: View?) {
        MMKV.defaultMMKV().encode("cache_key_menstruation_day", data[options1])
        activity.dayText?.text = "${data[options1]}天"
    }
}

/** The cycle length picked. */
class CyclePickerListener(private val data: List<Int>, private val activity: MenstruationSettingActivity) :
    OnOptionsSelectListener {
    override fun onOptionsSelect(options1: Int, options2: Int, options3: Int, v: View?) {
        MMKV.defaultMMKV().encode("cache_key_menstruation_cycle", data[options1])
        activity.cycleText?.text = "${data[options1]}天"
    }
}
