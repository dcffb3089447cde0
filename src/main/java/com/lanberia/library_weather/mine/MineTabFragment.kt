/*
 * Builds the "mine" tab, which has a user header, four grids of tool shortcuts, an optional ad
 * slot and a message-count badge. onCreateView looks up the views. onViewCreated then registers
 * the fragment with UserManager, sets the status bar, and gives each grid its own adapter and
 * click handlers, so it depends on the lookups already being done. update runs on every onResume
 * and whenever the tab is shown again. It redraws the header, rebuilds each item list under
 * feature-flag gating, loads an ad when a config exists and requests the message count. The
 * UserManager login, logout and info-change callbacks rerun only the header part through
 * refreshUserInfo. onDestroyView removes the registration made in onViewCreated.
 */
package com.lanberia.library_weather.mine

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lanberia.library_ad.core.AdManager
import com.lanberia.library_ad.core.AdRequest
import com.lanberia.library_ad.core.config.AdConfigManager
import app.core.base.image.ImageLoader
import com.lanberia.library_base.user.UserManager
import com.lanberia.library_base.user.listener.LogoutListener
import com.lanberia.library_base.user.listener.UserInfoListener
import com.lanberia.library_base.user.bean.UserInfo
import com.lanberia.library_weather.AppFlags
import com.lanberia.library_weather.api.ApiServiceHolder
import app.common.weather.config.FeatureFlags
import app.common.weather.config.FeatureKey
import com.lanberia.library_weather.ad.callback.impl.DefaultAdListener
import app.common.weather.mine.RefreshCallback
import com.alibaba.android.arouter.launcher.ARouter
import com.gyf.immersionbar.ImmersionBar
import com.lanberia.library_base.user.UserAvatarView
import com.lanberia.library_weather.R
import com.lanberia.library_weather.weather.setting.SettingActivity

/**
 * 个人信息fragment
 */
class MineTabFragment : Fragment(), UserInfoListener, LogoutListener {

    /**
     * View references are filled in onCreateView and stay null if an id is missing from the
     * layout, so every use goes through ?.
     */
    private var settingButton: ImageView? = null

    private var loginLayout: LinearLayout? = null
    private var avatarView: UserAvatarView? = null
    private var userInfoView: RelativeLayout? = null
    private var userName: TextView? = null
    private var vipIcon: ImageView? = null

    private var prayInfoLayout: LinearLayout? = null
    private var prayRecycler: RecyclerView? = null

    private var dateToolsRecycler: RecyclerView? = null

    private var toolsRecycler: RecyclerView? = null
    private var toolsAdLayout: LinearLayout? = null
    private var adFrame: FrameLayout? = null

    private var constellationRecycler: RecyclerView? = null

    private var userDesc: TextView? = null

    private var messageLayout: RelativeLayout? = null
    /**
     * Public, unlike the other views, so code outside this class can set the message count text.
     */
    var messageNum: TextView? = null

    /**
     * Each grid has its own adapter instance, so setting one section's data never affects another.
     */
    private var prayAdapter: MineTabToolsAdapter? = null
    private var dateToolsAdapter: MineTabToolsAdapter? = null
    private var toolsAdapter: MineTabToolsAdapter? = null
    private var constellationAdapter: MineTabToolsAdapter? = null

    /**
     * Created on the first update that finds an ad config, then reused by later updates.
     */
    private var adLoader: AdManager? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Registering here lets the login, logout and user-info callbacks below redraw the header.
        // onDestroyView undoes both registration calls.
        UserManager.addListener(this)
        UserManager.listeners.add(this)

        // 改变状态栏颜色
        updateStatusBar()

        prayAdapter = MineTabToolsAdapter()
        prayRecycler?.run {
            // Four columns per row. For example, five pray items fill one row of four and a second
            // row holding one.
            layoutManager = GridLayoutManager(this@MineTabFragment.activity, 4)
            adapter = prayAdapter
        }

        // 时间相关数据
        dateToolsAdapter = MineTabToolsAdapter()
        dateToolsRecycler?.run {
            layoutManager = GridLayoutManager(this@MineTabFragment.activity, 4)
            adapter = dateToolsAdapter
        }

        toolsAdapter = MineTabToolsAdapter()
        toolsRecycler?.run {
            layoutManager = GridLayoutManager(this@MineTabFragment.activity, 4)
            adapter = toolsAdapter
        }

        constellationAdapter = MineTabToolsAdapter()
        constellationRecycler?.run {
            layoutManager = GridLayoutManager(this@MineTabFragment.activity, 4)
            adapter = constellationAdapter
        }

        // Click handlers call companion functions, passing this fragment so they can reach its
        // activity.
        settingButton?.setOnClickListener {
            // 打开设置界面
            openSettings(this, it)
        }

        userInfoView?.setOnClickListener {
            // 点击了用户信息
            onUserInfoClick(this, it)
        }
        vipIcon?.setOnClickListener {
            // 打开VIP界面
            openVip(it)
        }
        messageLayout?.setOnClickListener {
            // 打开消息列表
            openMessages(this, it)
        }

    }

    /**
     * 更新状态栏颜色
     */
    private fun updateStatusBar() {
        // Does nothing if the fragment is detached or its view is not created yet, because
        // ImmersionBar needs both the activity and the status_bar_view.
        activity?.let { act ->
            view?.let { view ->
                ImmersionBar.with(act)
                    .statusBarView(view.findViewById(R.id.status_bar_view))
                    .statusBarColor(R.color.white)
                    .statusBarDarkFont(true)
                    .init()
            }
        }
    }

    /**
     * 数据更新
     */
    private fun update() {
        // 刷新用户信息
        UserManager.refresh()

        // Draws the header from the current UserManager state straight away, without waiting for
        // the refresh started above.
        refreshUserInfo()

        // 祈福相关信息
        if (FeatureFlags.isEnabled(FeatureKey.PRAY)) {
            // setData runs only inside this branch, so a hidden pray section keeps whatever list
            // it had before.
            prayInfoLayout?.visibility = View.VISIBLE

            val dataList = ArrayList<MineTabToolsAdapter.Item>()
            // 神明列表
            if (FeatureFlags.isEnabled(FeatureKey.PRAY_FO)) {
                // Ids run from 1000 to 1004; the first item depends on PRAY_FO, so the list holds
                // four or five entries.
                dataList.add(MineTabToolsAdapter.Item(1000, "神明", R.drawable.ic_mine_pray_god))
            }
            dataList.add(MineTabToolsAdapter.Item(1001, "祈福灯", R.drawable.ic_mine_pray_light))
            dataList.add(MineTabToolsAdapter.Item(1002, "功德", R.drawable.ic_mine_pray_rank))
            dataList.add(MineTabToolsAdapter.Item(1003, "订单", R.drawable.ic_mine_pray_order))
            dataList.add(MineTabToolsAdapter.Item(1004, "灵签", R.drawable.ic_mine_pray_qian))

            prayAdapter?.setData(dataList)
        } else {
            prayInfoLayout?.visibility = View.GONE
        }

        // The date tools always hold the same four items, with ids 2000 to 2003.
        val dateToolsList = ArrayList<MineTabToolsAdapter.Item>()
        dateToolsList.add(
            MineTabToolsAdapter.Item(
                2000, "记事",
                R.drawable.ic_mine_notepad_notepad
            )
        )
        dateToolsList.add(
            MineTabToolsAdapter.Item(
                2001, "节日",
                R.drawable.ic_mine_notepad_festival
            )
        )
        dateToolsList.add(
            MineTabToolsAdapter.Item(
                2002, "待办",
                R.drawable.ic_mine_notepad_todo
            )
        )
        dateToolsList.add(
            MineTabToolsAdapter.Item(
                2003, "生理期",
                R.drawable.ic_mine_notepad_menstruation
            )
        )

        dateToolsAdapter?.setData(dateToolsList)

        val toolsList = ArrayList<MineTabToolsAdapter.Item>()
        // Ids 3000 to 3009 stay fixed per item, not per position. Without COMPASS the ids go 3000,
        // 3002, and so on, and the list holds 8 to 10 items depending on COMPASS and DREAM.
        toolsList.add(MineTabToolsAdapter.Item(3000, "留言板", R.drawable.ic_mine_tool_feedback))

        // 罗盘
        if (FeatureFlags.isEnabled(FeatureKey.COMPASS)) {
            toolsList.add(
                MineTabToolsAdapter.Item(
                    3001, "罗盘",
                    R.drawable.ic_mine_tool_compass
                )
            )
        }

        toolsList.add(
            MineTabToolsAdapter.Item(
                3002, "节日节气",
                R.drawable.ic_mine_tool_festival
            )
        )
        toolsList.add(
            MineTabToolsAdapter.Item(
                3003, "择吉日",
                R.drawable.ic_mine_tool_yiji
            )
        )

        toolsList.add(
            MineTabToolsAdapter.Item(
                3004, "日期计算",
                R.drawable.ic_mine_tool_date
            )
        )

        toolsList.add(
            MineTabToolsAdapter.Item(
                3005, "小组件",
                R.drawable.ic_mine_tool_appwidget
            )
        )

        // 周公解梦
        if (FeatureFlags.isEnabled(FeatureKey.DREAM)) {
            toolsList.add(
                MineTabToolsAdapter.Item(
                    3006, "周公解梦",
                    R.drawable.ic_mine_tool_dream
                )
            )
        }

        toolsList.add(MineTabToolsAdapter.Item(3007, "背景样式", R.drawable.ic_mine_tool_style))

        toolsList.add(
            MineTabToolsAdapter.Item(
                3008, "周首日",
                R.drawable.ic_mine_tool_week_first
            )
        )

        toolsList.add(
            MineTabToolsAdapter.Item(
                3009,
                "每日打卡",
                R.drawable.ic_mine_tool_clock_in
            )
        )

        toolsAdapter?.setData(toolsList)

        // The ad row is shown only when a config exists for this template id, and the request
        // below uses the same id.
        val adConfig = AdConfigManager.getAdConfig("10021templateR6S9")

        if (adConfig != null) {
            toolsAdLayout?.visibility = View.VISIBLE

            if (adLoader == null) {
                adLoader = AdManager()
            }

            // A fresh request is built on each update, so the ad is requested again every time the
            // tab resumes or reappears.
            val request = AdRequest()
            request.templateId = "10021templateR6S9"
            request.container = adFrame
            request.canClose = true

            // activity is passed as it stands and can be null if the fragment is detached at this
            // point.
            adLoader?.loadAd(activity, request, DefaultAdListener())
        } else {
            // Without a config the whole ad row is hidden, not only the frame.
            toolsAdLayout?.visibility = View.GONE
        }

        // Eight fixed items with ids 4000 to 4007, which fill exactly two rows of the four-column
        // grid.
        val constellationList = ArrayList<MineTabToolsAdapter.Item>()
        constellationList.add(
            MineTabToolsAdapter.Item(
                4000, "星座生肖",
                R.drawable.ic_mine_consellation_zodiac
            )
        )
        constellationList.add(
            MineTabToolsAdapter.Item(
                4001, "星座配对",
                R.drawable.ic_mine_constellation_compare
            )
        )
        constellationList.add(
            MineTabToolsAdapter.Item(
                4002, "星座查询",
                R.drawable.ic_mine_constellation_query
            )
        )
        constellationList.add(
            MineTabToolsAdapter.Item(
                4003, "星座性格",
                R.drawable.ic_mine_constellation_character
            )
        )
        constellationList.add(
            MineTabToolsAdapter.Item(
                4004, "生肖性格",
                R.drawable.ic_mine_zodiac_character
            )
        )
        constellationList.add(
            MineTabToolsAdapter.Item(
                4005, "生肖配对",
                R.drawable.ic_mine_zodiac_compare
            )
        )
        constellationList.add(
            MineTabToolsAdapter.Item(
                4006, "血型配对",
                R.drawable.ic_mine_blood_compare
            )
        )
        constellationList.add(
            MineTabToolsAdapter.Item(
                4007, "血型性格",
                R.drawable.ic_mine_blood_character
            )
        )

        constellationAdapter?.setData(constellationList)

        // 获取消息数量
        ApiServiceHolder.getService().getMessageNum().enqueue(RefreshCallback(this))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment system adds the returned view to the
        // container itself.
        val view = inflater.inflate(R.layout.fragment_tab_app_mine, container, false)

        view?.let {
            userInfoView = it.findViewById(R.id.rel_user_info)
            loginLayout = it.findViewById(R.id.linear_user)
            avatarView = it.findViewById(R.id.img_avatar_logout)
            userName = it.findViewById(R.id.tv_user_name)
            vipIcon = it.findViewById(R.id.img_user_vip)

            prayInfoLayout = it.findViewById(R.id.linear_pray_info)
            prayRecycler = it.findViewById(R.id.recycler_pray_info)

            val dateToolsLayout: LinearLayout? = it.findViewById(R.id.linear_date_tools)
            dateToolsRecycler = it.findViewById(R.id.recycler_date_tools)

            val toolsLayout: LinearLayout? = it.findViewById(R.id.linear_tools)
            toolsRecycler = it.findViewById(R.id.recycler_tools)
            toolsAdLayout = it.findViewById(R.id.linear_tools_ad)
            adFrame = it.findViewById(R.id.frame_ad)

            settingButton = it.findViewById(R.id.img_setting)

            val constellationLayout: LinearLayout? = it.findViewById(R.id.linear_constellation)
            constellationRecycler = it.findViewById(R.id.recycler_constellation)

            userDesc = it.findViewById(R.id.tv_user_desc)

            messageNum = it.findViewById(R.id.tv_message_num)
            messageLayout = it.findViewById(R.id.rel_message)
        }

        return view
    }

    override fun onResume() {
        super.onResume()

        // Because of this call, every resume rebuilds all lists and re-reads the feature flags.
        update()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)

        // Showing a hidden fragment does not trigger onResume, so the refresh is repeated here
        // when the tab becomes visible.
        if (!hidden) {
            update()

            updateStatusBar()
        }
    }

    fun refreshUserInfo() {
        // 用户信息
        if (FeatureFlags.isEnabled(FeatureKey.USER)) {
            loginLayout?.visibility = View.VISIBLE

            // The default avatar is chosen by AppFlags.is_weather_app and is set before the login
            // check, so it applies in both states.
            avatarView?.showAvatar(if (AppFlags.is_weather_app) R.drawable.ic_default_avatar_logout else R.drawable.ic_default_avatar_logout_wnl)

            if (UserManager.isLogin()) {
                // 设置用户昵称
                userName?.run {
                    text = UserManager.userInfo?.nickname ?: ""
                }

                // The VIP icon has three states: lifetime VIP, other VIP, and not VIP or logged
                // out, which share base_lib_vip_bg.
                if (UserManager.isVip()) {
                    if (UserManager.userInfo?.isLifetime == true) {
                        ImageLoader.loadImage(
                            vipIcon,
                            R.drawable.base_lib_vip_no_button
                        )
                    } else {
                        ImageLoader.loadImage(
                            vipIcon,
                            R.drawable.base_lib_vip_bg_2
                        )
                    }
                    userDesc?.visibility = View.VISIBLE
                    userDesc?.run {
                        // A null expiry shows the label with nothing after the colon.
                        text = "到期时间:" + (UserManager.userInfo?.vipExpire ?: "")
                    }
                } else {
                    ImageLoader.loadImage(
                        vipIcon,
                        R.drawable.base_lib_vip_bg
                    )
                    // A logged-in user without VIP gets no description line at all.
                    userDesc?.visibility = View.GONE
                }
            } else {
                // 没有登录
                ImageLoader.loadImage(
                    vipIcon,
                    R.drawable.base_lib_vip_bg
                )
                userName?.text = "立即登录"
                // A logged-out user gets the description line back with a login prompt, even if a
                // VIP state hid it earlier.
                userDesc?.visibility = View.VISIBLE
                userDesc?.text = "登录后享受更多服务"
            }

        } else {
            loginLayout?.visibility = View.GONE
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Removing the fragment here keeps UserManager from calling refreshUserInfo on views that
        // no longer exist.
        UserManager.listeners.remove(this)
        UserManager.removeListener(this)
    }

    override fun onLogout() {
        // 更新用户信息
        refreshUserInfo()
    }

    override fun onLoginSuccess(userInfo: UserInfo?) {
        // 更新用户信息
        refreshUserInfo()
    }

    override fun onUserInfoChanged(userInfo: UserInfo?) {
        // 更新用户信息
        refreshUserInfo()
    }

    /**
     * On failure the header simply keeps showing its last state.
     */
    override fun onUserInfoUpdateFailed(msg: String) {

    }

    companion object {


        /**
         * 打开设置界面
         */
        private fun openSettings(fragment: MineTabFragment, view: View) {
            // Returns silently if the fragment is no longer attached.
            val activity = fragment.activity ?: return

            val intent = Intent(activity, SettingActivity::class.java)

            if (activity !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }

            activity.startActivity(intent)
        }

        private fun onUserInfoClick(fragment: MineTabFragment, view: View) {
            // A logged-out tap starts login instead of opening the profile; openVip follows the
            // same rule.
            if (UserManager.isLogin()) {
                UserManager.openUserInfo(fragment.activity)
            } else {
                UserManager.login()
            }
        }

        private fun openVip(view: View) {
            if (UserManager.isLogin()) {
                // The VIP screen is reached through the ARouter path rather than a direct Intent.
                ARouter.getInstance().build(
                    "/vip/vip"
                ).navigation()
            } else {
                UserManager.login()
            }
        }

        /**
         * 打开消息列表
         */
        private fun openMessages(fragment: MineTabFragment, it: View) {
            // Nothing opens if the fragment is detached, because there is no activity to start
            // from.
            fragment.activity?.let {
                val intent = Intent(it, MessageListActivity::class.java)
                it.startActivity(intent)
            }
        }
    }
}
