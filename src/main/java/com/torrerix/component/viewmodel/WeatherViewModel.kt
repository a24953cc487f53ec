package com.torrerix.component.viewmodel

import android.content.Context
import android.util.Log
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.ReflectUtils
import com.caverock.androidsvg.SVG
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.torrerix.component.ComponentApi
import com.torrerix.component.data.City
import com.torrerix.component.data.Daily
import com.torrerix.component.data.HttpWeatherForecast
import com.torrerix.component.data.SimpleWeatherData
import com.torrerix.component.data.WeatherIcon
import com.torrerix.component.data.WeatherWarnData
import com.torrerix.component.net.NetUtil
import com.torrerix.component.util.FileReadUtils
import java.io.InputStream
import java.io.InputStreamReader
import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject
import unnamed.StringDecoder

class WeatherViewModel : ViewModel() {
    /**
     * 天气预警数据
     */
    val weatherWarnLiveData = MutableLiveData<WeatherWarnData>()

    /**
     * 城市数据
     */
    val cityLiveData = MutableLiveData<List<City>>()

    /**
     * 天气预报数据
     */
    val weatherForecastLiveData = MutableLiveData<HttpWeatherForecast>()

    /**
     * 天气详情信息（含图标）
     */
    val weatherDailyLiveData = MutableLiveData<List<Daily>>()


    /**
     * 天气预报（实况）
     */
    val simpleWeatherLiveData = MutableLiveData<SimpleWeatherData>()

    /**
     * 读取 assets 本地数据
     */
    fun getCityList(context: Context) {
        val json = FileReadUtils.readJsonFromAssets(context, StringDecoder.huren(""))
        val type = object : TypeToken<List<City>>() {}.type
        val cities: List<City> = Gson().fromJson<List<City>>(json, type)
        cityLiveData.postValue(cities)
    }

    /**
     * 根据反射获取当前城市信息
     */
    fun getCurCity(): String {
        // 通过反射获取已选择的城市
        return try {
            ReflectUtils.reflect(StringDecoder.huren("")).field(StringDecoder.huren("")).get<String>()
        } catch (ignored: Exception) {
            ignored.printStackTrace()
            StringDecoder.huren("")
        }
    }

    /**
     * 读取 天气预测 信息
     */
    fun getWeatherData(location: String) {
        NetUtil.getRequest(
            ComponentApi.host + StringDecoder.huren(""), JSONObject().also { it.put(StringDecoder.huren(""), location) },
            SimpleWeatherData::class.java
        ) {
            simpleWeatherLiveData.postValue(it)
        }
    }

    fun getWeatherForecast(location: String) {
        NetUtil.getRequest(
            ComponentApi.host + StringDecoder.huren(""), JSONObject().also { it.put(StringDecoder.huren(""), location) },
            HttpWeatherForecast::class.java
        ) {
            weatherForecastLiveData.postValue(it)
        }
    }


    /**
     * 获取天气的图标
     */
    fun getWeatherIcon(
        context: Context, weatherDataList: List<Daily>,
        lifecycleOwner: LifecycleOwner
    ) {
        val inputStreamReader = InputStreamReader(context.assets.open(StringDecoder.huren("")))//流的形式读到内存中

        val weatherIcon: ArrayList<WeatherIcon> = inputStreamReader.use {
            Gson().fromJson<ArrayList<WeatherIcon>>(
                it,
                object : TypeToken<ArrayList<WeatherIcon>>() {}.type
            )
        }

        val query = weatherDataList.map { it.iconDay + StringDecoder.huren("") }
            .intersect(weatherIcon.map { it.resName }.toSet())
        // 获取 天气图标
        val res = weatherIcon.filter {
            query.contains(it.resName)
        }.associate { it.resName to it.resUrl }
        res.let { _ ->
            weatherDataList.forEach {
                it.iconDay = res[it.iconDay + StringDecoder.huren("")].toString()
            }
            lifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
                weatherDataList.forEach { d ->
                    var svg: SVG? = null
                    var inputStream: InputStream? = null
                    try {
                        inputStream = URL(d.iconDay).openStream()
                        svg = SVG.getFromInputStream(inputStream)
                    } catch (e: Exception) {
                        Log.d(StringDecoder.huren(""), e.toString())
                    } finally {
                        inputStream?.close()
                    }
                    d.svg = svg
                }
                // 这个是 svg 资源，同步我们的 主线程中
                withContext(Dispatchers.Main) { weatherDailyLiveData.postValue(weatherDataList) }
            }
        }
    }

    fun getWeatherWarnData(location: String) {
        NetUtil.getRequest(
            ComponentApi.host + StringDecoder.huren(""),
            JSONObject().also { it.put(StringDecoder.huren(""), location) }, WeatherWarnData::class.java
        ) {
            weatherWarnLiveData.postValue(it)
        }
    }
}
