/*
 * Declares an empty ViewModel for the AQI tab, with no state or logic.
 */
package com.lanberia.library_weather.weather.aqi.viewmodel

import androidx.lifecycle.ViewModel

class AqiTabViewModel : ViewModel()
