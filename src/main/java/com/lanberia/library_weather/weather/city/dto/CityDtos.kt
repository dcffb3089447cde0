package com.lanberia.library_weather.weather.city.dto

import com.lanberia.library_weather.weather.city.db.entity.AreaEntity
import java.io.Serializable

/**
 * One entry of the city lists: a province, city or district (areaType 1, 2, 3), or a title row
 * (uiType 1).
 */
class DTOAreaInfo : Serializable {
    var uiType = 0
    var title: String? = null
    var areaFullName: String? = null
    var areaType = 0
    var areaId: String? = null

    fun toAreaEntity(): AreaEntity = AreaEntity().also {
        it.areaId = areaId
        it.areaName = title
        it.areaFullName = areaFullName ?: title
        it.city = title
    }
}

/** The city picker's lists: the hot cities and the top level of the drill-down. */
class DTOSelectCity : Serializable {
    var hotAreaInfo: List<DTOAreaInfo>? = null
    var areaInfo: List<DTOAreaInfo>? = null
}
