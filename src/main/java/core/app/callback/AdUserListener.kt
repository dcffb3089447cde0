package core.app.callback

/**
 * Held by the ad configuration for the ad requests' user details.
 */
class AdUserListener
