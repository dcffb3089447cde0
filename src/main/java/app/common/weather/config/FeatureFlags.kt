package app.common.weather.config

/**
 * Which optional features this build offers: every one.
 */
object FeatureFlags {
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun isEnabled(key: FeatureKey): Boolean = true
}
