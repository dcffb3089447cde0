package com.lanberia.library_weather.weather.city.manager

import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.gson.reflect.TypeToken
import com.lanberia.library_base.utils.JsonUtils
import com.lanberia.library_weather.weather.city.db.entity.AreaEntity
import com.tencent.mmkv.MMKV

/**
 * The user's cities, kept on the device, and the city shown now. At start the default city (else
 * the first) is the current one.
 */
object CityRepository {
    private const val KEY_CITIES = "weather_cache_key_cities"
    private val cities = ArrayList<AreaEntity>()
    val cityListLiveData: LiveData<List<AreaEntity>> = MutableLiveData()
    val currentAreaLiveData: LiveData<AreaEntity?> = MutableLiveData()

    init {
        load()
    }

    /** Reads the kept cities again and makes the default one current. */
    fun load() {
        cities.clear()
        val type = object : TypeToken<List<AreaEntity>>() {}.type
        JsonUtils.fromJson<List<AreaEntity>>(MMKV.defaultMMKV().decodeString(KEY_CITIES), type)?.let { cities.addAll(it) }
        publish(cities.firstOrNull { it.isDefault } ?: cities.firstOrNull())
    }

    fun getCityList(): List<AreaEntity>? = ArrayList(cities)

    fun getCityCount(): Int = cities.size

    fun getCurrentArea(): AreaEntity? = currentAreaLiveData.value

    fun setCurrentArea(area: AreaEntity?) = set(currentAreaLiveData, area)

    /** Adds a picked city (or finds it again) and shows it. */
    fun addCity(area: AreaEntity) {
        val kept = cities.firstOrNull { it.areaFullName == area.areaFullName && !it.isLocation }
        if (kept == null) cities.add(area)
        save(kept ?: area)
    }

    /** The located city replaces the one located before, first in the list. */
    fun addLocationCity(area: AreaEntity) {
        area.isLocation = true
        val old = cities.indexOfFirst { it.isLocation }
        if (old >= 0) area.isDefault = cities.removeAt(old).isDefault
        cities.add(0, area)
        save(area)
    }

    fun deleteCity(area: AreaEntity) {
        cities.remove(area)
        val current = getCurrentArea()
        save(if (current == null || current === area) cities.firstOrNull { it.isDefault } ?: cities.firstOrNull() else current)
    }

    fun setDefaultCity(area: AreaEntity) {
        cities.forEach { it.isDefault = it === area }
        save(getCurrentArea())
    }

    private fun save(current: AreaEntity?) {
        MMKV.defaultMMKV().encode(KEY_CITIES, JsonUtils.toJson(cities))
        publish(current)
    }

    private fun publish(current: AreaEntity?) {
        set(currentAreaLiveData, current)
        set(cityListLiveData, ArrayList(cities))
    }

    private fun <T> set(data: LiveData<T>, value: T) {
        val live = data as MutableLiveData<T>
        if (Looper.myLooper() == Looper.getMainLooper()) live.value = value else live.postValue(value)
    }
}
