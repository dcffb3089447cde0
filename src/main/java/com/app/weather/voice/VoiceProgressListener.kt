/*
 * Keeps the shared AppSettings.isSpeaking flag in step with a text-to-speech utterance and posts
 * one task to the main thread at its start and another at its end; an error is handled exactly
 * like an end.
 */
package com.app.weather.voice

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.speech.tts.UtteranceProgressListener

/** Follows the spoken weather: the notification is rebuilt when speech starts and when it ends. */
class VoiceProgressListener(
    private val context: Context?,
    private val speakWeatherTask: () -> Unit,
    private val speakWeatherRetryTask: () -> Unit,
) : UtteranceProgressListener() {
    /**
     * With no context the process's main looper is used, so in either case both tasks run on the
     * main thread.
     */
    private val main = Handler(context?.mainLooper ?: Looper.getMainLooper())

    override fun onStart(utteranceId: String?) {
        AppSettings.isSpeaking = true
        main.post(speakWeatherTask)
    }

    override fun onDone(utteranceId: String?) {
        AppSettings.isSpeaking = false
        main.post(speakWeatherRetryTask)
    }

    @Deprecated("Deprecated in Java")
    override fun onError(utteranceId: String?) = onDone(utteranceId)
}
