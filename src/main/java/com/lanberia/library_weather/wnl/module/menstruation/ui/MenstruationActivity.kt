/*
 * Shows the user's cycle: the lengths from MMKV, the latest recorded period start from Room and
 * the predicted next period. The Room query drives the page: each change sets latest, the switch
 * and the texts. The switch's click only writes to the table and waits for that echo. showCycle
 * also runs on each resume, so the MMKV lengths are read afresh.
 */
package com.lanberia.library_weather.wnl.module.menstruation.ui

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.room.Room
import app.core.weather.wnl.module.menstruation.db.entity.MenstruationEntity
import com.gyf.immersionbar.ImmersionBar
import com.lanberia.library_base.base.BaseActivity
import com.lanberia.library_ui.app.TitleBar
import com.lanberia.library_weather.R
import com.lanberia.library_weather.wnl.module.dream.LeftClickListener
import com.lanberia.library_weather.wnl.module.menstruation.db.MenstruationDatabase
import com.lanberia.library_weather.wnl.module.menstruation.widget.MenstruationSwitchButton
import com.tencent.mmkv.MMKV
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * 生理周期: the period and cycle lengths of the settings, the last recorded period start (the
 * 是/否 switch records or removes today) and the next start it implies.
 */
class MenstruationActivity : BaseActivity() {
    private val format = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA)
    /**
     * The newest row seen by the observer; null before the first answer or when nothing is
     * recorded.
     */
    private var latest: MenstruationEntity? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_menstruation)
        ImmersionBar.with(this)
            .statusBarView(requireViewById<View>(R.id.wnl_status_bar_view))
            .statusBarDarkFont(false)
            .statusBarColor(R.color.wnl_app_red)
            .init()
        val titleBar = requireViewById<TitleBar>(R.id.title_bar_menstruation)
        titleBar.setLeftButtonClickListener(LeftClickListener(this))
        titleBar.setRightButtonClickListener { startActivity(Intent(this, MenstruationSettingActivity::class.java)) }
        requireViewById<View>(R.id.tv_menstruation_desc).setOnClickListener {
            startActivity(Intent(this, MenstruationDescActivity::class.java))
        }
        // Reuses the shared instance, or builds menstruation.db on the application context and
        // stores it for later use.
        val db = MenstruationDatabase.instance
            ?: Room.databaseBuilder(applicationContext, MenstruationDatabase::class.java, "menstruation.db").build()
                .also { MenstruationDatabase.instance = it }
        val switchButton = requireViewById<MenstruationSwitchButton>(R.id.switch_menstruation)
        switchButton.setOnClickListener {
            val today = format.format(Calendar.getInstance().time)
            // Decided on the main thread from the last observed row: a row dated today is removed,
            // anything else adds today.
            val recorded = latest?.date == today
            // Room's query executor keeps the write off the main thread; the LiveData below then
            // fires with the new newest row.
            db.queryExecutor.execute {
                if (recorded) db.menstruationDao().delete(today)
                else db.menstruationDao().insert(MenstruationEntity().apply { date = today })
            }
        }
        db.menstruationDao().latest().observe(this) {
            latest = it
            // Dates in one format compare by day as strings, so the switch is on just when the
            // newest row is today.
            switchButton.setSwitchChecked(it?.date == format.format(Calendar.getInstance().time))
            showCycle()
        }
    }

    override fun onResume() {
        super.onResume()
        showCycle()
    }

    private fun showCycle() {
        // Missing keys read as a 5-day period and a 28-day cycle.
        val day = MMKV.defaultMMKV().decodeInt("cache_key_menstruation_day", 5)
        val cycle = MMKV.defaultMMKV().decodeInt("cache_key_menstruation_cycle", 28)
        requireViewById<TextView>(R.id.tv_menstruation_length).text = "经期${day}天  周期${cycle}天"
        val start = latest?.let { format.parse(it.date) }
        requireViewById<TextView>(R.id.tv_menstruation_last).text = "上次月经：${latest?.date ?: "未记录"}"
        requireViewById<TextView>(R.id.tv_menstruation_next).text = "下次预计：" + if (start == null) "—" else {
            // With cycle 28 and period 5, a start on day 0 gives a next start on day 28 and an end
            // on day 32; the clone keeps next from moving.
            val next = Calendar.getInstance().apply { time = start; add(Calendar.DAY_OF_MONTH, cycle) }
            val end = (next.clone() as Calendar).apply { add(Calendar.DAY_OF_MONTH, day - 1) }
            "${format.format(next.time)} 至 ${format.format(end.time)}"
        }
    }
}
