package app.weather.astro

import app.weather.astro.riseset.RiseSetCalculator
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import java.util.Calendar
import java.util.TimeZone

class RiseSetCalculatorTest {
    private val london = GeoLocation(51.5074, -0.1278)

    private fun utc(hour: Int, minute: Int): Calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC")).apply {
        clear()
        set(2024, Calendar.JUNE, 21, hour, minute)
    }

    @Test
    fun sunIsOnTheHorizonAtLondonsMidsummerSunriseAndSunset() {
        // London, 21 June 2024: sunrise 04:43 BST (03:43 UTC), sunset 21:21 BST (20:21 UTC)
        val rise = RiseSetCalculator.computeRiseSet(CelestialBody.SUN, utc(3, 43), london)
        val set = RiseSetCalculator.computeRiseSet(CelestialBody.SUN, utc(20, 21), london)
        // at rise and set the centre is 0.83° below the horizon (refraction and the Sun's radius)
        assertEquals(-0.83, rise.altitude, 0.4)
        assertEquals(-0.83, set.altitude, 0.4)
        assertTrue(rise.azimuth in 45.0..55.0)
        assertTrue(set.azimuth in 305.0..315.0)
        // refraction lifts the seen Sun; the distance is the Earth-Sun distance in AU
        assertTrue(rise.refinedAltitude > rise.altitude)
        assertEquals(1.016, rise.distance, 0.002)
        assertEquals(23455.0 * 1.016, rise.distanceEarthRadii, 50.0)
    }

    @Test
    fun noonSunIsHighAndTheMoonIsNear() {
        val noon = RiseSetCalculator.computeRiseSet(CelestialBody.SUN, utc(12, 2), london)
        // 90° - latitude + solstice declination 23.44°
        assertEquals(61.93, noon.altitude, 0.3)
        assertEquals(23.44, noon.declination, 0.05)
        val moon = RiseSetCalculator.computeRiseSet(CelestialBody.MOON, utc(12, 0), london)
        assertTrue(moon.refinedDistanceKm in 356000.0..407000.0)
    }
}
