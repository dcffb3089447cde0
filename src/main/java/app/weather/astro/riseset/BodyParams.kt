package app.weather.astro.riseset

/**
 * 天体参数类型
 */
class BodyParams constructor(
    /**
     * 黄道经度
     */
    val eclipticLongitude: Double,
    /**
     * 黄道纬度
     */
    val eclipticLatitude: Double,
    /**
     * 距离
     */
    val distance: Double,
    /**
     * 赤经
     */
    val rightAscension: Double,
    /**
     * 赤纬
     */
    val declination: Double = 0.0,
    /**
     * 恒星时
     */
    val siderealTime: Double = 0.0
)
