package com.lanberia.library_weather.api;

/** VIP products and orders; its issue adds the calls. */
public interface VipApi {
    class Companion {
        public static VipApi instance;
    }
}
