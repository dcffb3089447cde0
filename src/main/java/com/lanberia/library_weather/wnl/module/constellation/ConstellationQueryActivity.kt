/*
 * Lets the user pick a birthday and shows the star sign for it. The date is always kept as solar
 * year, month and day with a 1-based month. That date and a flag for whether it was picked as
 * lunar are read from MMKV at start and written back on every pick. refreshBirthday formats the
 * header date, and loadQuery requests the sign by month and day. On success the result is posted
 * to the view model's live data, whose observer calls bindQuery to fill the info and content
 * lists, the sign name and the image. calendarType changes only the display: 0 shows the solar
 * date, and 1 shows the stored solar date converted to lunar text.
 */
package com.lanberia.library_weather.wnl.module.constellation

import android.os.Bundle
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.gyf.immersionbar.ImmersionBar
import com.lanberia.library_base.base.BaseActivity
import com.lanberia.library_base.http.callback.QueryResultCallback
import com.lanberia.library_ui.app.TitleBar
import com.lanberia.library_ui.dialog.DatePickerDialog
import com.lanberia.library_weather.R
import com.lanberia.library_weather.api.ApiServiceHolder
import com.lanberia.library_weather.wnl.module.constellation.adapter.ConstellationQueryInfoAdapter
import com.lanberia.library_weather.wnl.module.constellation.dto.DTOConstellationQuery
import com.lanberia.library_weather.wnl.weight.LabelContentAdapter
import com.tencent.mmkv.MMKV
import com.nlf.calendar.Solar
import retrofit2.Call
import retrofit2.Response
import java.util.Calendar

/**
 * 星座查询
 *
 */
class ConstellationQueryActivity : BaseActivity() {

    var titleBar: TitleBar? = null
    var dateLayout: RelativeLayout? = null
    var birthdayTextView: TextView? = null
    var infoDateTextView: TextView? = null
    var infoConstellationTextView: TextView? = null
    var topRecyclerView: RecyclerView? = null
    var contentRecyclerView: RecyclerView? = null
    var constellationImage: ImageView? = null

    var contentAdapter: LabelContentAdapter? = null
    var infoAdapter: ConstellationQueryInfoAdapter? = null

    /**
     * 0 means solar and 1 means lunar. It picks the display format and, at startup, the picker
     * mode.
     */
    var calendarType = 0

    var viewModel: ConstellationQueryViewModel? = null

    /**
     * Solar date with a 1-based month. It is 2000-01-01 when nothing is cached.
     */
    var year = 2000
    var month = 1
    var day = 1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.fortune_activity_constellation_query)

        ImmersionBar.with(this)
            .statusBarView(R.id.status_bar_view)
            .statusBarDarkFont(true)
            .statusBarColor(R.color.white)
            .init()

        viewModel = ViewModelProvider(this)[ConstellationQueryViewModel::class.java]

        // decodeInt returns the given default when the key was never written.
        try {
            year = MMKV.defaultMMKV().decodeInt("cache_key_constellation_year", 2000)
        } catch (e: Exception) {
            e.printStackTrace()
            year = 0
        }
        try {
            month = MMKV.defaultMMKV().decodeInt("cache_key_constellation_month", 1)
        } catch (e: Exception) {
            e.printStackTrace()
            month = 0
        }
        try {
            day = MMKV.defaultMMKV().decodeInt("cache_key_constellation_day", 1)
        } catch (e: Exception) {
            e.printStackTrace()
            day = 0
        }
        try {
            calendarType = MMKV.defaultMMKV().decodeInt("cache_key_constellation_calendar", 0)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        titleBar = findViewById(R.id.title_bar_constellation_query)
        dateLayout = findViewById(R.id.rel_date)
        birthdayTextView = findViewById(R.id.tv_birthday)
        infoDateTextView = findViewById(R.id.tv_info_date)
        infoConstellationTextView = findViewById(R.id.tv_info_constellation)
        topRecyclerView = findViewById(R.id.recycler_top)
        contentRecyclerView = findViewById(R.id.recycler_content)
        constellationImage = findViewById(R.id.img_constellation)

        val adFrameLayout: FrameLayout? = findViewById(R.id.frame_ad)

        // 初始化
        contentAdapter = LabelContentAdapter()
        contentRecyclerView?.apply {
            layoutManager = LinearLayoutManager(this@ConstellationQueryActivity)
            adapter = contentAdapter
        }

        // 初始化
        infoAdapter = ConstellationQueryInfoAdapter()
        topRecyclerView?.apply {
            layoutManager = LinearLayoutManager(this@ConstellationQueryActivity)
            adapter = infoAdapter
        }

        titleBar?.setLeftButtonClickListener(QueryBackListener(this))
        // This is computed once in onCreate and never reassigned. The picker therefore opens in
        // the mode read at startup, even after a pick in the other mode changes calendarType.
        var calendarTypeHolder = if (calendarType == 1)
            DatePickerDialog.CalendarType.LUNAR else DatePickerDialog.CalendarType.SOLAR
        dateLayout?.setOnClickListener {

            val datePicker = DatePickerDialog(
                this,
                DatePickerDialog.PickerMode.YEAR_MONTH_DAY,
                calendarTypeHolder
            )
            datePicker.datePickerListener = object : DatePickerDialog.Listener {
                override fun onDateSelected(pickerDialog: DatePickerDialog, dateResult: DatePickerDialog.DateResult) {
                    // The picker month is 0-based. Adding 1 stores it 1-based like the rest of
                    // this class, e.g. 0 becomes 1. A lunar pick is kept as its solar date, which
                    // the display and the query read.
                    val solar = dateResult.toSolar()
                    val y = solar.year
                    val m = solar.month
                    val d = solar.day

                    // 缓存
                    MMKV.defaultMMKV().encode("cache_key_constellation_year", y)
                    MMKV.defaultMMKV().encode("cache_key_constellation_month", m)
                    MMKV.defaultMMKV().encode("cache_key_constellation_day", d)
                    calendarType = if (dateResult.getType() == DatePickerDialog.CalendarType.LUNAR) 1 else 0
                    MMKV.defaultMMKV().encode("cache_key_constellation_calendar", calendarType)

                    year = y
                    month = m
                    day = d
                    refreshBirthday()
                    // Only the solar month and day are sent. The year does not affect the query.
                    loadQuery(month, day)
                }

                override fun onCancel(pickerDialog: DatePickerDialog) {
                }

                override fun onDismiss(pickerDialog: DatePickerDialog) {
                }
            }

            val calendar = Calendar.getInstance()
            // Calendar months are 0-based, so a stored month of 3 (March) is set as 2. This
            // preselects the last chosen date.
            calendar.set(year, month - 1, day)
            datePicker.setSelectedCalendar(calendar)

            datePicker.showPicker()


        }

        // postValue in the network callback hands the value to the main thread, where this
        // observer runs.
        viewModel?.queryLiveData?.observe(this) {
            bindQuery(it)
        }

        refreshBirthday()
        loadQuery(month, day)
    }

    private fun bindQuery(query: DTOConstellationQuery?) {
        query?.also { q ->
            val builder = StringBuilder()
            // Solar display, for example 3月21日出生是.
            if (calendarType == 0) {
                builder.append(month)
                    .append("月")
                    .append(day)
                    .append("日")
                builder.append("出生是")
            } else {
                // Only the date part is set. The time of day comes from the current clock, and
                // MONTH + 1 turns the 0-based month back into the stored 1-based value before
                // Solar converts it to lunar.
                Calendar.getInstance().apply {
                    set(year, month - 1, day)
                    val solarDate = Solar.fromYmdHms(
                        get(Calendar.YEAR),
                        get(
                            Calendar.MONTH
                        ) + 1,
                        get(Calendar.DAY_OF_MONTH),
                        get(Calendar.HOUR_OF_DAY),
                        get(Calendar.MINUTE),
                        get(Calendar.SECOND)
                    )
                    val lunar = solarDate.lunar
                    builder.append(lunar.yearInGanZhi)
                        .append("年")
                        .append(lunar.monthInChinese)
                        .append("月")
                        .append(lunar.dayInChinese)

                    builder.append("出生是")
                }

            }

            infoDateTextView?.text = builder.toString()

            infoConstellationTextView?.text = q.name
        }


        // These run even when query is null, so the adapters and the image helper then receive
        // null.
        infoAdapter?.setData(query?.infos)
        contentAdapter?.setData(query?.contentList)
        constellationImage?.setImageResource(ConstellationHelper.getConstellationImageRes(query?.name))
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    fun loadQuery(month: Int, day: Int) {
        ApiServiceHolder.getService().getConstellationQuery(
            month,
            day
        ).enqueue(object : QueryResultCallback<DTOConstellationQuery> {
            override fun onSuccess(data: DTOConstellationQuery?, code: Int, msg: String?) {
                // Only success updates the screen. Failures and raw responses are ignored, so the
                // previous result stays on display.
                val query = data as DTOConstellationQuery?
                viewModel?.queryLiveData?.postValue(query)
            }

            override fun onFailure(call: Call<*>, t: Throwable) {
            }

            override fun onResponse(response: Response<*>) {
            }
        })
    }

    fun refreshBirthday() {
        // Solar header, for example 2000年1月1日.
        if (calendarType == 0) {
            val b = StringBuilder()
            b.append(year)
                .append("年")
                .append(month)
                .append("月")
                .append(day)
                .append("日")
            birthdayTextView?.text = b.toString()
        } else {
            Calendar.getInstance().apply c@ {
                set(year, month - 1, day)
                val solarDate = Solar.fromYmdHms(
                    get(Calendar.YEAR),
                    get(
                        Calendar.MONTH
                    ) + 1,
                    get(Calendar.DAY_OF_MONTH),
                    get(Calendar.HOUR_OF_DAY),
                    get(Calendar.MINUTE),
                    get(Calendar.SECOND)
                )
                // If the stored date yields no lunar value, the lunar date of the current moment
                // is shown instead.
                val lunar = solarDate.lunar ?: Calendar.getInstance().run {
                    (
                        Solar.fromYmdHms(
                            get(Calendar.YEAR),
                            get(
                                Calendar.MONTH
                            ) + 1,
                            get(Calendar.DAY_OF_MONTH),
                            get(Calendar.HOUR_OF_DAY),
                            get(Calendar.MINUTE),
                            get(Calendar.SECOND)
                        )
                    ).lunar
                }
                val b = StringBuilder()
                b.append(lunar.yearInGanZhi)
                    .append("年")
                    .append(lunar.monthInChinese)
                    .append("月")
                    .append(lunar.dayInChinese)

                birthdayTextView?.text = b.toString()
            }

        }
    }

    /**
     * Holds the query result between the network callback and bindQuery.
     */
    class ConstellationQueryViewModel : ViewModel() {
        val queryLiveData = MutableLiveData<DTOConstellationQuery>()
    }

}
