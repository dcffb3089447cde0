package com.lanberia.library_base.encrypt

import android.util.Base64

/**
 * The request-payload encoding the backend reads: Base64 (standard alphabet, no line breaks) of
 * the UTF-8 JSON.
 */
object CryptoUtils {
    @JvmStatic
    fun encrypt(json: String): String = Base64.encodeToString(json.toByteArray(Charsets.UTF_8), Base64.NO_WRAP)

    /**
     * Only ever given blanked constants of the code: returns its input.
     */
    @JvmStatic
    fun decrypt(text: String): String = text
}
