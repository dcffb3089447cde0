/*
 * Handles a request to voice the current city's weather while holding a foreground notification.
 * onStartCommand reads the area's cached weather JSON from MMKV. With data, it posts the weather
 * notification and then either interrupts speech already running and replays, or builds a new
 * TextToSpeech engine handed the speak tasks. Without data, it posts a placeholder notification
 * instead. Both notifications use id 1000, so each replaces the other. The engine and the media
 * player live in AppSettings and are shared across starts.
 */
package com.lanberia.library_weather.nofitication

import android.app.Service
import android.content.Intent
import android.os.IBinder
import android.speech.tts.TextToSpeech
import com.lanberia.library_weather.appwidget.dto.DTOWidgetAndNotificationWeather
import com.lanberia.library_weather.weather.city.db.entity.AreaEntity
import com.tencent.mmkv.MMKV
import app.modules.base.track.TrackEvent
import app.modules.base.track.WidgetVoiceTracker
import com.lanberia.library_base.utils.JsonUtils
import com.app.weather.widget.store.WidgetSaver
import com.app.weather.voice.AppSettings
import com.app.weather.voice.VoiceProgressListener
import com.lanberia.library_weather.weather.city.manager.CityRepository
import app.notification.PlaceholderNotification
import app.notification.WeatherNotification
import app.startup.AppBase

class WeatherTTSpeechService : Service() {
    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        val weatherCityEntity = CityRepository.getCurrentArea()
        // This stays null unless cached weather was found, and it decides below whether the
        // placeholder notification is needed.
        var handled: Unit? = null
        weatherCityEntity?.apply {
            val fullName = areaFullName
            val weatherData: DTOWidgetAndNotificationWeather? = if (fullName != null) {
                // The key is built from the area's full name. For example, "Beijing" gives
                // "Beijing_cache_key_weather_notification_widget".
                val saveKey = "${fullName}_cache_key_weather_notification_widget"
                val jsonString = try {
                    MMKV.defaultMMKV().decodeString(saveKey, null)
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }
                // A missing or empty cache yields no data, so the placeholder path runs.
                if (!jsonString.isNullOrEmpty()) {
                    JsonUtils.fromJson(jsonString, DTOWidgetAndNotificationWeather::class.java)
                } else {
                    null
                }
            } else {
                null
            }

            weatherData?.apply {
                val speakWeatherTask = {
                    startVoiceNotification(this@WeatherTTSpeechService, weatherCityEntity, weatherData)
                    WidgetSaver.save(weatherCityEntity, weatherData)
                }
                val speakWeatherRetryTask = {
                    startVoiceNotification(this@WeatherTTSpeechService, weatherCityEntity, weatherData)
                    WidgetSaver.save(weatherCityEntity, weatherData)
                }
                val context = AppBase.instance
                // If the shared engine is mid-utterance, speech and any playing media are stopped
                // and the retry task runs at once. No new engine is created in this branch.
                if (AppSettings.tts?.isSpeaking == true) {
                    AppSettings.tts?.let {
                        it.stop()
                        AppSettings.mediaPlayer?.let { player ->
                            if (player.isPlaying) {
                                player.stop()
                            }
                        }
                        AppSettings.isSpeaking = false
                        speakWeatherRetryTask()
                    }
                } else {
                    startVoiceNotification(this@WeatherTTSpeechService, weatherCityEntity, weatherData)
                    // voice is read from the cached weather data. When it is null, the
                    // notification is posted but no engine is built or replaced.
                    val voiceToUse = this.voice
                    voiceToUse?.let {
                        // TextToSpeech initialises asynchronously, so the voice is applied in the
                        // init callback with its status. The engine it replaces is shut down.
                        AppSettings.tts?.shutdown()
                        AppSettings.tts = TextToSpeech(context) { status ->
                            AppSettings.applyVoice(
                                voice = it,
                                ttsInitStatus = status,
                            )
                        }
                        AppSettings.tts?.setOnUtteranceProgressListener(
                            VoiceProgressListener(
                                context = context,
                                speakWeatherTask = speakWeatherTask,
                                speakWeatherRetryTask = speakWeatherRetryTask,
                            )
                        )
                    }
                }

                handled = Unit
            }
        }
        // A notification is still posted when no weather is cached, which keeps the service in the
        // foreground. If build returns null, startForeground is skipped.
        if (null == handled) {
            val placeholderNotification = PlaceholderNotification().build(1000)
            placeholderNotification?.let {
                startForeground(1000, placeholderNotification)
            }
        }

        // Tracking does not depend on whether weather was found. Any other action, or a null
        // intent, records nothing.
        when (intent?.action) {
            "action_notification" -> {
                val trackEvent = TrackEvent()
                trackEvent.eventName = "app_notification_voice_click"
                WidgetVoiceTracker.track(trackEvent)
            }
            "action_widget" -> {
                val trackEvent = TrackEvent()
                trackEvent.eventName = "app_widget_voice_click"
                WidgetVoiceTracker.track(trackEvent)
            }
        }

        return super.onStartCommand(intent, flags, startId)
    }

    companion object {
        /**
         * Posts the weather notification under the shared id 1000. A null build result leaves the
         * current foreground notification unchanged.
         */
        private fun startVoiceNotification(
            service: WeatherTTSpeechService,
            weatherCity: AreaEntity,
            weatherData: DTOWidgetAndNotificationWeather,
        ) {
            val notification = WeatherNotification().build(weatherCity, weatherData, 1000)
            notification?.let {
                service.startForeground(1000, notification)
            }
        }
    }
}
