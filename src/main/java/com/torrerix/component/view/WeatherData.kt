package com.torrerix.component.view

import com.torrerix.component.data.WeatherModuleData
import unnamed.StringDecoder.huren

object WeatherData {
    var weatherModuleData = WeatherModuleData(huren(""), huren(""), huren(""), huren(""), huren(""), true)
}
