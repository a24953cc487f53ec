package com.torrerix.component.view

import com.torrerix.component.data.City

class UpdateWeatherForBroadcastCity(
    private val module: WeatherModule,
    private val newCity: City
) {
    suspend operator fun invoke() {
        module.fetchAndUpdateWeather(newCity.location)
    }
}
