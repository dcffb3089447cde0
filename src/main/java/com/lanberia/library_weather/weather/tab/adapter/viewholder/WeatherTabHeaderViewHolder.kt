/*
 * Binds the header card of the weather detail page from a BaseWeatherTabModel's dtoWeather. It
 * fills a minute-level precipitation chart with a looping rain or snow animation, real-time
 * conditions, today and tomorrow summaries, warnings or a member guide, the lunar date and an ad
 * slot. Each section is null-checked on its own, so a missing part either hides its layout or
 * leaves earlier values in place. Click listeners are reattached on every bind and route to the
 * private open helpers, which start activities and add FLAG_ACTIVITY_NEW_TASK when the context is
 * not an Activity. The holder keeps one VoicePlayer and one lazily created AdManager, and both are
 * reused across binds.
 */
package com.lanberia.library_weather.weather.tab.adapter.viewholder

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.airbnb.lottie.LottieDrawable
import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.Glide
import com.lanberia.library_weather.databinding.ViewHolderWeatherTabHeaderBinding
import com.lanberia.library_weather.weather.aqi.AqiActivity
import com.lanberia.library_weather.weather.fifteen.FifteenWeatherActivity
import com.lanberia.library_weather.weather.tab.RainWarningActivity
import com.lanberia.library_weather.weather.tab.adapter.model.BaseWeatherTabModel
import com.lanberia.library_weather.ad.callback.impl.DefaultAdListener
import com.lanberia.library_ad.core.AdManager
import com.lanberia.library_ad.core.AdRequest
import com.lanberia.library_base.user.UserManager
import app.startup.AppBase
import app.core.base.image.ImageLoader
import com.lanberia.library_weather.R
import app.common.weather.config.FeatureFlags as AccessChecker
import app.common.weather.config.FeatureKey as AccessLevel
import lib.core.weather.voice.VoicePlayer
import app.time.date.utils.DateUtils
import common.lib.android.utils.WeatherIconMapper
import java.util.Date

/**
 * 天气详情页-头部视图
 *
 */
class WeatherTabHeaderViewHolder(val binding: ViewHolderWeatherTabHeaderBinding) :
    BaseWeatherTabViewHolder(binding.root) {
    /**
     * The player's listener swaps the voice icon: an animated drawable while playing, and the
     * static icon after it stops.
     */
    private val voicePlayer: VoicePlayer = VoicePlayer(object : VoicePlayer.Listener {
        override fun onStart() {
            binding.imgVoice.let { imageView ->
                var canDealImage = imageView.context != null
                // Glide.with on a destroyed Activity throws, so loading is skipped when the
                // hosting Activity is destroyed or finishing.
                if (canDealImage && imageView.context is Activity) {
                    val isVoiceActDestroyed =
                        (imageView.context as Activity).isDestroyed || (imageView.context as Activity).isFinishing
                    canDealImage = !isVoiceActDestroyed
                }

                if (canDealImage) {
                    // Any exception from Glide is only printed, so a failed load leaves the
                    // previous icon showing.
                    try {
                        Glide.with(imageView.context)
                            .load(R.drawable.ic_voice_playing)
                            .into(imageView)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                }
            }
        }

        override fun onStop() {
            // Setting a plain resource replaces the Glide-loaded playing drawable.
            binding.imgVoice.setImageResource(R.drawable.ic_voice_play)
        }
    })

    /**
     * 打开十五日天气页(今天)
     */
    private fun openFifteenToday(v: View) {
        // The date is passed as month/day text, for example "03/31", under the "arg_date" extra;
        // "arg_is_fish" is always false here.
        val timeStamp = System.currentTimeMillis()
        val mmdd = DateUtils.format(Date(timeStamp), "MM/dd")
        itemView.context?.apply {
            val intent = Intent(this, FifteenWeatherActivity::class.java)
            intent.putExtra("arg_is_fish", false)
            intent.putExtra("arg_date", mmdd)
            if (this !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            startActivity(intent)
        }
    }

    /**
     * 打开十五日天气页(明天)
     */
    private fun openFifteenTomorrow(v: View) {
        // 86400000 ms is 24 hours, so a call made on 03/31 passes "04/01".
        val timeStamp = System.currentTimeMillis() + 86400000
        val mmdd = DateUtils.format(Date(timeStamp), "MM/dd")
        itemView.context?.apply {
            val intent = Intent(this, FifteenWeatherActivity::class.java)
            intent.putExtra("arg_is_fish", false)
            intent.putExtra("arg_date", mmdd)
            if (this !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            startActivity(intent)
        }
    }


    /**
     * 雨雪预警页面
     *
     * @param v
     */
    private fun openRainWarning(v: View) {
        itemView.context?.apply {
            val intent = Intent(this, RainWarningActivity::class.java)
            if (this !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            startActivity(intent)
        }
    }

    /**
     * Same target and flags as openRainWarning; the minute-precipitation layout uses this entry
     * point.
     */
    private fun openRainWarningFromWarning(v: View) {
        itemView.context?.apply {
            val intent = Intent(this, RainWarningActivity::class.java)
            if (this !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            startActivity(intent)
        }
    }

    /**
     * aqi 页面
     *
     * @param v
     */
    private fun openAqi(v: View) {
        itemView.context?.apply {
            val intent = Intent(this, AqiActivity::class.java)
            if (this !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            startActivity(intent)
        }
    }


    /**
     * 播放天气语音
     *
     * @param v
     */
    private fun playVoice(model: BaseWeatherTabModel?, v: View) {
        // Nothing plays when the model, dtoWeather or voice is null.
        model?.dtoWeather?.voice?.apply {
            voicePlayer.play(itemView.context, this)
        }
    }


    /**
     * 会员页面：未登录时先登录
     *
     * @param v
     */
    private fun openVipPage(v: View) {
        // A user who is not logged in is sent to login first, a logged-in non-VIP user is routed
        // to "/vip/vip", and a VIP user gets no action.
        if (!UserManager.isLogin()) {
            UserManager.login()
        } else {
            if (!UserManager.isVip()) {
                ARouter.getInstance().build("/vip/vip").navigation()
            }
        }
    }

    override fun bind(item: Any?, position: Int) {
        val model = item as BaseWeatherTabModel?
        // 分钟级降水
        model?.dtoWeather?.let { dtoWeather ->
            dtoWeather.weatherMinute?.let { minute ->
                binding.rainMinuteLayout.visibility = View.VISIBLE
                binding.tvRainMinuteDesc.isSelected = true
                // averageRainList gets one entry per range item (its min), while intensityList
                // only gets the non-null descriptions.
                val intensityList = mutableListOf<String>()
                val averageRainList = mutableListOf<Float>()
                minute.range?.let {
                    it.forEach { r ->
                        r.desc?.let { d ->
                            intensityList.add(d)
                        }
                        averageRainList.add(r.min)
                    }
                }
                // The chart receives the raw precipitation series, null for the second argument,
                // and the per-range minimums.
                binding.rainMinuteChart.setRainData(minute.precipitation, null, averageRainList)
                binding.tvRainMinuteDesc.text = minute.description

                // The snow or rain animation is picked by isSnow and loops without end; load
                // failures go to the matching empty handler below.
                if (minute.isSnow) {
                    binding.lottieRainWarning.apply {
                        setAnimation("snow_warning.zip")
                        setFailureListener { e -> onSnowAnimationFailed(e) }
                        repeatCount = LottieDrawable.INFINITE
                        playAnimation()
                    }
                } else {
                    binding.lottieRainWarning.apply {
                        setAnimation("rain_warning.zip")
                        setFailureListener { e -> onRainAnimationFailed(e) }
                        repeatCount = LottieDrawable.INFINITE
                        playAnimation()
                    }
                }
            } ?: run {
                // With no minute data, the whole precipitation block is hidden.
                binding.rainMinuteLayout.visibility = View.GONE
            }
            dtoWeather.weatherRealTime?.let { weather ->
                binding.tvRainWarning.text = weather.rainWarning
                binding.tvRainWarning.isSelected = true
                // The rain-warning banner shows only when the warning text is non-empty and there
                // is no minute data, so this block never shows it alongside the minute layout. For
                // example, a warning with minute data present stays GONE.
                when {
                    weather.rainWarning.isNullOrEmpty() -> binding.rainWarningLayout.visibility = View.GONE
                    dtoWeather.weatherMinute == null -> binding.rainWarningLayout.visibility = View.VISIBLE
                    else -> binding.rainWarningLayout.visibility = View.GONE
                }
            }
        }

        // Listeners are set on every bind, replacing the ones from any earlier item.
        binding.rainWarningLayout.setOnClickListener { openRainWarning(it) }
        binding.rainMinuteLayout.setOnClickListener {
            openRainWarningFromWarning(it)
        }

        // 实时天气
        model?.dtoWeather?.weatherRealTime?.let { real ->
            binding.tvTemperature.text = real.temperature.toInt().toString()
            binding.tvWeatherText.text = real.weatherText
            // Each wind part is skipped when null or empty; with only a speed, just the speed is
            // shown, and with neither, the label is cleared.
            val windDescBuilder = StringBuilder()
            if (!real.windDirection.isNullOrEmpty()) {
                windDescBuilder.append(real.windDirection).append("风 ")
            }
            if (!real.windSpeed.isNullOrEmpty()) {
                windDescBuilder.append(real.windSpeed)
            }
            binding.tvWind.text = windDescBuilder.toString()
            val aqiLevelValue = real.aqi
            // 16dp 圆角换算为像素，取不到屏幕密度时按 3 倍计算
            val cornerDp = 16f
            var cornerPx = 0f
            if (cornerDp != 0f) {
                val resources = AppBase.instance?.resources
                cornerPx = if (resources != null) {
                    val density = resources.displayMetrics.density
                    if (density == 0f) cornerDp * 3.0f + 0.5f else density * cornerDp + 0.5f
                } else {
                    cornerDp * 3.0f + 0.5f
                }
            }
            // The AQI chip background is chosen from the AQI value and drawn with the computed
            // corner radius.
            binding.tvAqi.background = WeatherIconMapper.getAqiBackgroundWithRadius(
                aqiLevelValue,
                cornerPx
            )
            val aqiDescBuilder = StringBuilder()
            // The AQI text is followed by a space and the truncated AQI value, so 75.6 appears as
            // "75".
            aqiDescBuilder.append(real.aqiText).append(" ").append(real.aqi.toInt())
            binding.tvAqi.text = aqiDescBuilder.toString()

            binding.tvSomatosensory.text = "体感 ${real.somatosensory}"
            // "湿度 7%"
            binding.tvHumidity.text = "湿度 ${(real.humidity * 100).toInt()}%"
        }

        // 打开AQI页面
        binding.tvAqi.setOnClickListener { openAqi(it) }
        // 播放声音
        binding.imgVoice.setOnClickListener { playVoice(model, it) }

        // 近期天气
        model?.dtoWeather?.apply {
            // Copying the property into a local lets the null check smart-cast it for the else
            // branch.
            val weatherToday = weatherToday
            // With no data for the day, the placeholders are set and the AQI label is cleared.
            if (weatherToday == null) {
                binding.tvTodayTemp.text = "- ~ -"
                binding.tvTodayWeather.text = ""
                binding.tvTodayAqi.text = ""
                binding.tvTodayAqi.background = null
            } else {
                // Low and high are truncated and joined, so 12.7 and 20.2 give "12~20°".
                val temperatureRangeStr = "${weatherToday.tempLow.toInt()}~${weatherToday.tempHigh.toInt()}°"
                binding.tvTodayTemp.text = temperatureRangeStr
                binding.tvTodayWeather.text = weatherToday.weatherText
                binding.tvTodayAqi.text = weatherToday.aqiText
                binding.tvTodayAqi.background =
                    WeatherIconMapper.getAqiBackground(weatherToday.aqi)
            }
            val weatherTomorrow = weatherTomorrow
            // Tomorrow gets the same placeholder text and cleared AQI label as today when its data
            // is null.
            if (weatherTomorrow == null) {
                binding.tvTomorrowTemp.text = "- ~ -"
                binding.tvTomorrowWeather.text = ""
                binding.tvTomorrowAqi.text = ""
                binding.tvTomorrowAqi.background = null
            } else {
                val temperatureRangeStr = "${weatherTomorrow.tempLow.toInt()}~${weatherTomorrow.tempHigh.toInt()}°"
                binding.tvTomorrowTemp.text = temperatureRangeStr
                binding.tvTomorrowWeather.text = weatherTomorrow.weatherText
                binding.tvTomorrowAqi.text = weatherTomorrow.aqiText
                binding.tvTomorrowAqi.background =
                    WeatherIconMapper.getAqiBackground(weatherTomorrow.aqi)
            }
        }

        // 打开十五日天气
        binding.todayLayout.setOnClickListener { openFifteenToday(it) }
        binding.tomorrowLayout.setOnClickListener { openFifteenTomorrow(it) }

        // The member guide is gated on the USER feature key.
        val vipLevel = AccessLevel.USER
        // 预警与会员引导
        model?.dtoWeather?.apply {
            // Warnings take precedence: a non-empty list shows the warning view and hides the
            // guide. Otherwise the guide shows only for a non-VIP user when the feature check
            // passes.
            if (!warnings.isNullOrEmpty()) {
                binding.warningView.visibility = View.VISIBLE
                binding.warningView.setWarnings(warnings)
                binding.vipGuideLayout.visibility = View.GONE
            } else {
                binding.warningView.visibility = View.GONE
                if (!UserManager.isVip() && AccessChecker.isEnabled(vipLevel)) {
                    binding.vipGuideLayout.visibility = View.VISIBLE
                } else {
                    binding.vipGuideLayout.visibility = View.GONE
                }
            }
            // Repeats the same visibility decision and also loads the animated guide image into
            // imgVipGuide when the guide is shown.
            if (!warnings.isNullOrEmpty()) {
                binding.warningView.visibility = View.VISIBLE
                binding.warningView.setWarnings(warnings)
                binding.vipGuideLayout.visibility = View.GONE
            } else {
                binding.warningView.visibility = View.GONE
                if (!UserManager.isVip() && AccessChecker.isEnabled(vipLevel)) {
                    binding.vipGuideLayout.visibility = View.VISIBLE
                    ImageLoader.load(
                        binding.imgVipGuide,
                        R.drawable.gif_vip_guide
                    )
                } else {
                    binding.vipGuideLayout.visibility = View.GONE
                }
            }

        }
        binding.vipGuideLayout.setOnClickListener { openVipPage(it) }


        // 日历
        model?.dtoWeather?.apply {
            almanacInfo?.apply {
                // Year and month are joined with a space, and either is omitted when empty. With
                // no almanacInfo, tvLunar keeps its previous text.
                val lunarBuilder = StringBuilder()
                if (!lunarYear.isNullOrEmpty()) {
                    lunarBuilder.append(lunarYear).append(" ")
                }
                if (!lunarMonth.isNullOrEmpty()) {
                    lunarBuilder.append(lunarMonth)
                }
                binding.tvLunar.text = lunarBuilder.toString()
            }
        }

        // 广告
        if (adHelper == null) {
            adHelper = AdManager()
        }
        // The cast requires the item view's context to be a FragmentActivity or null; any other
        // context type throws here.
        adHelper?.loadAd(itemView.context as FragmentActivity?, AdRequest().apply {
            templateId = ""
            container = binding.adContainer
        }, object : DefaultAdListener() {})

    }

    private fun onRainAnimationFailed(throwable: Throwable?) {
    }

    private fun onSnowAnimationFailed(throwable: Throwable?) {
    }

    /**
     * Null until the first bind creates it, then shared by all later binds of this holder.
     */
    private var adHelper: AdManager? = null
}
