package app.modules.notepad

import com.google.gson.reflect.TypeToken
import com.lanberia.library_base.utils.JsonUtils
import com.tencent.mmkv.MMKV

/**
 * The user's notes, festivals and reminders kept on the device (MMKV, as JSON lists), loaded for
 * the calendar tab.
 */
class CalendarCache private constructor() {
    var notepadList: List<Map<String, Any?>>? = null
    var festivalList: List<Map<String, Any?>>? = null
    var reminderList: List<Map<String, Any?>>? = null

    fun loadNotepads() {
        notepadList = load(KEY_NOTEPADS)
    }

    fun loadFestivals() {
        festivalList = load(KEY_FESTIVALS)
    }

    fun loadReminders() {
        reminderList = load(KEY_REMINDERS)
    }

    private fun load(key: String): List<Map<String, Any?>>? = JsonUtils.fromJson<List<Map<String, Any?>>>(
        MMKV.defaultMMKV().decodeString(key, null), object : TypeToken<List<Map<String, Any?>>>() {}.type)

    companion object {
        const val KEY_NOTEPADS = "cache_key_calendar_notepads"
        const val KEY_FESTIVALS = "cache_key_calendar_festivals"
        const val KEY_REMINDERS = "cache_key_calendar_reminders"
        private val instance = CalendarCache()

        @JvmStatic
        fun getInstance() = instance
    }
}
