package com.torrerix.component.activity

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.torrerix.component.ComponentApi
import com.torrerix.component.data.City
import com.torrerix.component.data.NeedWeather
import com.torrerix.component.netService.weather.WeatherService
import com.torrerix.component.util.FileReadUtils
import com.torrerix.component.util.NetWorkUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.StringDecoder

class WeatherSearchViewModel : ViewModel() {

    private val cityList = MutableStateFlow<List<City>>(emptyList())
    private val _searchList = MutableStateFlow<List<City>>(emptyList())
    val searchList = _searchList.asStateFlow()

    fun clearSearchList() {
        _searchString.value = ""
        _searchList.value = emptyList()
    }
    private val _searchString = MutableStateFlow<String>("")
    val searchString = _searchString.asStateFlow()
    fun searchCity(text: String) {
        if(text!=""){
            _searchString.value = text
            _searchList.value = cityList.value.filter { city ->
                city.name.contains(text)
            }
        }
    }
    private val _hotCity = MutableStateFlow<List<City>>(
        listOf(City(StringDecoder.huren(""), StringDecoder.huren(""), StringDecoder.huren("")),
            City(StringDecoder.huren(""), StringDecoder.huren(""), StringDecoder.huren("")),
            City(StringDecoder.huren(""), StringDecoder.huren(""), StringDecoder.huren("")),
            City(StringDecoder.huren(""), StringDecoder.huren(""), StringDecoder.huren(""))
            )
        )

    val hotCity = _hotCity.asStateFlow()

    val currentCity = MutableStateFlow<City?>(null)

    //初始化城市列表，读取城市列表数据并为热门城市列表请求天气数据
    init {
        val weatherService = NetWorkUtil.create(WeatherService::class.java)
        val json = FileReadUtils.readJsonFromAssets(StringDecoder.huren(""))

        val type = object : TypeToken<List<City>>() {}.type
        val cityListData: List<City> = Gson().fromJson(json, type)
        cityList.value = cityListData
        viewModelScope.launch {
            currentCity.filterNotNull().collect { city ->
                NetWorkUtil.setBaseUrl(ComponentApi.host)
                // a failed request leaves the city without weather, as a reply without data does
                val weatherData = runCatching { weatherService.getWeather(city.location) }.getOrNull()
                currentCity.value =
                    city.copy(weather = weatherData?.data?.toNeedWeather() ?: NeedWeather())
            }
        }
        viewModelScope.launch {
            _hotCity.filterNotNull().collect { cityList ->
                val currentCityWeather = cityList.map {city->
                    withContext(Dispatchers.IO) {
                        NetWorkUtil.setBaseUrl(ComponentApi.host)
                        val weatherData = runCatching { weatherService.getWeather(city.location) }.getOrNull()
                        city.copy(weather = weatherData?.data?.toNeedWeather() ?: NeedWeather())
                    }
                }
                _hotCity.value = currentCityWeather
            }
        }
    }

    fun setCurrentCity(city: City) {
        currentCity.value = city
    }
}
