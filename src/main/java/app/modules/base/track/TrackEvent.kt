package app.modules.base.track

/**
 * A statistics event: its name and text parameters.
 */
class TrackEvent {
    @JvmField
    var eventName: String? = null

    val params = HashMap<String, String>()

    fun addParam(key: String, value: String?) {
        params[key] = value ?: ""
    }
}
