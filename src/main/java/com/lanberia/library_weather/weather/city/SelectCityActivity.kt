/*
 * Activity where the user picks a city. It requests the city list from the API with a CityCallback
 * built on SelectCityViewModel. Each emission of the view model's cityData rebuilds a two-tab
 * ViewPager or shows the error view, and searchResults feeds the search RecyclerView. The
 * "arg_from_splash" intent extra hides the cancel button and may start the location permission
 * flow. Location outcomes come from the shared LocationViewModel.locationResult, and a successful
 * one can navigate away and finish this screen.
 */
package com.lanberia.library_weather.weather.city

import android.os.Bundle
import android.view.View
import androidx.core.app.ActivityCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.weather.tab.ui.LocationPermissions
import com.gyf.immersionbar.ImmersionBar
import com.lanberia.library_base.base.BaseActivity
import com.lanberia.library_base.base.BaseFragment
import app.modules.base.track.TrackEvent
import app.modules.base.track.WidgetVoiceTracker
import com.lanberia.library_ui.PermissionTipsView
import com.lanberia.library_ui.viewpager.ViewPagerFragmentTitleAdapter
import com.lanberia.library_weather.AppFlags
import com.lanberia.library_weather.R
import com.lanberia.library_weather.ServiceLocator
import com.lanberia.library_weather.api.ApiServiceHolder
import com.lanberia.library_weather.databinding.ActivitySelectCityBinding
import com.lanberia.library_weather.location.LocationViewModel
import com.lanberia.library_weather.navigation.DefaultNavigator
import com.lanberia.library_weather.permission.PermissionFlow
import com.lanberia.library_weather.weather.city.adapter.SearchCityAdapter
import com.lanberia.library_weather.weather.city.dto.DTOSelectCity
import com.lanberia.library_weather.weather.city.manager.CityRepository
import com.lanberia.library_weather.weather.city.viewmodel.CityCallback
import com.lanberia.library_weather.weather.city.viewmodel.SelectCityViewModel
import permissions.dispatcher.PermissionUtils
import java.io.Serializable

class SelectCityActivity : BaseActivity() {

    private var viewModel: SelectCityViewModel? = null
    private var binding: ActivitySelectCityBinding? = null
    private var viewPagerAdapter: ViewPagerFragmentTitleAdapter? = null
    private var searchCityAdapter: SearchCityAdapter? = null
    /**
     * Read once from the intent in onCreate. It controls the cancel button, the initial location
     * UI and whether handleLocationResult may navigate away.
     */
    private var fromSplash: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        viewModel = ViewModelProvider(this).get(SelectCityViewModel::class.java)
        val viewBinding = ActivitySelectCityBinding.inflate(layoutInflater)
        binding = viewBinding
        setContentView(viewBinding.root)

        intent?.let {
            fromSplash = it.getBooleanExtra("arg_from_splash", false)
        }

        // Opened from splash, the cancel button is hidden, so tvCancel gives no way out of this
        // screen.
        if (fromSplash) {
            binding?.tvCancel?.visibility = View.GONE
        } else {
            binding?.tvCancel?.visibility = View.VISIBLE
        }

        viewModel?.cityData?.observe(this, Observer<DTOSelectCity> {
            showCityData(it)
        })

        viewModel?.searchResults?.observe(this@SelectCityActivity, Observer {
            updateSearchResults(it)
        })

        // locationResult lives on LocationViewModel itself, not on a per-activity instance. As
        // LiveData it delivers its latest value when this activity starts observing, so a result
        // set earlier can reach handleLocationResult immediately.
        LocationViewModel.locationResult.observe(this, Observer {
            handleLocationResult(it)
        })

        binding?.tvCancel?.setOnClickListener {
            onBackClick(it)
        }
        binding?.btRefresh?.setOnClickListener {
            onRetryClick(it)
        }
        binding?.imgDel?.setOnClickListener {
            onClearClick(it)
        }
        // Search results do not come back through this watcher but through the view model's
        // searchResults observer above.
        binding?.etSearchCity?.addTextChangedListener(SearchTextWatcher(this))
        binding?.relFirstLocation?.setOnClickListener {
            onLocateClick(it)
        }
        searchCityAdapter = SearchCityAdapter().apply {
            setOnItemClickListener(SearchCityItemListener(this@SelectCityActivity))
        }
        binding?.recyclerCitySearchResult?.layoutManager = LinearLayoutManager(this)
        binding?.recyclerCitySearchResult?.adapter = searchCityAdapter

        // Runs regardless of the launch source. The retry button repeats this same request after a
        // failure.
        loadCityData()

        // There are three cases. From splash with AppFlags.isFirstAutoLocation, the locate row is
        // shown and waits for a tap. From splash otherwise, the permission flow starts at once and
        // the row stays hidden. When not from splash, the row is hidden and no location is
        // requested.
        if (fromSplash) {
            if (AppFlags.isFirstAutoLocation) {
                setLocationVisible(true)
            } else {
                checkLocationPermission()
                setLocationVisible(false)
            }
        } else {
            setLocationVisible(false)
        }

        ImmersionBar.with(this)
            .statusBarView(binding?.weatherStatusBarView)
            .statusBarDarkFont(true)
            .statusBarColor(R.color.white)
            .init()

        // from_splash is sent as the text "true" or "false".
        val event = TrackEvent()
        event.eventName = "page_weather_select_city"
        event.addParam("from_splash", fromSplash.toString())
        WidgetVoiceTracker.track(event)
    }

    /**
     * Nothing is requested if the view model is missing or getCities returns null. The screen then
     * keeps whatever container or error view it already shows.
     */
    private fun loadCityData() {
        viewModel?.let {
            val call = ApiServiceHolder.getService().getCities()
            call?.enqueue(CityCallback(it))
        }
    }

    /**
     * GONE rather than INVISIBLE, so the row takes no space in the layout when hidden.
     */
    fun setLocationVisible(visible: Boolean) {
        if (visible) {
            binding?.relFirstLocation?.visibility = View.VISIBLE
        } else {
            binding?.relFirstLocation?.visibility = View.GONE
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only request code 2 is handled, the code used by requestLocationPermission. The tips
        // view added there is removed on both outcomes, and location starts only when
        // verifyPermissions accepts the grant results.
        when (requestCode) {
            2 -> {
                if (PermissionUtils.verifyPermissions(*grantResults)) {
                    LocationViewModel.startLocationRequest(this)
                    PermissionTipsView.removeTipsView(this)
                } else {
                    PermissionTipsView.removeTipsView(this)
                }
            }
        }
    }

    private fun checkLocationPermission() {
        // The first two callbacks start the location permission request, the rest do nothing.
        PermissionFlow.request(
            activity = this,
            withEducational = false,
            onAlreadyGranted = { requestLocationPermission(this) },
            onEducationAccepted = { requestLocationPermission(this) },
            onSystemDialogShown = {},
            onSystemResult = {},
            onEducationDeclined = {}
        )
    }

    /**
     * The row is hidden immediately, whatever the permission flow later decides.
     */
    private fun onLocateClick(view: View) {
        checkLocationPermission()
        setLocationVisible(false)
    }

    /**
     * Falls back to a DefaultNavigator when ServiceLocator has none set. finish() follows so this
     * screen leaves the back stack.
     */
    private fun onBackClick(view: View) {
        (ServiceLocator.navigator ?: DefaultNavigator()).navigate(this)
        finish()
    }

    private fun onRetryClick(view: View) {
        loadCityData()
    }

    private fun onClearClick(view: View) {
        binding?.etSearchCity?.setText("")
    }

    private fun showCityData(city: DTOSelectCity?) {
        // The error view is shown when there is no data or the tabs could not be set up.
        city?.let {
            binding?.relSelectCityContainer?.visibility = View.VISIBLE
            binding?.linearError?.visibility = View.GONE
            val hotAreaInfo = it.hotAreaInfo
            val areaInfo = it.areaInfo

            val hotCityArgs = Bundle()
            // Both fragments read their data under the same "arg_city" key, each from its own
            // Bundle.
            hotCityArgs.putSerializable("arg_city", hotAreaInfo as Serializable)
            val hotCityFragment = HotCityFragment()
            hotCityFragment.arguments = hotCityArgs

            val levelCityArgs = Bundle()
            levelCityArgs.putSerializable("arg_city", areaInfo as Serializable)
            val levelCityFragment = LevelCityFragment()
            levelCityFragment.arguments = levelCityArgs

            // Fragment order must match the titles order below, because the adapter pairs them by
            // position. Index 0 is the hot-city fragment and index 1 the level fragment.
            val fragments = arrayListOf<BaseFragment>()
            fragments.add(hotCityFragment)
            fragments.add(levelCityFragment)

            val titles = arrayListOf<String>().apply {
                add("热门城市")
                add("逐级选择")
            }
            // A new adapter is created on every cityData emission, such as after a retry,
            // replacing the previous pages.
            viewPagerAdapter =
                ViewPagerFragmentTitleAdapter(supportFragmentManager, fragments, titles)
            binding?.viewPagerSelectCity?.adapter = viewPagerAdapter
            binding?.tabLayoutSelectCity?.isLongClickable = false
            // setupWithViewPager builds the tabs from the adapter's page titles.
            binding?.tabLayoutSelectCity?.setupWithViewPager(binding?.viewPagerSelectCity)

        } ?: let {
            binding?.relSelectCityContainer?.visibility = View.GONE
            binding?.linearError?.visibility = View.VISIBLE
        }
    }

    /**
     * A null or empty list shows the no-result text and hides the list. The list is still passed
     * to the adapter in both cases.
     */
    private fun updateSearchResults(list: List<Any>?) {
        if (list.isNullOrEmpty()) {
            binding?.tvNoResult?.visibility = View.VISIBLE
            binding?.recyclerCitySearchResult?.visibility = View.GONE
        } else {
            binding?.tvNoResult?.visibility = View.GONE
            binding?.recyclerCitySearchResult?.visibility = View.VISIBLE
        }
        searchCityAdapter?.setData(list)
    }

    /**
     * A null value is ignored, and nothing happens unless the screen was opened from splash.
     * Navigation needs both a true result and at least one stored city. For example, a city count
     * of 0 with a true result leaves the user here to pick a city.
     */
    private fun handleLocationResult(it: Boolean?) {
        it?.let {
            if (fromSplash) {
                if (CityRepository.getCityCount() > 0 && it) {
                    (ServiceLocator.navigator ?: DefaultNavigator()).navigate(this)
                    finish()
                }
            }
        }
    }

    companion object {
        /**
         * A tips view is shown first. If the location permissions are already held, location
         * starts and the tips view is removed at once. Otherwise the system dialog is requested
         * with code 2, and its answer arrives in onRequestPermissionsResult, which removes the
         * tips view.
         */
        fun requestLocationPermission(activity: SelectCityActivity) {
            PermissionTipsView.addTipsView(activity, 2)
            if (PermissionUtils.hasSelfPermissions(activity, *LocationPermissions.permissions)) {
                LocationViewModel.startLocationRequest(activity)
                PermissionTipsView.removeTipsView(activity)
            } else {
                ActivityCompat.requestPermissions(
                    activity,
                    LocationPermissions.permissions,
                    2
                )
            }
        }
    }

}
