package com.lanberia.library_weather.vip.bean;

/** An order's state: status 1 is paid. */
public class QueryOrderBean {
    private int status;

    public int getStatus() {
        return status;
    }
}
