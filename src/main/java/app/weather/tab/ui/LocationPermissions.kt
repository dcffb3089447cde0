/*
 * Holds the fine-location permission list, exposed to Java as a plain static field.
 */
package app.weather.tab.ui

object LocationPermissions {
    @JvmField
    val permissions: Array<String> = arrayOf("android.permission.ACCESS_FINE_LOCATION")
}
