package com.torrerix.component.view

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner

import com.google.gson.Gson
import com.torrerix.component.R
import com.torrerix.component.data.AltitudeWeatherViewData
import com.torrerix.component.data.City
import com.torrerix.component.data.SimpleWeatherData
import com.torrerix.component.util.LocationUtil
import com.torrerix.component.util.PermissionUtil
import com.torrerix.component.util.StepCountUtils
import com.torrerix.component.viewmodel.WeatherViewModel

import java.util.Calendar

import com.bumptech.glide.Glide
import unnamed.StringDecoder

class AltitudeWeatherView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : JsonBaseView(context, attrs),
    LifecycleOwner {
    private var styleData: AltitudeWeatherViewData? = null
    private val viewModel = WeatherViewModel()

    private var defaultCity = City(StringDecoder.huren(""), StringDecoder.huren(""), StringDecoder.huren(""))

    private fun getStepTitle(calorie: Double): String {
        return when {
            calorie <= 300 -> {
                StringDecoder.huren("")
            }
            calorie <= 600 -> {
                StringDecoder.huren("")
            }
            calorie <= 1200 -> {
                StringDecoder.huren("")
            }
            else -> {
                StringDecoder.huren("")
            }
        }
    }

    private fun handleLocation() {
        val tvLatitude = findViewById<TextView>(R.id.tv_latitude)
        val tvLongitude = findViewById<TextView>(R.id.tv_longitude)
        PermissionUtil.requestPermissionNoDialog(
            requireActivity(), mutableListOf(
                StringDecoder.huren(""),
                StringDecoder.huren("")
            ), StringDecoder.huren(""), {
                LocationUtil.getLocation(context) {
                    if (it != null) {
                        tvLatitude.text = String.format(StringDecoder.huren(""), it.latitude)
                        tvLongitude.text = String.format(StringDecoder.huren(""), it.longitude)
                    }
                }
            }
        )
    }

    private fun handleStep() {
        val tvCalorie = findViewById<TextView>(R.id.tv_calorie)
        val tvTitle = findViewById<TextView>(R.id.tv_title)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q){
            PermissionUtil.requestPermissionNoDialog(requireActivity(), StringDecoder.huren(""), StringDecoder.huren(""), {
                StepCountUtils.registerStepListener(context, StepCountUtils.getStep()) { step ->
                    // rough calorie estimate from the step count
                    val calorie = step * 0.7 * 67 * 0.5
                    tvCalorie.text = String.format(StringDecoder.huren(""), (calorie / 1000))
                    tvTitle?.text = getStepTitle(calorie)
                }
            })
        }else{
            StepCountUtils.registerStepListener(context, StepCountUtils.getStep()) { step ->
                val calorie = step * 0.7 * 67 * 0.5
                tvCalorie.text = String.format(StringDecoder.huren(""), (calorie / 1000))
                tvTitle?.text = getStepTitle(calorie)
            }

        }
    }

    private fun initView() {
        val style = styleData?.style ?: 0
        val bgUrl = styleData?.iconUrl ?: ""
        val id = when (style) {
            0 -> R.layout.component_view_altitude_weather_style1
            1 -> R.layout.component_view_altitude_weather_style2
            2 -> R.layout.component_view_altitude_weather_style3
            else -> R.layout.component_view_altitude_weather_style1
        }
        LayoutInflater.from(context).inflate(id, this)
        findViewById<ImageView>(R.id.iv_bg)?.let {
            Glide.with(it.context).load(bgUrl).into(it)
        }
        viewModel.cityLiveData.observe(this) { list ->
            if (!list.isNullOrEmpty()) {
                val curCity = viewModel.getCurCity()
                val city = list.firstOrNull { it.name.contains(curCity) } ?: defaultCity
                viewModel.getWeatherData(city.location)
            }
        }
        viewModel.simpleWeatherLiveData.observe(this) {
            it?.data?.weatherToday?.let { info ->
                val time = Calendar.getInstance().get(Calendar.HOUR_OF_DAY)
                val isNight = time <= 6 || time >= 22
                findViewById<TextView>(R.id.tv_pressure)?.text = info.pressure
                findViewById<TextView>(R.id.tv_wind)?.text =
                    if (isNight) info.windDirNight else info.windDirDay
                findViewById<TextView>(R.id.tv_weather)?.text =
                    if (isNight) info.textNight else info.textDay
                findViewById<TextView>(R.id.tv_degree)?.text =
                    "${info.tempMin}${StringDecoder.huren("")}${info.tempMax}${StringDecoder.huren("")}"
            }
        }
        viewModel.getCityList(context)
        handleStep()
        handleLocation()
    }

    override fun onCreate() {
        initView()
    }

    override fun setViewJson(viewJson: String) {
    }

    override fun setDataJson(dataJson: String) {
        styleData = Gson().fromJson(dataJson, AltitudeWeatherViewData::class.java)
    }

    override fun setDataListJson(dataListJson: String) {
    }

    override fun onResume() {
    }

    override fun onPause() {
    }

    override fun onDestroy() {
        StepCountUtils.unregisterListener()
    }

    override fun getLifecycle(): Lifecycle {
        return requireActivity().lifecycle
    }
}
