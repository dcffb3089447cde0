/*
 * Computes one body's position for a given instant and place and packs it into a SunMoonEvent.
 * Latitude and longitude in degrees become radians for JulianDate, whose time pair feeds the three
 * RiseSetSolver calls. The returned angles are treated as radians and converted back to degrees.
 * Distances are scaled from astronomical units to kilometres and to Earth radii.
 */
package app.weather.astro.riseset

import app.weather.astro.CelestialBody
import app.weather.astro.GeoLocation
import app.weather.astro.SunMoonEvent
import app.weather.astro.event.CelestialEventType
import java.util.Calendar

/**
 * 日月东西计算类
 */
object RiseSetCalculator {

    /**
     * 日月东西计算类型
     * @param body CelestialBody 天体类型
     * @param dateTime Calendar 日期
     * @param location GeoLocation 地点
     * @return SunMoonEvent 日月东西计算类型
     */
    @JvmStatic
    fun computeRiseSet(
        body: CelestialBody, dateTime: Calendar, location: GeoLocation
    ): SunMoonEvent {
        val julianDate =
            JulianDate(
                dateTime,
                Math.toRadians(location.latitude),
                Math.toRadians(location.longitude),
                CelestialEventType.RISESET
            )

        val params = RiseSetSolver.bodyParams(body, julianDate.getTimes(), julianDate)
        val position = RiseSetSolver.bodyPosition(body, julianDate.getTimes(), julianDate)
        // This call takes params from the first solver call, so that call must run before this
        // one.
        val refined = RiseSetSolver.refinedPosition(
            julianDate.getTimes(), julianDate, params, true
        )
        val event = SunMoonEvent(
            dateTime.timeInMillis,
            Math.toDegrees(position.rightAscension),
            Math.toDegrees(position.declination)
        )
        event.julianDay = julianDate.julianDay
        event.azimuth = Math.toDegrees(position.azimuth)
        event.altitude = Math.toDegrees(position.altitude)
        event.distance = position.distance
        // 1.49597870691E08: astronomical unit in km, 6378.1366: Earth's equatorial radius in km
        event.distanceEarthRadii =
            position.distance * 1.49597870691E08 / 6378.1366
        event.refinedAzimuth = Math.toDegrees(refined.azimuth)
        event.refinedAltitude = Math.toDegrees(refined.altitude)
        event.refinedDistanceKm = refined.distance * 1.49597870691E08
        // This value is derived from the kilometre value set just above, so these two lines must
        // stay in this order.
        event.refinedDistanceEarthRadii = event.refinedDistanceKm / 6378.1366
        event.magnitude = position.magnitude
        // Dividing by 2π turns radians into fractions of a full turn.
        event.angularSize = position.angularSize / 6.283185307179586
        event.scale = position.scale
        return event
    }
}
