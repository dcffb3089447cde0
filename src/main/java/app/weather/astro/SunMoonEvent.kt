/*
 * Holds the time and equatorial position given at construction. The other fields start at zero
 * until whoever computes them fills them in.
 */
package app.weather.astro

/**
 * 日月位置：时间（毫秒）、赤经与赤纬（度），以及地平位置、距离、星等、视直径
 */
class SunMoonEvent(val time: Long, val rightAscension: Double, val declination: Double) {
    var julianDay = 0.0
    var azimuth = 0.0
    var altitude = 0.0
    /** 距离（天文单位） */
    var distance = 0.0
    var distanceEarthRadii = 0.0
    var refinedAzimuth = 0.0
    var refinedAltitude = 0.0
    var refinedDistanceKm = 0.0
    var refinedDistanceEarthRadii = 0.0
    var magnitude = 0.0
    var angularSize = 0.0
    var scale = 0.0
}
