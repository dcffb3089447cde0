package lib.weather.module.ui.city

import app.weather.tab.ui.LocationPermissions
import com.blankj.utilcode.util.PermissionUtils
import com.lanberia.library_base.http.callback.QueryResultCallback
import com.lanberia.library_weather.weather.city.HotCityFragment
import com.lanberia.library_weather.weather.city.LevelCityFragment
import com.lanberia.library_weather.weather.city.SelectCityActivity
import com.lanberia.library_weather.weather.city.dto.DTOAreaInfo
import com.lanberia.library_weather.weather.city.pickCity

/** A hot city tapped: it is kept and shown. */
class CityItemClickListener(val fragment: HotCityFragment) : (DTOAreaInfo) -> Unit {
    override fun invoke(item: DTOAreaInfo) {
        if (item.uiType != 1) fragment.activity?.let { pickCity(it, item) }
    }
}

/** Without the permission the header shows that nothing is located. */
object CityPermissionHelper {
    fun onDenied(fragment: HotCityFragment) = fragment.updateLocationView(null)
}

/** The explanation accepted: the permission is asked for (answer in the fragment, code 0). */
class LocationRationaleListener(val isForeground: Boolean, val fragment: HotCityFragment) : () -> Unit {
    override fun invoke() = fragment.requestPermissions(LocationPermissions.permissions, 0)
}

/** Opens the app's settings to allow the location permission refused for good. */
class PermissionRationaleListener(val fragment: HotCityFragment) : () -> Unit {
    override fun invoke() = PermissionUtils.launchAppDetailsSettings()
}

/** A level's title goes back up one level; another entry opens its children. */
class LevelCityItemClickListener(val fragment: LevelCityFragment) : (DTOAreaInfo) -> Unit {
    override fun invoke(item: DTOAreaInfo) {
        if (item.uiType != 1) {
            LevelCityFragment.loadChildCities(fragment, item)
        } else if (fragment.levelStack.size > 1) {
            fragment.levelStack.removeAt(fragment.levelStack.size - 1)
            fragment.refreshList()
        }
    }
}

/** A long press keeps the entry itself as a city, without going down. */
class LevelCityLongClickListener(val fragment: LevelCityFragment) : (DTOAreaInfo) -> Unit {
    override fun invoke(item: DTOAreaInfo) {
        if (item.uiType != 1) fragment.activity?.let { pickCity(it, item) }
    }
}

/** An entry without children is a city to keep; otherwise its children become the next level. */
class LevelCityLoadCallback(val item: DTOAreaInfo, val fragment: LevelCityFragment) : QueryResultCallback<List<DTOAreaInfo>> {
    override fun onSuccess(data: List<DTOAreaInfo>?, code: Int, msg: String?) {
        if (data.isNullOrEmpty()) {
            fragment.activity?.let { pickCity(it, item) }
            return
        }
        val level = DTOAreaInfo().apply {
            uiType = 1
            title = item.title
            areaFullName = item.areaFullName
            areaType = item.areaType
            areaId = item.areaId
        }
        fragment.childCities[level] = data
        fragment.levelStack.add(level)
        fragment.refreshList()
    }
}

object LevelCityPermissionHelper {
    fun onDenied(fragment: LevelCityFragment) = fragment.updateLocationView(null)
}

class LevelCityPermissionListener(val fragment: LevelCityFragment) : () -> Unit {
    override fun invoke() = PermissionUtils.launchAppDetailsSettings()
}

/** The explanation accepted: the picker asks for the permission (answer in the activity, code 2). */
class LevelCityRationaleListener(val isForeground: Boolean, val fragment: LevelCityFragment) : () -> Unit {
    override fun invoke() {
        (fragment.activity as? SelectCityActivity)?.let { SelectCityActivity.requestLocationPermission(it) }
    }
}
