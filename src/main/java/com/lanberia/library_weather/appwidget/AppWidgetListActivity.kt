/*
 * Shows the catalog of home-screen widget types in a RecyclerView. onCreate first styles the
 * status bar and wires the title bar: the left button closes this screen and the right button
 * opens AppWidgetCourseActivity. It then attaches AppWidgetAdapter and hands it a fixed list of
 * six WidgetType values.
 */
package com.lanberia.library_weather.appwidget

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.gyf.immersionbar.ImmersionBar
import com.lanberia.library_base.base.BaseActivity
import com.lanberia.library_ui.app.TitleBar
import com.lanberia.library_weather.R
import com.lanberia.library_weather.appwidget.adapter.AppWidgetAdapter
import com.lanberia.library_weather.widget.WidgetType

import java.util.ArrayList

/**
 * 桌面小部件列表页面
 */
class AppWidgetListActivity : BaseActivity() {

    private var recyclerView: RecyclerView? = null
    private var titleBar: TitleBar? = null
    private var adapter: AppWidgetAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_app_widget_list)
        ImmersionBar.with(this)
            .statusBarView(findViewById<View>(R.id.status_bar_view))
            .statusBarDarkFont(true)
            .statusBarColor(R.color.white)
            .init()
        titleBar = findViewById(R.id.title_bar_app_widget_list)
        recyclerView = findViewById(R.id.recycler_app_widget_list)

        titleBar?.setLeftButtonClickListener(object: TitleBar.LeftButtonClickListener{
            override fun onClick() {
                finish()
            }
        })

        titleBar?.setRightButtonClickListener(object: TitleBar.RightButtonClickListener{
            override fun onClick() {
                // The tutorial is started from this activity. FLAG_ACTIVITY_NEW_TASK is added only
                // when the context is not an Activity, because Android requires that flag when
                // starting an activity from a non-Activity context.
                val context: Context? = this@AppWidgetListActivity
                if (context != null) {
                    val intent = Intent(context, AppWidgetCourseActivity::class.java)
                    if (context !is Activity) {
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    }
                    context.startActivity(intent)
                }
            }
        })

        adapter = AppWidgetAdapter()
        // A LinearLayoutManager built from just a context lays items out vertically.
        recyclerView?.layoutManager = LinearLayoutManager(recyclerView?.context)
        recyclerView?.adapter = adapter

        // Exactly these six types, in this order, are given to the adapter; a widget type left out
        // of this list is never passed to this screen's adapter.
        val widgetTypeList: MutableList<WidgetType> = ArrayList()
        widgetTypeList.add(WidgetType.WEATHER_41)
        widgetTypeList.add(WidgetType.WEATHER_42)
        widgetTypeList.add(WidgetType.LUNAR_42)
        widgetTypeList.add(WidgetType.SOLAR_42)
        widgetTypeList.add(WidgetType.LUNAR_22)
        widgetTypeList.add(WidgetType.CHONG_SHA)
        adapter?.setData(widgetTypeList)
    }

}
