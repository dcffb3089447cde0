package app.weather.astro.riseset

import app.weather.astro.CelestialBody
import kotlin.math.PI
import kotlin.math.abs
import kotlin.math.asin
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.floor
import kotlin.math.sin
import kotlin.math.tan

/**
 * Sun and Moon positions after the low-precision series of Meeus, Astronomical Algorithms
 * (ch. 25 and 47): ecliptic and equatorial coordinates, the horizontal position for the place, and
 * the rise, transit and set of the local day. Angles are radians, distances astronomical units.
 */
object RiseSetSolver {
    private const val AU_KM = 1.49597870691E08
    private const val EARTH_RADIUS_KM = 6378.1366
    private const val RAD = PI / 180.0

    class RefinedPosition(val azimuth: Double, val altitude: Double, val distance: Double)

    /**
     * times: the Julian day (UT) and the Julian centuries (TT) since J2000, as JulianDate gives them.
     */
    fun bodyParams(body: CelestialBody, times: DoubleArray, julianDate: JulianDate): BodyParams {
        val t = times[1]
        val ecliptic = if (body == CelestialBody.SUN) sunEcliptic(t) else moonEcliptic(t)
        val lon = ecliptic[0]
        val lat = ecliptic[1]
        val eps = (23.439291 - 0.0130042 * t) * RAD
        val ra = normalize(atan2(sin(lon) * cos(eps) - tan(lat) * sin(eps), cos(lon)))
        val dec = asin(sin(lat) * cos(eps) + cos(lat) * sin(eps) * sin(lon))
        val gmst = (280.46061837 + 360.98564736629 * (times[0] - 2451545.0) + 0.000387933 * t * t) * RAD
        return BodyParams(lon, lat, ecliptic[2], ra, dec, normalize(gmst + julianDate.longitude))
    }

    fun bodyPosition(body: CelestialBody, times: DoubleArray, julianDate: JulianDate): BodyPosition {
        val params = bodyParams(body, times, julianDate)
        val horizontal = horizontal(params, julianDate.latitude)
        val distanceKm = params.distance * AU_KM
        val parallax = asin(EARTH_RADIUS_KM / distanceKm)
        val semiDiameter = asin((if (body == CelestialBody.SUN) 696000.0 else 1737.4) / distanceKm)
        // rise/set: the upper limb on the horizon with refraction; the Moon's parallax lifts it
        val h0 = if (body == CelestialBody.SUN) -0.8333 * RAD else 0.7275 * parallax - 0.5667 * RAD
        val events = dayEvents(body, julianDate, times[0], h0)
        val position = BodyPosition(
            params.rightAscension, params.declination, events[0], events[2], events[1],
            horizontal[0], horizontal[1], params.distance, parallax, semiDiameter, 0.0
        )
        position.angularSize = 2 * semiDiameter
        position.magnitude = if (body == CelestialBody.SUN) -26.74 else moonMagnitude(params, times)
        return position
    }

    /**
     * The horizontal position seen from the place: with topocentric, corrected for parallax and
     * atmospheric refraction.
     */
    fun refinedPosition(times: DoubleArray, julianDate: JulianDate, params: BodyParams, topocentric: Boolean): RefinedPosition {
        val horizontal = horizontal(params, julianDate.latitude)
        var altitude = horizontal[1]
        var distance = params.distance
        if (topocentric) {
            val ratio = EARTH_RADIUS_KM / (params.distance * AU_KM)
            altitude -= asin(ratio) * cos(altitude)
            distance -= ratio * params.distance * sin(altitude)
            val degrees = altitude / RAD
            if (degrees > -1.0) {
                altitude += 1.02 / tan((degrees + 10.3 / (degrees + 5.11)) * RAD) / 60.0 * RAD
            }
        }
        return RefinedPosition(horizontal[0], altitude, distance)
    }

    /** Ecliptic longitude, latitude (radians) and distance (AU) of the Sun. */
    private fun sunEcliptic(t: Double): DoubleArray {
        val l0 = 280.46646 + 36000.76983 * t
        val m = (357.52911 + 35999.05029 * t) * RAD
        val e = 0.016708634 - 0.000042037 * t
        val c = (1.914602 - 0.004817 * t) * sin(m) + (0.019993 - 0.000101 * t) * sin(2 * m) + 0.000289 * sin(3 * m)
        val nu = m + c * RAD
        val r = 1.000001018 * (1 - e * e) / (1 + e * cos(nu))
        val lon = l0 + c - 0.00569 - 0.00478 * sin((125.04 - 1934.136 * t) * RAD)
        return doubleArrayOf(normalize(lon * RAD), 0.0, r)
    }

    /** Ecliptic longitude, latitude (radians) and distance (AU) of the Moon, main periodic terms. */
    private fun moonEcliptic(t: Double): DoubleArray {
        val lp = 218.3164477 + 481267.88123421 * t
        val d = (297.8501921 + 445267.1114034 * t) * RAD
        val m = (357.5291092 + 35999.0502909 * t) * RAD
        val mp = (134.9633964 + 477198.8675055 * t) * RAD
        val f = (93.2720950 + 483202.0175233 * t) * RAD
        val lon = lp + 6.288774 * sin(mp) + 1.274027 * sin(2 * d - mp) + 0.658314 * sin(2 * d) +
            0.213618 * sin(2 * mp) - 0.185116 * sin(m) - 0.114332 * sin(2 * f) +
            0.058793 * sin(2 * d - 2 * mp) + 0.057066 * sin(2 * d - m - mp) + 0.053322 * sin(2 * d + mp) +
            0.045758 * sin(2 * d - m) - 0.040923 * sin(m - mp) - 0.034720 * sin(d) - 0.030383 * sin(m + mp)
        val lat = 5.128122 * sin(f) + 0.280602 * sin(mp + f) + 0.277693 * sin(mp - f) +
            0.173237 * sin(2 * d - f) + 0.055413 * sin(2 * d - mp + f) + 0.046271 * sin(2 * d - mp - f)
        val km = 385000.56 - 20905.355 * cos(mp) - 3699.111 * cos(2 * d - mp) - 2955.968 * cos(2 * d) -
            569.925 * cos(2 * mp) + 48.888 * cos(m) - 3.149 * cos(2 * f) + 246.158 * cos(2 * d - 2 * mp) -
            152.138 * cos(2 * d - m - mp) - 170.733 * cos(2 * d + mp) - 204.586 * cos(2 * d - m) -
            129.620 * cos(m - mp) + 108.743 * cos(d) + 104.755 * cos(m + mp)
        return doubleArrayOf(normalize(lon * RAD), lat * RAD, km / AU_KM)
    }

    /** Azimuth (from north, eastward) and altitude. */
    private fun horizontal(params: BodyParams, latitude: Double): DoubleArray {
        val h = params.siderealTime - params.rightAscension
        val altitude = asin(sin(latitude) * sin(params.declination) + cos(latitude) * cos(params.declination) * cos(h))
        val azimuth = atan2(sin(h), cos(h) * sin(latitude) - tan(params.declination) * cos(latitude)) + PI
        return doubleArrayOf(normalize(azimuth), altitude)
    }

    /** The phase angle from the elongation, and the Moon's visual magnitude at it. */
    private fun moonMagnitude(moon: BodyParams, times: DoubleArray): Double {
        val sun = sunEcliptic(times[1])
        val elongation = acosSafe(cos(moon.eclipticLatitude) * cos(moon.eclipticLongitude - sun[0]))
        val phase = atan2(sun[2] * sin(elongation), moon.distance - sun[2] * cos(elongation)) / RAD
        return -12.73 + 0.026 * abs(phase) + 4e-9 * phase * phase * phase * phase
    }

    /**
     * Rise, transit and set of the local day around the Julian day: hourly steps from local
     * midnight, each crossing refined by bisection. A Coordinate holds the event's Julian day (NaN
     * when there is none that day), its azimuth and altitude.
     */
    private fun dayEvents(body: CelestialBody, julianDate: JulianDate, jd: Double, h0: Double): Array<Coordinate> {
        val dayShift = julianDate.longitude / (2 * PI)
        val start = floor(jd + 0.5 + dayShift) - 0.5 - dayShift
        val altitude = { at: Double -> horizontal(bodyParams(body, julianDate.timesAt(at), julianDate), julianDate.latitude)[1] - h0 }
        val hourAngle = { at: Double ->
            val params = bodyParams(body, julianDate.timesAt(at), julianDate)
            normalize(params.siderealTime - params.rightAscension + PI) - PI
        }
        var rise = Double.NaN
        var set = Double.NaN
        var transit = Double.NaN
        for (hour in 0 until 24) {
            val a = start + hour / 24.0
            val b = a + 1 / 24.0
            val altA = altitude(a)
            val altB = altitude(b)
            if (rise.isNaN() && altA < 0 && altB >= 0) rise = bisect(a, b, altitude)
            if (set.isNaN() && altA >= 0 && altB < 0) set = bisect(a, b, altitude)
            val hA = hourAngle(a)
            val hB = hourAngle(b)
            if (transit.isNaN() && hA < 0 && hB >= 0 && hB - hA < PI) transit = bisect(a, b, hourAngle)
        }
        return arrayOf(rise, transit, set).map { at ->
            if (at.isNaN()) {
                Coordinate(Double.NaN, Double.NaN, Double.NaN)
            } else {
                val horizontal = horizontal(bodyParams(body, julianDate.timesAt(at), julianDate), julianDate.latitude)
                Coordinate(at, horizontal[0], horizontal[1])
            }
        }.toTypedArray()
    }

    private fun bisect(from: Double, to: Double, f: (Double) -> Double): Double {
        var a = from
        var b = to
        val rising = f(a) < 0
        repeat(30) {
            val mid = (a + b) / 2
            if ((f(mid) < 0) == rising) a = mid else b = mid
        }
        return (a + b) / 2
    }

    private fun acosSafe(x: Double) = kotlin.math.acos(x.coerceIn(-1.0, 1.0))

    private fun normalize(angle: Double): Double {
        val turn = 2 * PI
        return ((angle % turn) + turn) % turn
    }
}
