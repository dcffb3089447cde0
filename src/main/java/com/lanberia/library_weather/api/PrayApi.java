package com.lanberia.library_weather.api;

/** Prayer-light service; its issue adds the calls. */
public interface PrayApi {
    class Holder {
        public static PrayApi instance;
    }
}
