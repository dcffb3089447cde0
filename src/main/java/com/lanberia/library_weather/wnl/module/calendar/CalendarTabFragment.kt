/*
 * Builds and drives the calendar tab: a nested scrolling list of typed HistoryController rows fed
 * to CalendarTabAdapter, plus a date title, a today button, share and tools buttons and two ad
 * slots. onActivityCreated wires the adapter and shows a placeholder list built from the local
 * note and festival cache. loadCalendarData later replaces that list with one assembled from the
 * network response, the cache and the ad config. Each list build records which indices a
 * RefreshEvent must redraw. initView has to run before onActivityCreated, which dereferences
 * recyclerView with !!, and the shared CalendarDataManager singleton holds the selected date that
 * the title, today button and date picker read until onDestroyView resets it.
 */
package com.lanberia.library_weather.wnl.module.calendar

import android.annotation.SuppressLint
import android.app.Activity
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.gyf.immersionbar.ImmersionBar
import com.lanberia.library.ad.content.news.CustomNewListFragment
import com.lanberia.library_base.base.mvp.BaseOldFragment
import com.lanberia.library_ui.recyclerview.nestrecyclerview.nestrecyclerview.ParentRecyclerView
import com.lanberia.library_weather.wnl.module.calendar.adapter.CalendarTabAdapter
import com.lanberia.library_weather.wnl.module.calendar.adapter.viewholder.NewsViewHolder
import com.lanberia.library_weather.wnl.module.calendar.bean.CalendarTabBean
import com.lanberia.library_weather.wnl.module.share.WnlShareActivity
import com.blankj.utilcode.util.CollectionUtils
import com.lanberia.library_ad.core.AdManager
import com.lanberia.library_ad.core.AdRequest
import com.lanberia.library_ad.core.listener.AdEventListener
import com.lanberia.library_ad.core.config.AdConfigManager
import app.startup.AppBase
import app.modules.base.bus.EventBus
import app.modules.base.channel.ChannelUtils
import com.lanberia.library_base.net.ApiFactory
import app.modules.ui.recycler.nested.layout.PreloadLayoutManager
import com.lanberia.library_weather.AppFlags
import com.lanberia.library_weather.R
import app.notification.LunarNotification
import app.common.weather.config.FeatureKey
import app.common.weather.config.FeatureFlags
import app.modules.weather.api.WeatherApi
import app.modules.weather.api.WeatherApi.WeatherApiHolder
import app.modules.weather.almanac.data.CalendarDataStore
import app.modules.weather.almanac.event.RefreshEvent
import app.modules.weather.almanac.module.calendar.CalendarDataManager
import app.modules.weather.almanac.module.calendar.CalendarItemClickListener
import app.modules.weather.almanac.module.calendar.CalendarNewsListener
import app.modules.weather.almanac.module.calendar.CalendarScrollListener
import app.modules.weather.almanac.module.calendar.model.item.HistoryController
import app.calendar.dialog.CalendarToolsDialog
import app.modules.weather.almanac.date.picker.DateChangeListener
import app.modules.notepad.CalendarCache
import app.time.date.utils.DateUtils
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.io.Serializable

/**
 * 日历Fragment
 */
class CalendarTabFragment : BaseOldFragment() {

    /**
     * Nested parent list. initView gives it a provider so that inner scrolling can be handed to
     * the news page list.
     */
    var recyclerView: ParentRecyclerView? = null

    /**
     * Handle of the request started by loadCalendarData. It is disposed before each new load and
     * in onDestroyView.
     */
    private var calendarLoad: Disposable? = null

    var dateTitleText: TextView? = null

    var tvNewsBack: TextView? = null

    var shareImageView: ImageView? = null

    var notepadImageView: ImageView? = null

    var todayImageView: ImageView? = null

    var imgNewsBack: ImageView? = null

    /**
     * Created in onActivityCreated, so it is null before then. The back buttons check it before
     * scrolling.
     */
    var calendarTabAdapter: CalendarTabAdapter? = null

    var rightFloatAdContainer: FrameLayout? = null
    var titleAdContainer: FrameLayout? = null

    /**
     * Created lazily by loadTitleAd, which uses it to load into titleAdContainer.
     */
    var rightFloatAdManager: AdManager? = null
    /**
     * Created lazily by loadRightFloatAd, which uses it to load into rightFloatAdContainer.
     */
    var titleAdManager: AdManager? = null

    var dateTitleLayout: LinearLayout? = null

    var mDateChangeListener: DateChangeListener? = null

    var relNewsTitle: RelativeLayout? = null
    var relCalendarTitle: RelativeLayout? = null

    /**
     * Data from the last successful load. The share button reads its constellation list, and it
     * stays null until a response arrives.
     */
    var calendarTabBean: CalendarTabBean? = null

    // 刷新事件时需要更新的列表位置
    var newsStartPosition = 2
    /**
     * Both list builders rewrite these so they point at the type 1001 row and the type 1009 row.
     * For example, a loaded list with notes and no ad config is 1000, 2001, 1001, 2000, 1010,
     * 1009, which gives 2 and 5.
     */
    var newsEndPosition = 5

    override fun getLayoutId(): Int {
        return R.layout.fragment_tab_calendar
    }

    override fun initView(view: View?) {
        recyclerView = view?.findViewById(R.id.recycler_calendar)
        dateTitleText = view?.findViewById(R.id.tv_title_date)
        shareImageView = view?.findViewById(R.id.img_title_share)
        dateTitleLayout = view?.findViewById(R.id.linear_title_date)
        notepadImageView = view?.findViewById(R.id.img_title_notepad)
        rightFloatAdContainer = view?.findViewById(R.id.frame_right_float_ad)
        titleAdContainer = view?.findViewById(R.id.frame_title_ad)
        todayImageView = view?.findViewById(R.id.img_today)
        relNewsTitle = view?.findViewById(R.id.rel_news_title)
        relCalendarTitle = view?.findViewById(R.id.rel_calendar_title)
        tvNewsBack = view?.findViewById(R.id.tv_title_news_back)
        imgNewsBack = view?.findViewById(R.id.img_news_back)

        val parentScrollView = recyclerView
        // Returns the inner list for nested scrolling. It checks only the last adapter position,
        // and only when that position is bound to a NewsViewHolder whose current pager page is a
        // CustomNewListFragment. In any other case, or if an exception is thrown while looking, it
        // returns null.
        parentScrollView?.childRecyclerViewProvider = object : ParentRecyclerView.ChildRecyclerViewProvider() {
            override fun getChildRecyclerView(): RecyclerView? {
                try {
                    // An empty adapter gives position -1, which has no holder, so the method falls
                    // through to null.
                    val holder = recyclerView?.findViewHolderForAdapterPosition(
                            (calendarTabAdapter?.itemCount ?: 0) - 1)
                    if (holder is NewsViewHolder) {
                        try {
                            val fragment = holder.pagerAdapter.getItem(holder.viewPager.currentItem)
                            if (fragment is CustomNewListFragment) {
                                return fragment.recyclerView
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                return null
            }

        }

        // The tools dialog needs the fragment to be attached. showToolsDialog returns without
        // showing anything when activity is null.
        notepadImageView?.setOnClickListener {
            showToolsDialog(this)
        }
    }

    override fun initData() {
        todayImageView?.setOnClickListener {
            onTodayClick(it)
        }

        // Opens the date picker at the date stored in CalendarDataManager. The picked date goes to
        // the CalendarNewsListener set in onActivityCreated, so a click before onActivityCreated
        // does nothing.
        dateTitleLayout?.setOnClickListener {
            mDateChangeListener?.show(activity, CalendarDataManager.getInstance().loadDate())
        }

        shareImageView?.setOnClickListener {
            // 星座
            val tabBean = calendarTabBean
            // Once a loaded bean has a constellation list, the share screen gets it as an extra.
            // Otherwise the code below starts the same screen with only the source value 1.
            if (tabBean != null && tabBean.constellationList != null) {
                val shareContext: Context? = activity
                val constellationList = calendarTabBean?.constellationList
                if (shareContext != null) {
                    val intent = Intent(shareContext, WnlShareActivity::class.java)
                    if (shareContext !is Activity) {
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    }
                    if (constellationList != null) {
                        intent.putExtra("arg_data_constellation", constellationList as Serializable)
                    }
                    intent.putExtra("arg_data_from", 1)
                    shareContext.startActivity(intent)
                }
                return@setOnClickListener
            }

            val shareContext: Context? = activity
            if (shareContext != null) {
                val intent = Intent(shareContext, WnlShareActivity::class.java)
                if (shareContext !is Activity) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
                intent.putExtra("arg_data_from", 1)
                shareContext.startActivity(intent)
            }
        }

        // Scrolling back to position 0 shows the calendar rows again, so the title bar switches
        // from the news title back to the calendar title. Both back controls do the same thing.
        imgNewsBack?.setOnClickListener {  // 新闻-返回点击事件
            if (this.recyclerView == null || this.calendarTabAdapter == null) {
                return@setOnClickListener
            }
            recyclerView?.scrollToPosition(0)
            relNewsTitle?.visibility = View.GONE
            relCalendarTitle?.visibility = View.VISIBLE
        }
        tvNewsBack?.setOnClickListener { // 新闻-返回点击事件
            if (this.recyclerView == null || this.calendarTabAdapter == null) {
                return@setOnClickListener
            }
            recyclerView?.scrollToPosition(0)
            relNewsTitle?.visibility = View.GONE
            relCalendarTitle?.visibility = View.VISIBLE
        }

        // 监听 通知刷新
        EventBus.getInstance().register(this, RefreshEvent::class.java) {
            // 日期标题
            refreshDateTitle()
            // button today
            updateTodayButton()
            // Only the two rows at the recorded positions are redrawn, not the whole list. The
            // positions come from the last list build, so they match whichever list the adapter
            // holds now.
            calendarTabAdapter?.apply {
                refreshItem(newsStartPosition)
                refreshItem(newsEndPosition)
            }
        }
    }

    /**
     * 更新状态栏
     */
    fun updateStatusBar() {
        // Returns before the view exists or after it is destroyed, where requireView below would
        // throw. activity!! still requires the fragment to be attached.
        if (view == null) return
        ImmersionBar.with(activity!!).statusBarView(
                this.requireView().findViewById<View>(R.id.wnl_status_bar_view)).statusBarColor(R.color.transparent).statusBarDarkFont(false).init()
    }

    /**
     * 更新顶部日期
     */
    fun refreshDateTitle() {
        val dateManager = CalendarDataManager.getInstance()
        val selectedDate = dateManager.loadDate()
        // Loading the date also writes it back to currentDate, so later readers of currentDate see
        // the date shown in the title.
        dateManager.currentDate = selectedDate
        val dateString = selectedDate.format("yyyy年MM月dd日")
        // A null format result leaves the previous title text in place.
        if (dateString != null) {
            dateTitleText?.text = dateString
        }
    }

    @SuppressLint("CheckResult")
    fun loadCalendarData() {
        // The API client is created once into the shared holder, and every later load reuses it.
        if (WeatherApiHolder.instance == null) {
            WeatherApiHolder.instance = ApiFactory.create(WeatherApi::class.java, "https://api.calendar.example")
        }
        val weatherApi = WeatherApiHolder.instance!!
        // Request runs on the IO scheduler. Results are applied on the main thread because they
        // touch the adapter. A null response leaves the current list as it is. The notes are read
        // first, so the list shows the ones written since the last load.
        // A new load replaces one still running, and the last is released with the view.
        calendarLoad?.dispose()
        calendarLoad = CalendarCache.getInstance().loadNotepads().andThen(weatherApi.getCalendarTabData())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe({ response ->
                    if (response != null) {
                        // If data is non-null but of another type, the cast throws. RxJava's
                        // lambda observer sends that to the error callback, so the list stays
                        // unchanged.
                        calendarTabBean = response.data as CalendarTabBean?
                        calendarTabBean?.apply {
                            // The fixed leading rows are types 1000, 2001, 1001 and 2000 at
                            // indices 0 to 3. Type 2001 appears only in this list, which moves the
                            // type 1001 row from index 1 in the placeholder list to index 2 here.
                            val modelList = mutableListOf<HistoryController>()

                            // 天气
                            run {
                                val controller = HistoryController()
                                controller.type = 1000
                                controller.weatherFifteen = weatherFifteen
                                modelList.add(controller)
                            }

                            run {
                                val controller = HistoryController()
                                controller.type = 2001
                                modelList.add(controller)
                            }

                            run {
                                val controller = HistoryController()
                                controller.type = 1001
                                modelList.add(controller)
                            }

                            // Index of the type 1001 row in this list.
                            newsStartPosition = 2

                            run {
                                val controller = HistoryController()
                                controller.type = 2000
                                modelList.add(controller)
                            }

                            // Index the type 1009 row gets when neither optional row below is
                            // added. Each optional row that is added pushes it one place further.
                            var endPosition = 4

                            // 有记事或节日数据时
                            val noteDataList =
                                    CalendarCache.getInstance().notepadList
                            val festivalDataList =
                                    CalendarCache.getInstance().festivalList
                            // Reads the cache, not the response, same as the initial list.
                            if (!CollectionUtils.isEmpty(noteDataList) ||
                                    !CollectionUtils.isEmpty(festivalDataList)) {
                                val controller = HistoryController()
                                controller.type = 1010
                                modelList.add(controller)
                                // Assigning 5 instead of incrementing works because endPosition is
                                // always still 4 at this point.
                                endPosition = 5
                            }

                            // 广告位配置存在时
                            val advert = AdConfigManager.getAdConfig("10021templateCJ7V")
                            // With both notes and this ad config present, the rows are 1010 at 4,
                            // 1007 at 5 and 1009 at 6, so newsEndPosition becomes 6.
                            if (advert != null) {
                                val controller = HistoryController()
                                controller.type = 1007
                                modelList.add(controller)
                                endPosition++
                            }

                            run {
                                val controller = HistoryController()
                                controller.type = 1009
                                modelList.add(controller)
                            }

                            // Recorded just after the type 1009 row is appended, so the value
                            // equals that row's index.
                            newsEndPosition = endPosition

                            run {
                                val controller = HistoryController()
                                controller.type = 2002
                                modelList.add(controller)
                            }

                            run {
                                val controller = HistoryController()
                                controller.type = 1011
                                modelList.add(controller)
                            }

                            // 祈福
                            val pray = pray
                            // This row is added only when the response carries pray data and the
                            // feature flag is on. Either one missing drops it.
                            if (pray != null && FeatureFlags.isEnabled(FeatureKey.PRAY)) {
                                val controller = HistoryController()
                                controller.type = 1008
                                controller.pray = pray
                                modelList.add(controller)
                            }

                            // 节日
                            val festivalList = festivalList
                            // This checks the festival list from the response bean, not the cached
                            // festival list used for the type 1010 decision above.
                            if (!CollectionUtils.isEmpty(festivalList)) {
                                val controller = HistoryController()
                                controller.type = 1006
                                controller.festivalList = festivalList
                                modelList.add(controller)
                            }

                            // 星座（n_hw 渠道不显示）
                            if ("n_hw" != ChannelUtils.getChannel()) {
                                // The constellation row is skipped for a null or empty list as
                                // well as for the excluded channel.
                                val constellation = constellationList
                                if (!CollectionUtils.isEmpty(constellation)) {
                                    val controller = HistoryController()
                                    controller.type = 1002
                                    controller.constellationList = constellation
                                    modelList.add(controller)
                                }
                            }

                            // 历史上的今天
                            history?.apply {
                                // Inside this apply, this refers to the history object, not the
                                // fragment.
                                val controller = HistoryController()
                                controller.type = 1012
                                controller.history = this
                                modelList.add(controller)
                            }

                            // 新闻内容
                            val newsAdConfig = AdConfigManager.getAdConfig("10021newsGSVX")
                            // The news row depends only on whether the ad config exists. When it
                            // is added it is the last row, which is the only position
                            // getChildRecyclerView inspects.
                            if (newsAdConfig != null) {
                                val controller = HistoryController()
                                controller.type = 1005
                                modelList.add(controller)
                            }

                            // Every successful load replaces the whole list, so a row whose
                            // condition no longer holds disappears.
                            calendarTabAdapter?.setData(modelList)
                        }
                    }
                }, { throwable: Throwable ->
                    handleError(throwable)
                })
        // Runs right after subscribing and does not wait for the request. The ad checks above read
        // AdConfigManager whenever the response arrives.
        AdConfigManager.refreshConfig()
    }

    // 今天按钮点击
    fun onTodayClick(view: View) {
        // selectToday changes the shared date. The title is updated directly here, and the other
        // rows update through the event.
        CalendarDataManager.getInstance().selectToday()

        refreshDateTitle()

        // 通知刷新
        EventBus.getInstance().subject?.onNext(RefreshEvent(3))
    }

    /**
     * 加载右浮动广告
     */
    fun loadRightFloatAd() {
        // The manager is created once and then reused, so the repeated calls from onResume and
        // onHiddenChanged do not create new managers.
        if (titleAdManager == null) {
            titleAdManager = AdManager()
        }

        val calendarTemplateM3Config = AdConfigManager.getAdConfig("10021templateM3KX")
        // The config lookup alone decides visibility. The listener ignores show, error and
        // dismiss, so a failed load does not change the container.
        if (calendarTemplateM3Config != null) {
            rightFloatAdContainer?.visibility = View.VISIBLE
            val adRequest = AdRequest()
            adRequest.templateId = "10021templateM3KX"
            adRequest.container = rightFloatAdContainer
            titleAdManager?.loadAd(activity, adRequest, object : AdEventListener {
                override fun onAdShow() {}

                override fun onAdError(code: Int, message: String?) {}

                override fun onAdDismiss() {}
            })
        } else {
            rightFloatAdContainer?.visibility = View.GONE
        }
    }

    /**
     * --------------生命周期----------------------
     */

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        val cache = CalendarCache.getInstance()
        // The values returned by these calls are not used here. loadCalendarData chains
        // loadNotepads again before its request.
        cache.loadNotepads()
        cache.loadFestivals()
        cache.loadReminders()

        calendarTabAdapter = CalendarTabAdapter()
        // With change animations off, the refreshItem calls from RefreshEvent redraw rows in place
        // instead of cross-fading them.
        if (recyclerView?.itemAnimator is SimpleItemAnimator) {
            (recyclerView?.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        }

        // The !! throws if initView found no recycler_calendar view.
        val layoutManager = PreloadLayoutManager(recyclerView!!, activity)
        recyclerView?.layoutManager = layoutManager
        recyclerView?.adapter = calendarTabAdapter
        recyclerView?.addOnScrollListener(CalendarScrollListener(this))
        calendarTabAdapter?.onItemClickListener = CalendarItemClickListener(this)

        // Placeholder rows shown before the first response: types 1000, 1001 and 2000, an optional
        // 1010, then 1009 and 1011.
        val historyControllerList = mutableListOf<HistoryController>()
        // 天气
        run {
            val controller = HistoryController()
            controller.type = 1000
            historyControllerList.add(controller)
        }

        run {
            val controller = HistoryController()
            controller.type = 1001
            historyControllerList.add(controller)
        }

        run {
            val controller = HistoryController()
            controller.type = 2000
            historyControllerList.add(controller)
        }

        // 有记事或节日数据时
        val noteDataList =
                CalendarCache.getInstance().notepadList
        val festivalDataList =
                CalendarCache.getInstance().festivalList
        // The start is 1 because this list has no type 2001 row. The end is the index of type
        // 1009: 3 without the 1010 row and 4 with it.
        if (CollectionUtils.isEmpty(noteDataList) &&
                CollectionUtils.isEmpty(festivalDataList)) {
            newsStartPosition = 1
            newsEndPosition = 3
        } else {
            val controller = HistoryController()
            controller.type = 1010
            historyControllerList.add(controller)
            newsStartPosition = 1
            newsEndPosition = 4
        }

        run {
            val controller = HistoryController()
            controller.type = 1009
            historyControllerList.add(controller)
        }

        run {
            val controller = HistoryController()
            controller.type = 1011
            historyControllerList.add(controller)
        }

        calendarTabAdapter?.setData(historyControllerList)

        // 第一次设置statusBar
        updateStatusBar()
        refreshDateTitle()

        // The picker listener is created here. Date title clicks before this point find it null
        // and do nothing.
        mDateChangeListener = DateChangeListener()
        mDateChangeListener?.onDateSelectedListener = CalendarNewsListener(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Disposing here stops a response that is still pending from writing into the adapter of a
        // destroyed view.
        calendarLoad?.dispose()
        // 取消通知注册
        EventBus.getInstance().unregister(this)

        // 重置日期数据
        val dateManager = CalendarDataManager.getInstance()
        // Replaces the shared selected date with a new CalendarDataStore and pushes it through
        // updateDate, so the next view starts from that store and not from the date that was left
        // selected.
        dateManager.currentDate = CalendarDataStore()
        dateManager.updateDate(dateManager.currentDate)
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Becoming visible reloads the status bar, both ads and the list data. Becoming hidden
        // does nothing.
        if (!hidden) {
            updateStatusBar()

            // 广告
            loadTitleAd()
            loadRightFloatAd()

            loadCalendarData()
        }
    }

    override fun onResume() {
        super.onResume()

        // 广告
        loadRightFloatAd()
        loadTitleAd()

        // Ads load on every resume, but the list loads only while the tab is visible. A hidden tab
        // loads when onHiddenChanged later shows it.
        if (!isHidden) {
            loadCalendarData()
        }

        // 非天气应用时发送通知
        if (!AppFlags.is_weather_app) {
            // The notification is built and posted under the same id, 2000, so each resume
            // replaces the earlier notification. Null data posts nothing, and any exception,
            // including one from a null AppBase.instance reaching the cast, is printed and
            // ignored.
            val notification = LunarNotification()
            val data = notification.build(2000)
            try {
                (AppBase.instance?.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).apply {
                    if (data != null) notify(2000, data)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * 加载title广告
     */
    fun loadTitleAd() {
        // Created once and reused for the title container on later calls.
        if (rightFloatAdManager == null) {
            rightFloatAdManager = AdManager()
        }

        val calendarTemplateTSConfig = AdConfigManager.getAdConfig("10021templateTSLX")
        if (calendarTemplateTSConfig != null) {
            titleAdContainer?.visibility = View.VISIBLE
            // request
            val request = AdRequest()
            request.templateId = "10021templateTSLX"
            request.container = titleAdContainer

            rightFloatAdManager?.loadAd(activity, request, object : AdEventListener {
                override fun onAdShow() {
                }

                override fun onAdError(code: Int, message: String?) {
                }

                override fun onAdDismiss() {
                }
            })
        } else {
            titleAdContainer?.visibility = View.GONE
        }
    }

    /**
     * 更新today button
     */
    fun updateTodayButton() {
        val dateManager = CalendarDataManager.getInstance()
        val dateWrapper = dateManager.loadDate()
        dateManager.currentDate = dateWrapper
        val calendar = dateWrapper?.calendar
        // A null date or calendar counts as not today, so the today button stays visible in that
        // case.
        val isDateEqualToday = calendar?.time?.let {
            DateUtils.isToday(it)
        } ?: false
        todayImageView?.visibility = if (isDateEqualToday) View.GONE else View.VISIBLE
    }

    companion object {
        @JvmStatic
        fun showToolsDialog(fragment: CalendarTabFragment) {
            // Returns without showing anything when the fragment is detached and activity is null.
            CalendarToolsDialog(fragment.activity ?: return).show()
        }

        @JvmStatic
        fun handleError(throwable: Throwable) {
            throwable.message
        }
    }
}
