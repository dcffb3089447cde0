package app.modules.weather.almanac.event

/**
 * Posted on the EventBus when the calendar's selected day changes; [from] tells who changed it.
 */
class RefreshEvent(val from: Int)
