package app.weather.astro

/**
 * 地点：纬度、经度（度，北纬、东经为正）
 */
class GeoLocation(val latitude: Double, val longitude: Double)
