/*
 * Routes both fromJson forms into the Type overload, so one empty check and one catch cover every
 * read. toJson returns null for null instead of calling Gson.
 */
package com.lanberia.library_base.utils

import com.google.gson.Gson
import com.google.gson.JsonParseException
import java.lang.reflect.Type

/**
 * Gson conversions; an empty or malformed text reads as null.
 */
object JsonUtils {
    private val gson = Gson()

    @JvmStatic
    fun <T> fromJson(json: String?, type: Class<T>): T? = fromJson<T>(json, type as Type)

    @JvmStatic
    fun <T> fromJson(json: String?, type: Type): T? {
        if (json.isNullOrEmpty()) return null
        return try {
            gson.fromJson<T>(json, type)
        } catch (e: JsonParseException) {
            null
        }
    }

    @JvmStatic
    fun toJson(obj: Any?): String? = obj?.let { gson.toJson(it) }
}
