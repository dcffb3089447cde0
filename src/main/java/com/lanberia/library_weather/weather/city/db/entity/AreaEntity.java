package com.lanberia.library_weather.weather.city.db.entity;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * A city the user keeps: picked from the city list or located. areaFullName names it uniquely and
 * keys its cached weather.
 */
public class AreaEntity implements Serializable {
    public String areaId;
    public String areaName;
    public String areaFullName;
    public String city;
    public String direction;
    public double latitude;
    public double longitude;
    public boolean isLocation;
    public boolean isDefault;

    public String getAreaName() {
        return areaName;
    }

    public String getAreaFullName() {
        return areaFullName;
    }

    public boolean isLocationCity() {
        return isLocation;
    }

    /**
     * The query fields of a weather request for this city.
     */
    public Map<String, String> convertHttpMap() {
        Map<String, String> map = new HashMap<>();
        if (areaId != null) {
            map.put("area_id", areaId);
        }
        map.put("area_name", areaName == null ? "" : areaName);
        map.put("area_full_name", areaFullName == null ? "" : areaFullName);
        if (isLocation) {
            map.put("lat", String.valueOf(latitude));
            map.put("lon", String.valueOf(longitude));
        }
        return map;
    }
}
