package com.lanberia.common.settings

import com.tencent.mmkv.MMKV

/** Device settings of the notepad: to-do sync with the server is off until switched on. */
object AppSettings {
    const val KEY_SYNC = "sp_notepad_sync"

    fun isSyncEnabled(): Boolean = MMKV.defaultMMKV().decodeBool(KEY_SYNC, false)
}
