package com.app.weather.voice

import android.media.MediaPlayer
import android.speech.tts.TextToSpeech

/**
 * The weather voice: the speech engine and whether it is speaking now.
 */
object AppSettings {
    var tts: TextToSpeech? = null
    var isSpeaking = false
    var mediaPlayer: MediaPlayer? = null

    /** The widgets' voice animation follows the one speaking flag. */
    val isVoiceAnimating get() = isSpeaking

    /** Speaks the voice text once the engine has started (status SUCCESS). */
    fun applyVoice(voice: String?, ttsInitStatus: Int) {
        if (ttsInitStatus != TextToSpeech.SUCCESS || voice.isNullOrEmpty()) return
        isSpeaking = tts?.speak(voice, TextToSpeech.QUEUE_FLUSH, null, "weather_voice") == TextToSpeech.SUCCESS
    }
}
