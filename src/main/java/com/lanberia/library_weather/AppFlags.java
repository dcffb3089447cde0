package com.lanberia.library_weather;

/**
 * Build flags of this app.
 */
public class AppFlags {
    /** The app is the weather app (吉米天气), not the stand-alone almanac. */
    public static boolean is_weather_app = true;
    /** Coming from the splash screen, the first location waits for the user's tap on the locate row. */
    public static boolean isFirstAutoLocation = true;
}
