/*
 * Builds the tab strip for the clock-in screen: one clipped title per string, white text with the
 * app red as clip color, under a white capsule indicator. A tap on a title first updates the
 * activity's indicator helper with the tapped position, then calls switchTab with the adapter's
 * constructor index and that position. The constructor index is fixed for the adapter, unlike the
 * per-tab index in getTitleView.
 */
package weather.clockin.ui

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.view.View
import androidx.core.content.ContextCompat

import app.startup.AppBase

import com.lanberia.library_weather.wnl.module.clocked.ClockInActivity
import com.lanberia.library_weather.wnl.module.clocked.widget.ClipPagerTitleView

import com.lanberia.library_weather.R

import net.lucode.hackware.magicindicator.buildins.UIUtil
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView

import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator

class ClockInTabAdapter(
    private val titles: List<String>,
    private val activity: ClockInActivity,
    private val index: Int
) : CommonNavigatorAdapter() {

    override fun getCount(): Int = titles.size

    override fun getIndicator(context: Context): IPagerIndicator {
        val indicator = LinePagerIndicator(context)
        val lineHeightDp = 40f
        // This goes through the app resources, not the context passed in. At density 3, or with
        // the fallback, 40dp becomes 120.5px.
        val lineHeightPx = lineHeightDp.dp2px()

        // 指示器的 Y 偏移
        val bottomOffsetPx = UIUtil.dip2px(context, 1.0).toFloat()

        // 线条高度减去上下两份偏移，留出空隙
        val adjustedLineHeightPx = lineHeightPx - bottomOffsetPx * 2

        // For example, a 120.5px line with a 3px offset gives a height of 114.5 and a radius of
        // 57.25.
        indicator.apply {
            // 先设置高度，再设置圆角（圆角为高度的一半以获得胶囊）
            setLineHeight(adjustedLineHeightPx)
            setRoundRadius(adjustedLineHeightPx / 2f)
            setYOffset(bottomOffsetPx)
            setColors(Color.WHITE) // 线条颜色
        }
        return indicator
    }

    override fun getTitleView(context: Context, index: Int): IPagerTitleView {
        val clipPagerTitleView = ClipPagerTitleView(context)
        clipPagerTitleView.text = titles[index]
        clipPagerTitleView.textColor = Color.WHITE
        // With no app instance the clip color is 0.
        clipPagerTitleView.clipColor = AppBase.instance?.let { ContextCompat.getColor(it, R.color.base_app_red) } ?: 0
        clipPagerTitleView.setOnClickListener {
            // Here index is this tab's position, while this.index is the constructor value, which
            // is passed on as dtoIndex.
            onTabClick(activity, index, this.index, it)
        }
        return clipPagerTitleView
    }

    companion object {
        fun onTabClick(activity: ClockInActivity, index: Int, dtoIndex: Int, v: View) {
            val helper = activity.indicators
            //避免重复点击 (the helper skips the index already selected and moves the indicator)
            helper.handlePageSelected(index)
            activity.switchTab(dtoIndex, index)
        }
    }
}

/**
 * dp 转 px，取不到屏幕密度时按 3 倍计算
 */
private fun Float.dp2px(): Float {
    // Same conversion as the dialog's: 0 stays 0; otherwise density times the value plus 0.5, with
    // 3 used when the density is missing or 0.
    if (this == 0f) return 0f
    val resources = AppBase.instance?.resources ?: return this * 3.0f + 0.5f
    val density = resources.displayMetrics.density
    return if (density == 0f) this * 3.0f + 0.5f else density * this + 0.5f
}
