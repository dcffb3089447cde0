package app.weather.astro

/**
 * 天体
 */
enum class CelestialBody { SUN, MOON }
