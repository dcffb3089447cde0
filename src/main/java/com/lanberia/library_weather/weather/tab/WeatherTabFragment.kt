/*
 * Runs the weather tab: a ViewPager with one WeatherPageFragment per saved city, a city title bar,
 * a location tip line, a title ad and status bar styling. City data moves two ways. The view
 * model's areaList rebuilds the pages through bindAreaList. CityRepository.currentAreaLiveData
 * drives the title and the selected page through updateCurrentArea, and swiping a page posts that
 * page's city back into it. Location state is checked on every resume, guided by the
 * PermissionFlow dialogs and requested at runtime with request code 4, and
 * locationPermissionGranted lets onResume start locating once when the permission first appears.
 */
package com.lanberia.library_weather.weather.tab

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import com.gyf.immersionbar.ImmersionBar
import com.lanberia.library_ad.core.AdManager
import com.lanberia.library_ad.core.AdRequest
import com.lanberia.library_ad.core.listener.AdEventListener
import com.lanberia.library_base.base.BaseFragment
import com.lanberia.library_ui.PermissionTipsView
import com.lanberia.library_ui.recyclerview.nestrecyclerview.nestrecyclerview.ExpandController
import com.lanberia.library_ui.recyclerview.nestrecyclerview.nestrecyclerview.ScrollMode
import com.lanberia.library_weather.AppFlags
import com.lanberia.library_weather.R
import com.lanberia.library_weather.databinding.FragmentWeatherTabBinding
import com.lanberia.library_weather.location.LocationViewModel
import com.lanberia.library_weather.permission.LocationServiceDialog
import com.lanberia.library_weather.permission.PermissionDialog
import com.lanberia.library_weather.permission.PermissionFlow
import com.lanberia.library_weather.weather.city.SlidingMenuCityActivity
import com.lanberia.library_weather.weather.city.db.entity.AreaEntity
import com.lanberia.library_weather.weather.city.manager.CityRepository
import com.lanberia.library_weather.weather.tab.adapter.WeatherTabAdapter
import com.lanberia.library_weather.weather.tab.viewmodel.WeatherTabViewModel
import com.lanberia.library_weather.wnl.module.share.WnlShareActivity
import app.weather.tab.ui.*
import com.blankj.utilcode.util.NetworkUtils
import permissions.dispatcher.PermissionUtils
import java.util.ArrayList

class WeatherTabFragment : BaseFragment() {

    /**
     * Null until onCreateView inflates the layout, which is why every view access below goes
     * through a safe call.
     */
    var binding: FragmentWeatherTabBinding? = null
    /**
     * Created in onViewCreated and handed to the ViewPager; bindAreaList replaces its fragments
     * list whenever the city list changes.
     */
    var adapter: WeatherTabAdapter? = null
    var viewModel: WeatherTabViewModel? = null

    /**
     * 是否使用深色状态栏
     */
    var darkFont = false

    /**
     * 定位服务未启动对话框
     */
    var locationServiceDialog: LocationServiceDialog? = null

    /**
     * 应用权限申请引导对话框
     */
    var permissionDialog: PermissionDialog? = null

    /**
     * Created lazily on the first loadAd call and reused for every later load.
     */
    var adManager: AdManager? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to this fragment, so the same view model and its areaList survive view
        // re-creation while the fragment lives.
        viewModel = ViewModelProvider(this).get(WeatherTabViewModel::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val viewBinding = FragmentWeatherTabBinding.inflate(inflater, container, false)
        binding = viewBinding
        return viewBinding.root
    }

    /**
     * Fragments switched with hide/show get no onResume, so the status bar style and the ad are
     * refreshed here each time the tab becomes visible again.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            updateStatusBar()
            loadAd()
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            // Matches the request code passed to requestPermissions in requestLocationPermission;
            // any other code is ignored.
            4 -> {
                // On success the flag is set before onResume runs, so the resume check sees no
                // change and does not start a second location request.
                if (PermissionUtils.verifyPermissions(*grantResults)) {
                    val activity = activity ?: return
                    locationPermissionGranted = true
                    LocationViewModel.startLocationRequest(activity)
                    PermissionTipsView.removeTipsView(activity)
                } else {
                    val activity = activity ?: return
                    PermissionTipsView.removeTipsView(activity)
                }
            }
            else -> {}
        }
    }

    override fun onResume() {
        super.onResume()
        // The tip is refreshed before the activity check so that returning from the settings
        // screens updates it.
        refreshLocationStatus()

        val activity = activity ?: return
        val isGranted =
            PermissionUtils.hasSelfPermissions(
                activity,
                android.Manifest.permission.ACCESS_FINE_LOCATION
            )
        // Starts location only on a false-to-true change. For example, the field holds false from
        // onViewCreated, the user grants the permission in system settings, and the next resume
        // sees true and starts locating once.
        if (isGranted && isGranted != locationPermissionGranted) {
            locationPermissionGranted = true
            // 定位权限刚被授予时开始定位
            LocationViewModel.startLocationRequest(activity)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        updateStatusBar()

        // 初始化 ViewPager 相关
        adapter = WeatherTabAdapter(childFragmentManager)
        binding?.viewPageWeather?.apply {
            addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                // The page index is assumed to match the CityRepository list order; an empty list
                // or an index past its end is ignored.
                override fun onPageSelected(position: Int) {
                    val list = CityRepository.getCityList()
                    list ?: return
                    if (list.isEmpty() || position >= list.size) return
                    (CityRepository.currentAreaLiveData as MutableLiveData<AreaEntity>).postValue(list[position])
                }

                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

                override fun onPageScrollStateChanged(state: Int) {}
            })
            // The listener is added before the adapter is attached.
            adapter = this@WeatherTabFragment.adapter
        }
        // The dot indicator is bound to the ViewPager so that bindAreaList only has to call
        // notifyDataChanged after pages change.
        binding?.let { it.dotIndicator?.bindViewPager(it.viewPageWeather) }
        binding?.tvCity?.isSelected = true
        binding?.tvNewsCityTitle?.isSelected = true

        // 回到顶部并展开页面
        binding?.tvWeatherBack?.setOnClickListener {
            onWeatherPageExpandClick(it)
        }
        // 城市切换(跳转城市列表)
        binding?.tvCity?.setOnClickListener {
            onCityNameClick(it)
        }
        // 添加城市
        binding?.imgAddCity?.setOnClickListener {
            onAddCityClick(it)
        }
        // 分享
        binding?.imgShare?.setOnClickListener {
            onShareClick(it)
        }
        // 定位引导提示(去设置权限)
        binding?.tvTitleTips?.setOnClickListener {
            onLocationTipClick(it)
        }
        // 重新定位
        binding?.btRetryLocation?.setOnClickListener {
            onRetryLocationClick(it)
        }
        // 手动选择城市
        binding?.btSelectCityWithUser?.setOnClickListener {
            onCityTabClick(it)
        }

        // This observer rebuilds all pages; it is tied to the view lifecycle so it stops when the
        // view is destroyed.
        viewModel?.areaList?.observe(viewLifecycleOwner) { areaEntityList ->
            bindAreaList(areaEntityList)
        }

        // 判断是否有城市数据
        if (CityRepository.getCityCount() == 0) {
            binding?.relNoCity?.visibility = View.VISIBLE
        } else {
            binding?.relNoCity?.visibility = View.GONE
        }

        // 监听当前城市数据
        CityRepository.currentAreaLiveData.observe(viewLifecycleOwner, {
            updateCurrentArea(it)
        })
        // With no current city yet, the title shows the "locate now" text only when the permission
        // is held and the location mode is not off; otherwise it asks for manual choice. This is
        // the same logic as showLocationGuideText.
        if (CityRepository.currentAreaLiveData.value == null) {
            activity?.let { activity ->
                if (PermissionUtils.hasSelfPermissions(activity, android.Manifest.permission.ACCESS_FINE_LOCATION)) {
                    var isGPSEnable = true
                    try {
                        val mode = Settings.Secure.getInt(
                            activity.contentResolver, Settings.Secure.LOCATION_MODE
                        )
                        isGPSEnable = mode != Settings.Secure.LOCATION_MODE_OFF
                    } catch (e: Settings.SettingNotFoundException) {
                        e.printStackTrace()
                    }
                    if (isGPSEnable) {
                        binding?.tvCity?.text = "立即定位"
                    } else {
                        binding?.tvCity?.text = "手动选择城市"
                    }
                } else {
                    binding?.tvCity?.text = "手动选择城市"
                }
            }
        }

        activity?.let { activity ->
            if (!AppFlags.is_weather_app) {
                if (PermissionFlow.needCheck()) {
                    PermissionFlow.handleLocation(
                        activity,
                        showPermissionDialog = FragmentSyncAction(this@WeatherTabFragment),
                        showResetHintAction = FragmentUpdateAction(this@WeatherTabFragment),
                        openDeviceLocation = FragmentShowAction(this@WeatherTabFragment)
                    )
                }
            }
        }

        // 加载广告
        loadAd()

        // 记录当前是否已开启定位权限
        activity?.let { activity ->
            locationPermissionGranted =
                PermissionUtils.hasSelfPermissions(activity, android.Manifest.permission.ACCESS_FINE_LOCATION)
        }
    }

    fun updateStatusBar() {
        // 状态栏透明和间距处理
        activity?.let {
            // statusBarView sizes the given placeholder view to the status bar. darkFont true
            // gives a white bar with dark icons; false gives a transparent bar with light icons.
            ImmersionBar.with(it).statusBarView(binding?.weatherStatusBarView).statusBarAlpha(0f)
                .statusBarColor(
                    if (darkFont) R.color.white else R.color.transparent
                ).statusBarDarkFont(darkFont)
                .init()
        }
    }

    /**
     * 加载广告
     */
    fun loadAd() {
        if (adManager == null) {
            adManager = AdManager()
        }
        // A new request is built on each call so the container points at the current binding's ad
        // frame.
        val adRequest = AdRequest().apply {
            templateId = ""
            container = binding?.frameTitleAd
        }
        adManager?.loadAd(activity, adRequest, AdCallback())
    }

    /**
     * Only one tip is shown, in this order: the network text when NetworkUtils.isConnected() is
     * false, then missing permission, then location mode off. When all checks pass the tip is
     * hidden. It runs on every resume, so returning from settings updates it.
     */
    fun refreshLocationStatus() {
        val activity = activity ?: return
        if (!NetworkUtils.isConnected()) {
            binding?.tvTitleTips?.text = "网络未连接，请连网重试"
            binding?.tvTitleTips?.visibility = View.VISIBLE
            return
        }
        if (!PermissionUtils.hasSelfPermissions(
                activity,
                android.Manifest.permission.ACCESS_FINE_LOCATION
            )
        ) {
            binding?.tvTitleTips?.text = "未开启定位权限 >>"
            binding?.tvTitleTips?.visibility = View.VISIBLE
            return
        }
        var isGPSEnable = true
        try {
            // A missing LOCATION_MODE setting is treated as location on, so no service tip is
            // shown in that case.
            val mode = Settings.Secure.getInt(
                activity.contentResolver, Settings.Secure.LOCATION_MODE
            )
            isGPSEnable = mode != Settings.Secure.LOCATION_MODE_OFF
        } catch (e: Settings.SettingNotFoundException) {
            e.printStackTrace()
        }
        if (!isGPSEnable) {
            binding?.tvTitleTips?.text = "未开启定位服务 >>"
            binding?.tvTitleTips?.visibility = View.VISIBLE
            return
        }
        binding?.tvTitleTips?.visibility = View.GONE
    }

    /**
     * Every callback funnels into one of three actions: the permission guide dialog, the runtime
     * permission request, or the location service dialog. Only openDeviceLocation passes refresh
     * as true.
     */
    fun showLocationGuide() {
        val activity = activity ?: return
        PermissionFlow.handleLocation(
            activity,
            showPermissionDialog = {
                showPermissionDialog()
            },
            requestPermissionAction = {
                showPermissionDialog()
            },
            requestLocationPermissionAction = {
                requestLocationPermission()
            },
            showResetHintAction = {
                requestLocationPermission()
            },
            openDeviceLocation = {
                showLocationServiceDialog(true)
            },
            settingDeviceLocation = {
                showLocationServiceDialog(false)
            },
            closeDeviceLocationAction = {
                showLocationServiceDialog(false)
            }
        )
    }

    /**
     * 申请定位权限
     */
    fun requestLocationPermission() {
        activity?.let {
            // The tips view is shown before the check; both branches and
            // onRequestPermissionsResult remove it again.
            PermissionTipsView.addTipsView(it, 2)
        }
        val activity = requireActivity()
        // If every permission in LocationPermissions.permissions is already held, locating starts
        // at once and no system dialog is shown.
        if (PermissionUtils.hasSelfPermissions(
                activity,
                *LocationPermissions.permissions
            )
        ) {
            val context = this.activity
            context ?: return

            LocationViewModel.startLocationRequest(context)
            PermissionTipsView.removeTipsView(context)
        } else {
            requestPermissions(LocationPermissions.permissions, 4)
        }
    }

    /**
     * 显示定位引导对话框
     */
    fun showLocationServiceDialog(refresh: Boolean) {
        activity?.let {
            // Any dialog still showing is dismissed before it is replaced, so this fragment shows
            // at most one location service dialog at a time.
            locationServiceDialog?.let { dialog ->
                if (dialog.isShowing) dialog.dismiss()
            }
            locationServiceDialog = LocationServiceDialog(it).also {
                it.callback = LocationPermissionAction(refresh, this)
            }
            locationServiceDialog?.show()
        }
    }

    /**
     * 显示应用权限引导对话框
     */
    fun showPermissionDialog() {
        activity?.let {
            // Same rule as the service dialog: a dialog still showing is dismissed before a new
            // one is created.
            permissionDialog?.let { dialog ->
                if (dialog.isShowing) dialog.dismiss()
            }
            permissionDialog = PermissionDialog(it).also {
                it.callback = LocationSettingsOpener(this)
            }
            permissionDialog?.show()
        }
    }


    /**
     * 回到顶部并展开布局
     */
    fun onWeatherPageExpandClick(view: View) {
        // With no binding, page 0 is used; if that page's fragment or its view binding is missing,
        // nothing happens.
        val index = binding?.viewPageWeather?.currentItem ?: 0
        val weatherPageFragment = adapter?.getItem(index)
        val scrollRecyclerView = weatherPageFragment?.binding?.parentRecyclerView
        scrollRecyclerView ?: return
        // The nested list is reset in order: scroll flag and default mode first, then the inner
        // list jumps to 0,0 while the outer one scrolls smoothly to position 0.
        scrollRecyclerView.isScrollToTop = true
        scrollRecyclerView.scrollMode = ScrollMode.DEF
        scrollRecyclerView.findChildRecyclerView()?.scrollTo(0, 0)
        scrollRecyclerView.smoothScrollToPosition(0)
        val expanded = ExpandController.State.EXPANDED
        // The controller is told only on a real change, so a tap while already expanded does not
        // fire onStateChanged again.
        if (scrollRecyclerView.expandState != expanded) {
            scrollRecyclerView.expandController?.onStateChanged(expanded)
            scrollRecyclerView.expandState = expanded
        }
    }

    fun onCityNameClick(view: View) {
        onCityTabClick(view)
    }

    /**
     * 跳转城市列表
     */
    fun onCityTabClick(view: View) {
        activity?.apply {
            val intent = Intent(this, SlidingMenuCityActivity::class.java)
            if (this !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            startActivity(intent)
        }
        // The slide-in animation is applied right after startActivity so it replaces the default
        // transition for this launch.
        if (activity is Activity) {
            activity?.overridePendingTransition(
                R.anim.activity_slide_in_left,
                android.R.anim.fade_out
            )
        }
    }

    fun onAddCityClick(view: View) {
        onCityTabClick(view)
    }

    /**
     * 跳转分享页面
     */
    fun onShareClick(view: View) {
        activity?.apply {
            val intent = Intent(this, WnlShareActivity::class.java)
            if (this !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            intent.putExtra("arg_data_from", 2)
            startActivity(intent)
        }
    }

    /**
     * 定位引导提示（已禁止定位权限/未连接网络/GPS未打开）
     */
    fun onLocationTipClick(view: View) {
        showLocationGuide()
    }

    /**
     * 重新定位
     */
    fun onRetryLocationClick(view: View) {
        showLocationGuide()
    }

    /**
     * 绑定城市数据
     */
    fun bindAreaList(areaEntityList: List<AreaEntity>?) {
        // Null and empty lists both show the no-city panel and leave the existing pages untouched.
        if (areaEntityList == null || areaEntityList.isEmpty()) {
            binding?.relNoCity?.visibility = View.VISIBLE
            return
        }
        binding?.relNoCity?.visibility = View.GONE
        val curArea = CityRepository.getCurrentArea()
        // With no current city, the first entry is made current. curArea stays null here, so no
        // index matches and curPagePosition keeps 0, which is that first entry.
        if (curArea == null) {
            CityRepository.setCurrentArea(areaEntityList[0])
        }
        val fragmentArrayList = ArrayList<WeatherPageFragment>()
        var curPagePosition = 0

        areaEntityList.forEachIndexed { index, areaData ->
            val bundle = Bundle().apply {
                putSerializable("arg_area", areaData)
            }
            WeatherPageFragment().apply {
                arguments = bundle
                // Each page gets handlers bound to this fragment, so page scroll and refresh
                // events reach the tab.
                backgroundUpdater = TabBackgroundUpdater(this@WeatherTabFragment)
                alphaUpdater = TabAlphaUpdater(this@WeatherTabFragment)
                scrollLockHandler = ScrollLockStateHandler(this@WeatherTabFragment)
                refreshAction = FragmentRefreshAction(this@WeatherTabFragment)
                fragmentArrayList.add(this)
            }
            // Uses AreaEntity equality. For example, with cities A, B, C and current city B,
            // curPagePosition ends at 1.
            if (areaData == curArea) {
                curPagePosition = index
            }
        }
        // The page limit equals the page count, so every city page stays alive once created; with
        // three cities the limit is 3.
        binding?.viewPageWeather?.offscreenPageLimit = fragmentArrayList.size
        adapter?.run {
            fragments.clear()
            fragments.addAll(fragmentArrayList)
            notifyDataSetChanged()
        }
        binding?.dotIndicator?.notifyDataChanged()
        // With one city the indicator is hidden and no jump is needed, since that city is page 0;
        // with more, the pager jumps to curPagePosition without animation.
        if (areaEntityList.size > 1) {
            binding?.dotIndicator?.visibility = View.VISIBLE
            binding?.viewPageWeather?.setCurrentItem(curPagePosition, false)
        } else {
            binding?.dotIndicator?.visibility = View.GONE
        }
    }


    // 当前城市变化时更新标题并切换到对应页面
    fun updateCurrentArea(curArea: AreaEntity?) {
        // A cleared current city falls back to the guide text in the title and keeps the current
        // page.
        if (curArea == null) {
            showLocationGuideText()
            return
        }
        binding?.tvCity?.text = curArea.getAreaName()
        binding?.tvNewsCityTitle?.text = curArea.getAreaName()
        binding?.imgCityLocation?.visibility =
            if (curArea.isLocationCity()) View.VISIBLE else View.GONE

        val dataList = viewModel?.areaList?.value
        dataList ?: return
        // Matches on full name with TextUtils.equals, which treats two nulls as equal, and stops
        // at the first match.
        for ((index, value) in dataList.withIndex()) {
            if (TextUtils.equals(
                    curArea.getAreaFullName(),
                    value.getAreaFullName()
                )
            ) {
                val viewPager = binding?.viewPageWeather
                viewPager ?: return
                // Skips the jump when the adapter has fewer pages than the list, for example index
                // 2 while only 2 pages exist.
                if (index < (viewPager.adapter?.count ?: 0)) {
                    viewPager.setCurrentItem(index, false)
                }
                break
            }
        }
    }


    /**
     * 没有当前城市时，根据定位权限和定位服务显示标题提示
     */
    fun showLocationGuideText() {
        activity?.apply {
            if (PermissionUtils.hasSelfPermissions(
                    this,
                    android.Manifest.permission.ACCESS_FINE_LOCATION
                )
            ) {
                var isGPSEnable = true
                try {
                    val mode = Settings.Secure.getInt(
                        contentResolver, Settings.Secure.LOCATION_MODE
                    )
                    isGPSEnable = mode != Settings.Secure.LOCATION_MODE_OFF
                } catch (e: Settings.SettingNotFoundException) {
                    e.printStackTrace()
                }
                if (isGPSEnable) {
                    binding?.tvCity?.text = "立即定位"
                } else {
                    binding?.tvCity?.text = "手动选择城市"
                }
            } else {
                binding?.tvCity?.text = "手动选择城市"
            }
        }
    }


    /**
     * True once the fine location permission has been seen; read and written by onViewCreated,
     * onResume and onRequestPermissionsResult.
     */
    var locationPermissionGranted = false

}

/**
 * Passed to every loadAd call; all three callbacks have empty bodies, so ad show, dismiss and
 * error events change nothing in the tab.
 */
class AdCallback : AdEventListener {
    override fun onAdShow() {

    }

    override fun onAdDismiss() {

    }

    override fun onAdError(code: Int, message: String?) {

    }
}
