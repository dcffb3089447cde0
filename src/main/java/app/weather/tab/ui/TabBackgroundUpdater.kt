/*
 * Switches the tab background between a static image and a Lottie animation, based on a stored app
 * style, a weather code and a night flag. The background view caches the last style, code and flag
 * it received, and both branches skip reloading when all three match. The static branch picks one
 * drawable for each code, by day or night. The Lottie branch loads into whichever of two animation
 * views is not visible and leaves the choice of animation to WeatherIconMapper.
 */
package app.weather.tab.ui

import com.lanberia.library_weather.R
import app.ui.weathericon.WeatherIconMapper
import com.airbnb.lottie.LottieAnimationView
import com.lanberia.library_weather.weather.tab.WeatherTabFragment
import com.tencent.mmkv.MMKV

class TabBackgroundUpdater(
    val fragment: WeatherTabFragment
) : (Int, Int) -> Unit {
    override fun invoke(weatherCode: Int, nightFlag: Int) {
        // Nothing happens until the fragment's binding and its background view both exist.
        val fragmentBinding = fragment.binding ?: return
        val bgBackGround = fragmentBinding.weatherTabBg ?: return

        // 背景风格
        val defaultStyle = try {
            "1".toInt()
        } catch (exception: Exception) {
            exception.printStackTrace()
            0
        }
        // Reads the saved style from MMKV under kv_key_app_style, defaulting to 1. Any exception
        // yields 0, which takes the Lottie branch.
        val style = try {
            MMKV.defaultMMKV().decodeInt(
                "kv_key_app_style",
                defaultStyle
            )
        } catch (exception: Exception) {
            exception.printStackTrace()
            0
        }
        // Style 1 uses the static image, and styles 2 and 0 use the Lottie views. Any other value
        // leaves the background as it is.
        when (style) {
            1 -> {
                // Both animations are cancelled before their container is hidden, so they stop
                // playing behind the static image.
                bgBackGround.binding?.lottieBg1?.cancelAnimation()
                bgBackGround.binding?.lottieBg2?.cancelAnimation()
                bgBackGround.binding?.relLottieBg?.setVisibility(android.view.View.GONE)
                bgBackGround.binding?.imgWeatherBg?.setVisibility(android.view.View.VISIBLE)
                // The cache is written before the image loads. If loading throws, the same inputs
                // are skipped on the next call rather than retried.
                if (bgBackGround.style != style || bgBackGround.weatherCode != weatherCode || bgBackGround.nightFlag != nightFlag) {
                    bgBackGround.style = style
                    bgBackGround.weatherCode = weatherCode
                    bgBackGround.nightFlag = nightFlag
                    val bgImage = bgBackGround.binding?.imgWeatherBg
                    try {
                        // A missing image view makes this throw. The catch below prints the trace,
                        // and the previous image stays in place.
                        bgImage!!.setImageResource(
                            when (weatherCode) {
                                // Only a nightFlag of exactly 1 selects a night drawable; 0, 2 or
                                // any other value gives the day one.
                                0, 1 -> if (nightFlag == 1) {
                                    R.drawable.w_bg_b_clear_night
                                } else {
                                    R.drawable.w_bg_b_clear_day
                                }
                                3, 4 -> if (nightFlag == 1) {
                                    R.drawable.w_bg_b_cloudy_night
                                } else {
                                    R.drawable.w_bg_b_cloudy_day
                                }
                                5 -> if (nightFlag == 1) {
                                    R.drawable.w_bg_b_shade_night
                                } else {
                                    R.drawable.w_bg_b_shade_day
                                }
                                9 -> if (nightFlag == 1) {
                                    R.drawable.w_bg_b_light_rain_night
                                } else {
                                    R.drawable.w_bg_b_light_rain_day
                                }
                                10 -> if (nightFlag == 1) {
                                    R.drawable.w_bg_b_moderate_rain_night
                                } else {
                                    R.drawable.w_bg_b_moderate_rain_day
                                }
                                11 -> if (nightFlag == 1) {
                                    R.drawable.w_bg_b_heavy_rain_night
                                } else {
                                    R.drawable.w_bg_b_heavy_rain_day
                                }
                                12 -> if (nightFlag == 1) {
                                    R.drawable.w_bg_b_storm_rain_night
                                } else {
                                    R.drawable.w_bg_b_storm_rain_day
                                }
                                15 -> if (nightFlag == 1) {
                                    R.drawable.w_bg_b_light_snow_night
                                } else {
                                    R.drawable.w_bg_b_light_snow_day
                                }
                                16 -> if (nightFlag == 1) {
                                    R.drawable.w_bg_b_moderate_snow_night
                                } else {
                                    R.drawable.w_bg_b_moderate_snow_day
                                }
                                17 -> if (nightFlag == 1) {
                                    R.drawable.w_bg_b_heavy_snow_night
                                } else {
                                    R.drawable.w_bg_b_heavy_snow_day
                                }
                                18 -> if (nightFlag == 1) {
                                    R.drawable.w_bg_b_storm_snow_night
                                } else {
                                    R.drawable.w_bg_b_storm_snow_day
                                }
                                19 -> if (nightFlag == 1) {
                                    R.drawable.w_bg_b_dust_night
                                } else {
                                    R.drawable.w_bg_b_dust_day
                                }
                                20 -> if (nightFlag == 1) {
                                    R.drawable.w_bg_b_sand_night
                                } else {
                                    R.drawable.w_bg_b_sand_day
                                }
                                22 -> if (nightFlag == 1) {
                                    R.drawable.w_bg_b_fog_night
                                } else {
                                    R.drawable.w_bg_b_fog_day
                                }
                                24 -> if (nightFlag == 1) {
                                    R.drawable.w_bg_b_wind_night
                                } else {
                                    R.drawable.w_bg_b_wind_day
                                }
                                25 -> if (nightFlag == 1) {
                                    R.drawable.w_bg_b_light_haze_night
                                } else {
                                    R.drawable.w_bg_b_light_haze_day
                                }
                                26 -> if (nightFlag == 1) {
                                    R.drawable.w_bg_b_moderate_haze_night
                                } else {
                                    R.drawable.w_bg_b_moderate_haze_day
                                }
                                27 -> if (nightFlag == 1) {
                                    R.drawable.w_bg_b_heavy_haze_night
                                } else {
                                    R.drawable.w_bg_b_heavy_haze_day
                                }
                                else -> if (nightFlag == 1) {
                                    R.drawable.w_bg_b_clear_night
                                } else {
                                    R.drawable.w_bg_b_clear_day
                                }
                            }
                        )
                    } catch (exception: Exception) {
                        exception.printStackTrace()
                    }
                }
            }
            2, 0 -> {
                // The Lottie container is shown on every call, even when the cached inputs match
                // and nothing is reloaded.
                bgBackGround.binding?.relLottieBg?.setVisibility(android.view.View.VISIBLE)
                if (bgBackGround.style != style || bgBackGround.weatherCode != weatherCode || bgBackGround.nightFlag != nightFlag) {
                    // This is the same cache update as in the static branch, and it is also
                    // written before the animation is applied.
                    bgBackGround.style = style
                    bgBackGround.weatherCode = weatherCode
                    bgBackGround.nightFlag = nightFlag
                    var lottieToUse: LottieAnimationView? = null
                    // A null binding makes both checks false, so lottieToUse stays null.
                    val isOneVisible = bgBackGround.binding?.lottieBg1?.visibility == android.view.View.VISIBLE
                    val isTwoVisible = bgBackGround.binding?.lottieBg2?.visibility == android.view.View.VISIBLE

                    // If lottieBg1 is showing, the new animation goes to lottieBg2, and the
                    // reverse. If neither is visible, null is passed. This code does not change
                    // either view's visibility itself.
                    if (isOneVisible) {
                        lottieToUse = bgBackGround.binding?.lottieBg2
                    } else if (isTwoVisible) {
                        lottieToUse = bgBackGround.binding?.lottieBg1
                    }
                    WeatherIconMapper.applyBackground(
                        lottieToUse,
                        weatherCode,
                        if (nightFlag == 1) true else false
                    )
                }
            }
        }
    }
}
