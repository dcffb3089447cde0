/*
 * Lets the user drill down through a tree of areas shown as a grid, with the same located-city row
 * and relocate button as the hot-city list. onCreate makes the argument list the bottom level of
 * levelStack and stores it in childCities. refreshList always shows the level on top of the stack.
 * loadChildCities fetches the areas under a child item and hands them to LevelCityLoadCallback.
 * The click, long-click and callback listeners all hold the fragment and reach this public mutable
 * state. refreshList does nothing until initLevelCity has created the adapter.
 */
package com.lanberia.library_weather.weather.city

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import com.lanberia.library_base.base.BaseFragment
import com.lanberia.library_weather.databinding.FragmentLevelCityBinding
import com.lanberia.library_weather.weather.city.adapter.CityAdapter
import com.lanberia.library_weather.weather.city.db.entity.AreaEntity
import com.lanberia.library_weather.weather.city.dto.DTOAreaInfo
import com.lanberia.library_weather.api.ApiServiceHolder
import com.lanberia.library_weather.permission.LocationServiceDialog
import com.lanberia.library_weather.permission.PermissionDialog
import com.lanberia.library_weather.permission.PermissionFlow
import lib.weather.module.ui.city.LevelCityItemClickListener
import lib.weather.module.ui.city.LevelCityLoadCallback
import lib.weather.module.ui.city.LevelCityLongClickListener
import lib.weather.module.ui.city.LevelCityPermissionHelper
import lib.weather.module.ui.city.LevelCityPermissionListener
import lib.weather.module.ui.city.LevelCityRationaleListener
import com.lanberia.library_weather.weather.city.manager.CityRepository
import java.io.Serializable

class LevelCityFragment : BaseFragment() {

    var binding: FragmentLevelCityBinding? = null

    /** 拿到所有城市的列表源 */
    var cities: List<DTOAreaInfo>? = null
    var adapter: CityAdapter? = null
    /**
     * Maps each level's item to its child areas; a level pushed on levelStack shows nothing until
     * its entry is stored here.
     */
    var childCities: MutableMap<DTOAreaInfo, List<DTOAreaInfo>> = mutableMapOf()
    /**
     * The path of levels from the root header down to the one on screen; only the last entry is
     * rendered.
     */
    var levelStack: MutableList<DTOAreaInfo> = mutableListOf()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.apply {
            var value: Serializable? = null
            // If the argument is missing or is not a List, the exception is caught, cities stays
            // null, the stack stays empty and refreshList does nothing.
            try {
                value = getSerializable("arg_city")
                @Suppress("UNCHECKED_CAST")
                cities = value as List<DTOAreaInfo>
            } catch (e: Exception) {
                e.printStackTrace()
            }
            cities?.apply {
                //构造级联标题
                val item = DTOAreaInfo()
                item.uiType = 1
                levelStack.add(item)
                //保存列表
                childCities[item] = this
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return FragmentLevelCityBinding.inflate(inflater, container, false).apply {
            binding = this
        }.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        //初始化recycler
        initLevelCity()
        //数据渲染
        refreshList()
        updateLocationView(CityRepository.getCurrentArea())
        binding?.tvLocationRetry?.setOnClickListener {
            onRelocateClick(this@LevelCityFragment)
        }
        // Registered after the immediate update so later repository changes keep the labels
        // current while the view lives.
        CityRepository.currentAreaLiveData.observe(viewLifecycleOwner) { areaEntity ->
            updateLocationView(areaEntity)
        }
    }

    private fun initLevelCity() {
        adapter = CityAdapter()
        adapter?.apply {
            onItemClickListener = LevelCityItemClickListener(this@LevelCityFragment)
            onLongClickListener = LevelCityLongClickListener(this@LevelCityFragment)
        }
        // Same three-column rule as the hot list: view type 1 spans the whole row, every other
        // item takes one cell.
        val manager = GridLayoutManager(activity, 3).apply {
            spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    //标题占满一行
                    return if (this@LevelCityFragment.adapter?.getItemViewType(position) == 1) 3 else 1
                }
            }
        }
        binding?.recyclerLevelCity?.apply {
            layoutManager = manager
            adapter = this@LevelCityFragment.adapter
        }
    }

    /**
     * Copies the top level's cached children into a new list so inserting the header leaves the
     * cache unchanged. The level item goes at index 0 only when it has a title. For example, a
     * stack [root, P] with childCities[P] = [a, b] and a titled P renders [P, a, b]. An empty
     * stack or an uncached level leaves the adapter as it was.
     */
    fun refreshList() {
        if (levelStack.isNotEmpty()) {
            val end = levelStack.last()
            childCities[end]?.apply {
                val list: MutableList<DTOAreaInfo> = mutableListOf()
                list.addAll(this)
                if (!end.title.isNullOrEmpty()) {
                    list.add(0, end)
                }
                adapter?.submitList(list)
            }
        }
    }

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
         * Same outcome mapping as the hot-city relocate flow, with denials sent to
         * LevelCityPermissionHelper.onDenied.
         */
        fun onRelocateClick(fragment: LevelCityFragment) {
            val activity = fragment.activity ?: return
            PermissionFlow.requestLocationPermission(
                activity = activity,
                onSettingsRequired = { showSettingsDialog(fragment) },
                onBackgroundRequired = { showSettingsDialog(fragment) },
                onForegroundDenied = { LevelCityPermissionHelper.onDenied(fragment) },
                onBackgroundDenied = { LevelCityPermissionHelper.onDenied(fragment) },
                onForegroundRationale = { showRationaleDialog(fragment, isForeground = true) },
                onBackgroundRationale = { showRationaleDialog(fragment, isForeground = false) },
                onNotificationRationale = { showRationaleDialog(fragment, isForeground = false) }
            )
        }

        /**
         * Queries the areas under childItem by its areaType and areaId, and the ?. skips the
         * request when selectCity returns null. The reply goes to LevelCityLoadCallback, which
         * holds both childItem and the fragment.
         */
        fun loadChildCities(fragment: LevelCityFragment, childItem: DTOAreaInfo) {
            ApiServiceHolder.getService()
                .selectCity(childItem.areaType, childItem.areaId)
                ?.enqueue(LevelCityLoadCallback(childItem, fragment))
        }

        /**
         * Does nothing when the fragment has no activity; otherwise shows PermissionDialog wired
         * to LevelCityPermissionListener.
         */
        fun showSettingsDialog(fragment: LevelCityFragment) {
            val activity = fragment.activity ?: return
            val dialog = PermissionDialog(activity)
            dialog.apply {
                callback = LevelCityPermissionListener(fragment)
                show()
            }
        }

        /**
         * Shows LocationServiceDialog whose LevelCityRationaleListener gets isForeground together
         * with the fragment.
         */
        fun showRationaleDialog(fragment: LevelCityFragment, isForeground: Boolean) {
            val activity = fragment.activity ?: return
            val dialog = LocationServiceDialog(activity)
            dialog.apply {
                callback = LevelCityRationaleListener(isForeground, fragment)
                show()
            }
        }
    }
}
