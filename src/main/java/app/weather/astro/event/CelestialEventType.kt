package app.weather.astro.event

/**
 * 天象类型
 */
enum class CelestialEventType { RISESET }
