package com.torrerix.component.data

/** The answer of the "weather/now" services (StarNightService, StartNetFind; no caller reads it). */
class WeatherResponse
