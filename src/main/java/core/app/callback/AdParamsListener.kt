package core.app.callback

/**
 * Held by the ad configuration for the ad requests' extra parameters.
 */
class AdParamsListener
