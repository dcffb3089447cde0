/*
 * Hosts the check-in screen. onCreate builds the binding by hand, sets the status bar, wires the
 * back, history and rule buttons and requests the check-in config. Once the config answers,
 * initMagicIndicator orders the two tab labels by tabType, attaches the indicator to the shared
 * FragmentContainerHelper and opens position 0 through switchTab. switchTab keeps one fragment per
 * tab position in a map, adds each one to frame_main the first time it is needed, then hides the
 * old fragment and shows the new one.
 */
package com.lanberia.library_weather.wnl.module.clocked

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import com.lanberia.library_weather.api.ApiServiceHolder
import weather.clockin.ui.ClockInConfigCallback
import weather.clockin.ui.ClockInTabAdapter
import weather.clockin.dialog.ClockInRuleDialog
import com.gyf.immersionbar.ImmersionBar
import com.lanberia.library_base.base.BaseActivity
import com.lanberia.library_weather.R
import com.lanberia.library_weather.databinding.ActivityClockInBinding
import net.lucode.hackware.magicindicator.FragmentContainerHelper
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator

/**
 * 打卡页面
 *
 */
class ClockInActivity : BaseActivity() {

    private var binding: ActivityClockInBinding? = null
    /**
     * Attached to the magic indicator in initMagicIndicator. It is public, so code holding this
     * activity can reach it.
     */
    val indicators = FragmentContainerHelper()
    /**
     * The fragment now visible. switchTab hides it before showing another one.
     */
    private var currentFragment: Fragment? = null
    /**
     * Tab fragments keyed by tab position (0 or 1), not by tab type. Filled lazily by switchTab
     * and empty again after a recreate.
     */
    private val fragments = mutableMapOf<Int, Fragment>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflated with a null root because it becomes the content view directly.
        val view = layoutInflater.inflate(R.layout.activity_clock_in, null, false)

        val frameMain = view.findViewById<FrameLayout>(R.id.frame_main)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.frame_main))
        val imgBack = view.findViewById<ImageView>(R.id.img_back)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.img_back))
        val imgHistory = view.findViewById<ImageView>(R.id.img_history)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.img_history))
        val imgRule = view.findViewById<ImageView>(R.id.img_rule)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.img_rule))
        val magicIndicator = view.findViewById<MagicIndicator>(R.id.magic_indicator)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.magic_indicator))
        val statusBarView = view.findViewById<View>(R.id.status_bar_view)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.status_bar_view))

        val viewBinding =
            ActivityClockInBinding(view as LinearLayout, frameMain, imgBack, imgHistory, imgRule, magicIndicator, statusBarView)
        binding = viewBinding

        setContentView(viewBinding.root)
        // Tabs restored after a recreate are dropped: the config answer adds the tabs anew.
        if (savedInstanceState != null) {
            val transaction = supportFragmentManager.beginTransaction()
            supportFragmentManager.fragments.filterIsInstance<ClockInTabFragment>().forEach { transaction.remove(it) }
            // commitNow finishes the removal at once, so it completes before switchTab adds fresh
            // fragments. Otherwise the restored fragments would stay stacked in frame_main beside
            // the new ones.
            transaction.commitNow()
        }
        // 状态栏调整
        ImmersionBar.with(this)
            .statusBarView(viewBinding.statusBarView)
            .statusBarColor(R.color.base_app_red)
            .statusBarDarkFont(false)
            .init()

        viewBinding.imgBack.setOnClickListener { onBackClick(this, it) }
        viewBinding.imgHistory.setOnClickListener { onHistoryClick(this, it) }
        viewBinding.imgRule.setOnClickListener { onRuleClick(this, it) }

        //初始化，请求配置信息
        val apiService = ApiServiceHolder.getService()
        // The request is asynchronous. No tab or fragment exists until the callback answers.
        apiService.getClockInConfig()
            .enqueue(ClockInConfigCallback(this))
    }

    /**
     * 初始化MagicIndicator
     */
    fun initMagicIndicator(context: ClockInActivity, tabType: Int) {
        val tabList = mutableListOf<String>()
        // 类型
        if (tabType == 2) {
            tabList.add("早睡")
            tabList.add("早起")
        } else {
            // 1,默认tab是：早起
            tabList.add("早起")
            tabList.add("早睡")
        }

        // Every binding access is null-safe. If binding were unset, the indicator steps would be
        // skipped, but switchTab would still run.
        context.binding?.magicIndicator?.setBackgroundResource(R.drawable.round_indicator_bg)
        val commonNavigator = CommonNavigator(context)
        commonNavigator.adapter = ClockInTabAdapter(tabList, context, tabType)

        context.binding?.magicIndicator?.navigator = commonNavigator

        //添加
        context.binding?.magicIndicator?.let { context.indicators.attachMagicIndicator(it) }
        // Always opens position 0, which holds the first label of the chosen order.
        context.switchTab(tabType, 0)
    }

    /**
     * 点击事件
     */
    private fun onBackClick(context: ClockInActivity, view: View) {
        context.finish()
    }

    private fun onHistoryClick(context: ClockInActivity, view: View) {
        val intent = Intent(context, ClockInHistoryActivity::class.java)
        context.startActivity(intent)
    }

    private fun onRuleClick(context: ClockInActivity, view: View) {
        // The rules come from a class-level value on ClockInRankingFragment. Until it is set, the
        // button does nothing.
        val rules = ClockInRankingFragment.rules
        if (rules != null) {
            val dialog = ClockInRuleDialog(context, rules)
            dialog.show()
        }
    }

    /**
     * 切换Tab
     */
    fun switchTab(tabType: Int, position: Int) {
        val transaction = supportFragmentManager.beginTransaction()
        // Example: with tabType 2, position 1 creates newInstance(1); with tabType 1, position 1
        // creates newInstance(2). The key is the position, so whichever fragment is first cached
        // at a position stays there.
        var fragment = fragments[position]
        if (fragment == null) {
            if (tabType == 2) { // 早睡早起类型的Tab
                fragment = when (position) {
                    0 -> {
                        ClockInTabFragment.newInstance(2)
                    }
                    1 -> {
                        ClockInTabFragment.newInstance(1)
                    }
                    else -> {
                        null
                    }
                }
            } else { // 早起早睡类型的Tab
                fragment = when (position) {
                    0 -> {
                        ClockInTabFragment.newInstance(1)
                    }
                    1 -> {
                        ClockInTabFragment.newInstance(2)
                    }
                    else -> {
                        null
                    }
                }
            }
            // Positions other than 0 and 1 give null. Nothing is added and the current tab stays
            // visible.
            if (fragment != null) {
                transaction.add(R.id.frame_main, fragment)
                fragments[position] = fragment
            }
        }


        // A newly created fragment always differs from currentFragment, so its add is committed
        // here. Reselecting the visible tab commits nothing, and the transaction is left empty.
        if (fragment != currentFragment && fragment != null) {
            if (currentFragment != null) {
                transaction.hide(currentFragment!!)
            }
            currentFragment = fragment
            transaction.show(fragment)
            // Lets a switch go through even after state has been saved. Such a change can be lost
            // if the activity is then recreated.
            transaction.commitAllowingStateLoss()
        }
    }
}
