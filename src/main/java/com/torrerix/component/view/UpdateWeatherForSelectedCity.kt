package com.torrerix.component.view

import com.torrerix.component.data.City

class UpdateWeatherForSelectedCity(
    private val module: WeatherModule,
    private val cityToUse: City
) {
    suspend operator fun invoke() {
        module.fetchAndUpdateWeather(cityToUse.location)
    }
}
