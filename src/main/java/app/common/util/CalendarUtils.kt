package app.common.util

object CalendarUtils {
    /**
     * a * b * c + d, as the deltaT polynomials are written.
     */
    @JvmStatic
    fun mulAdd(a: Double, b: Double, c: Double, d: Double): Double = a * b * c + d
}
