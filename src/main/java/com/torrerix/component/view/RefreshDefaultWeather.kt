package com.torrerix.component.view

import unnamed.StringDecoder

class RefreshDefaultWeather(
    private val module: WeatherModule
) {
    suspend operator fun invoke() {
        module.fetchAndUpdateWeather(StringDecoder.huren(""))
    }
}
