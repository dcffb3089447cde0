/*
 * Shows a grid of hot cities taken from the fragment arguments, above which sit the located city
 * and a relocate button. The list is read in onCreate, and onViewCreated creates the adapter
 * before submitting the list. The location labels come from CityRepository, first from its current
 * area and then from its LiveData. Tapping relocate runs the companion's permission flow, and a
 * granted result for request code 0 starts a location request.
 */
package com.lanberia.library_weather.weather.city

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import com.lanberia.library_base.base.BaseFragment
import com.lanberia.library_weather.databinding.FragmentHotCityBinding
import com.lanberia.library_weather.location.LocationViewModel
import com.lanberia.library_weather.weather.city.adapter.CityAdapter
import com.lanberia.library_weather.weather.city.db.entity.AreaEntity
import com.lanberia.library_weather.weather.city.dto.DTOAreaInfo
import com.lanberia.library_weather.permission.LocationServiceDialog
import com.lanberia.library_weather.permission.PermissionDialog
import com.lanberia.library_weather.permission.PermissionFlow
import lib.weather.module.ui.city.CityItemClickListener
import lib.weather.module.ui.city.CityPermissionHelper
import lib.weather.module.ui.city.LocationRationaleListener
import lib.weather.module.ui.city.PermissionRationaleListener
import com.lanberia.library_weather.weather.city.manager.CityRepository
import permissions.dispatcher.PermissionUtils

class HotCityFragment : BaseFragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView; every view access uses ?. so late calls
     * leave the labels untouched.
     */
    var binding: FragmentHotCityBinding? = null

    /** 热门城市列表源 */
    var cities: List<DTOAreaInfo>? = null
    var adapter: CityAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.apply {
            // The cast checks only that the value is a List, not its elements; a missing argument
            // makes the cast of null throw, which is caught and leaves cities null.
            try {
                val serializable = getSerializable("arg_city")
                @Suppress("UNCHECKED_CAST")
                cities = serializable as List<DTOAreaInfo>
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return FragmentHotCityBinding.inflate(inflater, container, false).apply {
            binding = this
        }.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Tied to viewLifecycleOwner so the observer stops when the view is destroyed.
        CityRepository.currentAreaLiveData.observe(viewLifecycleOwner) { areaEntity ->
            updateLocationView(areaEntity)
        }
        binding?.tvLocationRetry?.setOnClickListener {
            onRelocateClick(this@HotCityFragment)
        }
        //初始化recycler
        initHotCity()
        //数据渲染
        adapter?.submitList(cities)
        // Fills the labels right away from the repository's current area.
        updateLocationView(CityRepository.getCurrentArea())
    }

    /**
     * Has to run before submitList in onViewCreated, since it creates the adapter that submitList
     * uses.
     */
    private fun initHotCity() {
        adapter = CityAdapter()
        adapter?.apply {
            onItemClickListener = CityItemClickListener(this@HotCityFragment)
        }
        // Three columns: view type 1 takes all 3 spans, any other takes 1, so types [1,0,0,0,0]
        // give one full-width row, then a row of three, then a row of one.
        val manager = GridLayoutManager(activity, 3).apply {
            spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    //标题占满一行
                    return if (this@HotCityFragment.adapter?.getItemViewType(position) == 1) 3 else 1
                }
            }
        }
        binding?.recyclerHotCity?.apply {
            layoutManager = manager
            adapter = this@HotCityFragment.adapter
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only request code 0 is handled, and the location request starts only when
        // verifyPermissions accepts the grant results and the fragment still has an activity.
        if (requestCode == 0) {
            if (PermissionUtils.verifyPermissions(*grantResults)) {
                activity?.let {
                    LocationViewModel.startLocationRequest(it)
                }
            }
        }
    }

    /**
     * A null area switches both labels to the no-city and locate-now texts.
     */
    fun updateLocationView(areaEntity: AreaEntity?) {
        if (null != areaEntity) {
            binding?.tvLocationCity?.text = areaEntity.areaName
            binding?.tvLocationRetry?.text = "重新定位"
        } else {
            binding?.tvLocationCity?.text = "无定位城市"
            binding?.tvLocationRetry?.text = "立即定位"
        }
    }

    companion object {
        /**
         * Returns without asking when the fragment is detached. Settings-required and
         * background-required both open the settings dialog, and both denials go to
         * CityPermissionHelper.onDenied. Only the foreground rationale passes isForeground = true.
         */
        fun onRelocateClick(fragment: HotCityFragment) {
            val activity = fragment.activity ?: return
            PermissionFlow.requestLocationPermission(
                activity = activity,
                onSettingsRequired = { showSettingsDialog(fragment) },
                onBackgroundRequired = { showSettingsDialog(fragment) },
                onForegroundDenied = { CityPermissionHelper.onDenied(fragment) },
                onBackgroundDenied = { CityPermissionHelper.onDenied(fragment) },
                onForegroundRationale = { showRationaleDialog(fragment, isForeground = true) },
                onBackgroundRationale = { showRationaleDialog(fragment, isForeground = false) },
                onNotificationRationale = { showRationaleDialog(fragment, isForeground = false) }
            )
        }

        fun showSettingsDialog(fragment: HotCityFragment) {
            val activity = fragment.activity ?: return
            val dialog = PermissionDialog(activity)
            dialog.apply {
                callback = PermissionRationaleListener(fragment)
                show()
            }
        }

        /**
         * The listener gets isForeground together with the fragment.
         */
        fun showRationaleDialog(fragment: HotCityFragment, isForeground: Boolean) {
            val activity = fragment.activity ?: return
            val dialog = LocationServiceDialog(activity)
            dialog.apply {
                callback = LocationRationaleListener(isForeground, fragment)
                show()
            }
        }
    }
}
