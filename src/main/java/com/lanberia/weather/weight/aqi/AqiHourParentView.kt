/*
 * Wraps an AqiHourView in a horizontal CustomScrollView beside a column of three axis labels, and
 * keeps scroll position and selected hour in sync both ways. Scrolling maps the offset to an index
 * into the hour view's hourList, updates its selectedIndex, notifies a listener when the label
 * changes, and redraws. A selection made in the hour view scrolls to the centre of that index's
 * share of the scroll range. setAqiList chooses a 0–300 or 0–500 axis from the largest value
 * before passing the list on.
 */
package com.lanberia.weather.weight.aqi

import android.content.Context
import android.os.Handler
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.lanberia.library_weather.R
import com.lanberia.library_weather.weather.data.aqi.AqiHourData
import com.lanberia.library_weather.weather.widget.CustomScrollView
import com.lanberia.library_weather.weather.widget.aqi.AqiHourView
import java.util.Collections
import kotlin.math.min

class AqiHourParentView : FrameLayout {

    private var topLabel: TextView? = null
    private var middleLabel: TextView? = null
    private var bottomLabel: TextView? = null
    private var scrollView: CustomScrollView? = null
    private var coordinateLayout: RelativeLayout? = null
    private var hourView: AqiHourView? = null
    /**
     * The no-argument Handler binds to the Looper of the thread that constructs the view.
     */
    private val handler: Handler = Handler()


    constructor(context: Context) : super(context) {
        // Inflating with this as root attaches the layout to this frame, so the child lookups
        // below search it.
        val view: View? = LayoutInflater.from(context).inflate(R.layout.widget_aqi_view, this)
        if (view != null) {
            hourView = view.findViewById(R.id.aqi_hour_view)
            scrollView = view.findViewById(R.id.hour_scroll_view)
            topLabel = view.findViewById(R.id.tv_coordinate_1)
            middleLabel = view.findViewById(R.id.tv_coordinate_2)
            bottomLabel = view.findViewById(R.id.tv_coordinate_3)
            coordinateLayout = view.findViewById(R.id.rel_coordinate)
        }
        // Both constructors end here, so the two listeners are wired whichever constructor the
        // view system uses.
        bindListeners()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        val view: View? = LayoutInflater.from(context).inflate(R.layout.widget_aqi_view, this)
        if (view != null) {
            hourView = view.findViewById(R.id.aqi_hour_view)
            scrollView = view.findViewById(R.id.hour_scroll_view)
            topLabel = view.findViewById(R.id.tv_coordinate_1)
            middleLabel = view.findViewById(R.id.tv_coordinate_2)
            bottomLabel = view.findViewById(R.id.tv_coordinate_3)
            coordinateLayout = view.findViewById(R.id.rel_coordinate)
        }
        bindListeners()
    }


    private fun bindListeners() {
        // scroll listener
        scrollView?.setOnScrollChangedListener(object :
            CustomScrollView.OnScrollChangedListener {
            override fun onScrollChanged(x: Int, y: Int) {
                // The width is 0 before layout, in which case the label column is treated as
                // taking no space.
                val coordinateWidth = coordinateLayout?.width ?: 0
                hourView?.apply {
                    // The visible chart width is this frame's width minus the label column. Only
                    // when the chart's mWidth exceeds that is there a scroll range, mWidth -
                    // aviWidth.
                    val aviWidth = this@AqiHourParentView.width - coordinateWidth
                    if (mWidth > aviWidth) {
                        // The scroll fraction times the hour count gives the index. For example,
                        // range 480, 24 hours and x 230 give 230/480*24 = 11.5, truncated to 11.
                        // At x 480 the result is 24, which the next line clamps to 23.
                        var index = (x / (mWidth - aviWidth).toFloat() * hourList.size).toInt()
                        index = min(hourList.size - 1, index)
                        // With an empty hourList the clamp yields -1, and this check skips the
                        // lookup. Setting the same index again is also skipped, so no redundant
                        // redraws happen.
                        if (index != selectedIndex && index > -1) {
                            selectedIndex = index
                            val hourInfo: AqiHourData = hourList[index]
                            // The listener fires only when the label differs from the last
                            // reported one, so neighbouring hours with the same label produce one
                            // call. The selection and redraw still happen for each index change.
                            if (!TextUtils.equals(hourInfo.label, lastLabel)) {
                                lastLabel = hourInfo.label
                                selectedIndexListener?.onSelectedIndexScrollChange(
                                    index,
                                    hourInfo
                                )
                            }
                            invalidate()
                        }
                    }
                }
            }
        })
        // hourView listener
        hourView?.setOnIndexSelectedListener(object :
            AqiHourView.OnIndexSelectedListener {
            override fun onIndexSelected(index: Int, count: Int, smoothScroll: Boolean) {
                // A zero count would make the offset below divide by zero, so nothing scrolls.
                if (count == 0) {
                    return
                }
                // Posting runs the scroll on a later message-loop pass instead of inside the hour
                // view's callback, with widths read at that time.
                handler.post {
                    scrollView?.apply {
                        hourView?.let { hour ->
                            val coordinateWidth = coordinateLayout?.width ?: 0
                            val aviWidth = this@AqiHourParentView.width - coordinateWidth
                            // Target offset is the middle of the index's share of the scroll
                            // range, (index+0.5)/count, minus the current scrollX, so the scroll
                            // listener maps it back to the same index. Example: range 480, index
                            // 11, count 24 gives 480*11.5/24 = 230; with scrollX 50 it scrolls by
                            // 180.
                            var distance =
                                (hour.mWidth - aviWidth) * ((index + 0.5f) / count.toFloat()) - scrollX
                            // smoothScrollBy animates the move, while scrollBy jumps straight to
                            // the target offset.
                            if (smoothScroll) {
                                smoothScrollBy(distance.toInt(), 0)
                            } else {
                                scrollBy(distance.toInt(), 0)
                            }
                        }
                    }
                }
            }
        })
    }

    /**
     * A null list leaves the axis labels unchanged but is still passed to the hour view.
     */
    fun setAqiList(list: List<AqiHourData>?) {
        list?.apply {
            // 找到所有值中的最大值，和300比对，如果大于等于300就要做处理
            val aqiList: MutableList<Float> = ArrayList()
            for (data: AqiHourData in list) {
                aqiList.add(data.aqi)
            }

            // Collections.max throws on an empty collection, so an empty list is treated as a
            // maximum of 0, which selects the 300 scale.
            val maxAqi = if (aqiList.isEmpty()) 0f else Collections.max(
                aqiList
            )
            // For example, a maximum of 299 gives labels 300/150/0. A maximum of 300 or more gives
            // 500/250/0.
            if (maxAqi < 300) {
                topLabel?.text = "300"
                middleLabel?.text = "150"
                bottomLabel?.text = "0"
            } else {
                topLabel?.text = "500"
                middleLabel?.text = "250"
                bottomLabel?.text = "0"
            }
        }
        hourView?.setAqiHourData(list)
    }

    /**
     * Forwards to the hour view. That listener is the one invoked from the scroll path above when
     * the label changes.
     */
    fun setOnAqiIndexScrollChangedListener(listener: AqiHourView.OnSelectedIndexScrollChangeListener) {
        hourView?.setOnSelectedIndexScrollChangeListener(listener)
    }
}
