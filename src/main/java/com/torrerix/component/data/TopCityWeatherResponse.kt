package com.torrerix.component.data

/** The weather server's answer for its top cities (WeatherService.getTopCityWeather; no caller reads it). */
class TopCityWeatherResponse
