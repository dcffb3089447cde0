/*
 * Mutable holder for a body's computed position. Magnitude and angular size start at 0.0 and scale
 * at 100.0 until they are assigned after construction.
 */
package app.weather.astro.riseset

/**
 * 天体位置类型
 */
class BodyPosition constructor(
    var rightAscension: Double,
    var declination: Double,
    var fromPoint: Coordinate,
    var toPoint: Coordinate,
    var midPoint: Coordinate,
    var azimuth: Double,
    var altitude: Double,
    var distance: Double,
    var parallax: Double,
    var semiDiameter: Double,
    spare: Double
) {
    var magnitude: Double = 0.0
    var angularSize: Double = 0.0
    var scale: Double = 100.0
}
