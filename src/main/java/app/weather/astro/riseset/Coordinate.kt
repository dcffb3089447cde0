package app.weather.astro.riseset

/**
 * 坐标类型
 */
class Coordinate constructor(
    val value: Double,
    spare1: Double,
    spare2: Double
)
