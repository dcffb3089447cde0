/*
 * Toggles text-to-speech playback of a voice text. The engine and the speaking flag live in
 * AppSettings, so they outlive any one VoicePlayer. A call while speaking stops the engine and
 * reports onStop. Otherwise the previous engine is shut down, a new one is built, and
 * AppSettings.applyVoice receives the text together with the init status. Listener calls are
 * posted to the main thread.
 */
package lib.core.weather.voice

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.speech.tts.TextToSpeech
import android.speech.tts.UtteranceProgressListener
import com.app.weather.voice.AppSettings

/**
 * Speaks a weather voice text; a second play while speaking stops it. The listener hears when
 * speaking starts and stops.
 */
class VoicePlayer(private val listener: Listener) {
    interface Listener {
        fun onStart()
        fun onStop()
    }

    fun play(context: Context, voice: String) {
        if (AppSettings.isSpeaking) {
            AppSettings.tts?.stop()
            AppSettings.isSpeaking = false
            listener.onStop()
            return
        }
        val main = Handler(Looper.getMainLooper())
        AppSettings.tts?.shutdown()
        val tts = TextToSpeech(context.applicationContext) { status ->
            main.post {
                AppSettings.applyVoice(voice, status)
                // onStart fires only if isSpeaking is true once applyVoice has run.
                if (AppSettings.isSpeaking) listener.onStart()
            }
        }
        tts.setOnUtteranceProgressListener(object : UtteranceProgressListener() {
            override fun onStart(utteranceId: String?) {}

            override fun onDone(utteranceId: String?) {
                // Utterance callbacks may arrive on a synthesis thread. The flag is cleared there,
                // and only the listener call is posted to the main thread.
                AppSettings.isSpeaking = false
                main.post { listener.onStop() }
            }

            @Deprecated("old callback")
            override fun onError(utteranceId: String?) = onDone(utteranceId)
        })
        AppSettings.tts = tts
    }
}
