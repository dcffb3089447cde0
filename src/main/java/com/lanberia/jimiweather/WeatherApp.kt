package com.lanberia.jimiweather

import app.startup.AppBase

/**
 * The manifest's application: all start-up work is in AppBase.
 */
class WeatherApp : AppBase()
