/*
 * Each call builds its own AMap client, and the client's first callback shuts it down before the
 * outcome is recorded. A successful fix reaches CityRepository before observers see true.
 */
package com.lanberia.library_weather.location

import android.app.Activity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.amap.api.location.AMapLocation
import com.amap.api.location.AMapLocationClient
import com.lanberia.library_weather.weather.city.db.entity.AreaEntity
import com.lanberia.library_weather.weather.city.manager.CityRepository

/**
 * Locates the device once per request; a located city is added as the location city and shown.
 * locationResult tells whether the last request located.
 */
object LocationViewModel {
    /**
     * Exposed read-only; only the listener below writes it, through a cast back to
     * MutableLiveData.
     */
    val locationResult: LiveData<Boolean> = MutableLiveData()

    fun startLocationRequest(activity: Activity) {
        val client = AMapLocationClient(activity.applicationContext)
        client.setLocationListener { location ->
            client.stopLocation()
            client.onDestroy()
            // A fix counts only with a non-null result, a success code and a non-empty city name.
            // Any other case publishes false and adds no city.
            val located = location != null && location.errorCode == AMapLocation.LOCATION_SUCCESS && !location.city.isNullOrEmpty()
            if (located) {
                CityRepository.addLocationCity(AreaEntity().apply {
                    areaName = location.city
                    areaFullName = location.city
                    city = location.city
                    latitude = location.latitude
                    longitude = location.longitude
                })
            }
            (locationResult as MutableLiveData<Boolean>).value = located
        }
        client.startLocation()
    }
}
