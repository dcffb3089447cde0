/*
 * Process-wide observer list that RankingCallback walks. A listener added twice is called twice,
 * and remove drops only one entry.
 */
package weather.clockin.listener

object ClockInListenerRegistry {
    var listeners: MutableList<ClockInListener> = mutableListOf()

    fun addListener(listener: ClockInListener) {
        listeners.add(listener)
    }

    fun removeListener(listener: ClockInListener) {
        listeners.remove(listener)
    }
}
