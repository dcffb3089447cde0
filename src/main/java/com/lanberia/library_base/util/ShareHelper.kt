package com.lanberia.library_base.util

/**
 * The app's one share helper; pages share through the system chooser.
 */
class ShareHelper private constructor() {
    companion object {
        private val instance = ShareHelper()

        @JvmStatic
        fun getInstance(): ShareHelper? = instance
    }
}
