package com.lanberia.library_weather.api;

/** Pray service; its issue adds the calls. */
public interface PrayService {
    class Holder {
        public static PrayService instance;
    }
}
