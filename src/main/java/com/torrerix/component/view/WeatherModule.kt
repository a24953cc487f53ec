package com.torrerix.component.view

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.google.gson.Gson
import com.torrerix.component.activity.WeatherSearchActivity
import com.torrerix.component.const_.MessageQueue
import com.torrerix.component.data.City
import com.torrerix.component.data.NeedWeather
import com.torrerix.component.data.WeatherModuleData
import com.torrerix.component.databinding.ViewWeatherModuleBinding
import com.torrerix.component.util.BackGroundGenerateUtils
import com.torrerix.component.util.GlideUtils
import com.torrerix.component.util.InitUtils
import com.torrerix.component.util.LocationUtil
import com.torrerix.component.util.PermissionUtil
import com.torrerix.component.util.SizeUtils
import com.torrerix.component.util.TimeFormatUtils
import com.tencent.mmkv.MMKV
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.conflate
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import unnamed.StringDecryptor

/**
 *
 * 天气组件
 *
 */
@SuppressLint("")
class WeatherModule : JsonBaseView {
    internal val binding: ViewWeatherModuleBinding = ViewWeatherModuleBinding.inflate(LayoutInflater.from(context))
    internal val viewScope = CoroutineScope(Dispatchers.Main + SupervisorJob())
    internal val city = MutableStateFlow<City>(createDefaultCity())
    internal val mutex = Mutex()
    internal val location = MutableStateFlow(Pair(0.0, 0.0))
    internal val updateTime = MutableStateFlow(0L)

    constructor(context: Context) : this(context, null as AttributeSet?)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        try {
            InitUtils.initAll(context.applicationContext)
            addView(binding.root)
            checkAndHandleLocationPermissions()
            setupClickListeners()
            setupWeatherDisplay()
            observeLocation()
        } catch (e: Exception) {
            Log.e(StringDecryptor.huren(""), StringDecryptor.huren(""), e)
        }
    }

    private fun checkAndHandleLocationPermissions() {
        if (PermissionUtil.isGranted(context, StringDecryptor.huren("")) && PermissionUtil.isGranted(context, StringDecryptor.huren(""))) {
            binding.requestLayout.visibility = View.GONE
            try {
                val latLng = LocationUtil.getCurrentLocationLatLng(context)
                val provinceLocation = LocationUtil.getCurrentProvinceLocation(context)
                if (provinceLocation.contains(StringDecryptor.huren("")) && provinceLocation.split(StringDecryptor.huren("")).size >= 2) {
                    val cityName = provinceLocation.split(StringDecryptor.huren(""))[1]
                    val provinceName = provinceLocation.split(StringDecryptor.huren(""))[0]
                    val locString = String.format(StringDecryptor.huren(""), latLng.second, latLng.first)
                    val city = City(cityName, provinceName, locString)
                    MMKV.defaultMMKV().encode(StringDecryptor.huren(""), Gson().toJson(city))
                    Log.d(TAG, StringDecryptor.huren("") + city)
                }
            } catch (e: Exception) {
                Log.e(TAG, StringDecryptor.huren(""), e)
            }
        }
    }

    private fun createDefaultCity(): City = City(DEFAULT_CITY, DEFAULT_CITY, DEFAULT_LOC)

    internal suspend fun fetchAndUpdateWeather(location: String) {
        if (location.isBlank()) {
            Log.e(TAG, StringDecryptor.huren(""))
            return
        }
        try {
            val weather: NeedWeather? = withContext(Dispatchers.IO) {
                WeatherData.fetchWeather(context, location)
            }
            Log.d(TAG, StringDecryptor.huren("") + weather)
            if (weather != null) {
                mutex.withLock {
                    city.value = city.value.copy(weather = weather)
                }
            }
        } catch (e: CancellationException) {
            // a cancelled request is dropped without a fallback
        } catch (e: Exception) {
            Log.e(TAG, StringDecryptor.huren("") + e.message, e)
            // fall back to the default location
            try {
                showToast(StringDecryptor.huren(""))
                val weather: NeedWeather? = withContext(Dispatchers.IO) {
                    WeatherData.fetchWeather(context, DEFAULT_LOC)
                }
                if (weather != null) {
                    mutex.withLock {
                        city.value = city.value.copy(weather = weather)
                    }
                }
            } catch (e: Exception) {
                Log.e(TAG, StringDecryptor.huren(""), e)
            }
        }
    }

    private fun initView() {
        var weatherJob: Job? = null
        viewScope.launch {
            MessageQueue.broadCast.conflate()
                .filter { it.containsKey(StringDecryptor.huren("")) }
                .collectLatest { data ->
                    val newCity = data.parseBroadcastData()
                    weatherJob?.cancel()
                    mutex.withLock {
                        city.value = newCity
                    }
                    weatherJob = viewScope.launch {
                        fetchAndUpdateWeather(newCity.location)
                    }
                }
        }
        viewScope.launch {
            try {
                mutex.withLock {
                    val businessName = MMKV.defaultMMKV().decodeString(StringDecryptor.huren("")).let { if (it == null) null else Gson().fromJson(it, City::class.java) }
                    val businessLocation = MMKV.defaultMMKV().decodeString(StringDecryptor.huren("")).let { if (it == null) null else Gson().fromJson(it, City::class.java) }
                    val currentPlace = (businessLocation ?: createDefaultCity().also {
                        MMKV.defaultMMKV().encode(StringDecryptor.huren(""), Gson().toJson(it))
                    }).let { if (it.name == StringDecryptor.huren("") && businessName != null) businessName else it }
                    city.value = currentPlace
                    Log.d(StringDecryptor.huren(""), StringDecryptor.huren("") + currentPlace)
                    weatherJob = viewScope.launch {
                        fetchAndUpdateWeather(currentPlace.location)
                    }
                }
            } catch (e: Exception) {
                Log.e(StringDecryptor.huren(""), StringDecryptor.huren(""), e)
                createDefaultCity().also { defaultCity ->
                    city.value = defaultCity
                    weatherJob = viewScope.launch {
                        fetchAndUpdateWeather(city.value.location)
                    }
                }
            }
        }
    }

    private fun loadWeatherIcon(weatherText: String) {
        val iconKey = when {
            weatherIconList.containsKey(weatherText) -> weatherText
            weatherText.contains(StringDecryptor.huren("")) && weatherText.contains(StringDecryptor.huren("")) -> StringDecryptor.huren("")
            weatherText.contains(StringDecryptor.huren("")) || weatherText.contains(StringDecryptor.huren("")) -> StringDecryptor.huren("")
            weatherText.contains(StringDecryptor.huren("")) || weatherText.contains(StringDecryptor.huren("")) -> StringDecryptor.huren("")
            weatherText.contains(StringDecryptor.huren("")) -> StringDecryptor.huren("")
            weatherText.contains(StringDecryptor.huren("")) -> StringDecryptor.huren("")
            weatherText.contains(StringDecryptor.huren("")) || weatherText.contains(StringDecryptor.huren("")) -> StringDecryptor.huren("")
            else -> StringDecryptor.huren("")
        }
        val iconPath = weatherIconList[iconKey] ?: weatherIconList[StringDecryptor.huren("")]
        iconPath?.let { path ->
            GlideUtils.getBitmap(
                context,
                path,
                SizeUtils.dp2px(46f),
                SizeUtils.dp2px(46f),
                { bitmap -> binding.weatherIcon.setIcon(bitmap) },
                { Log.e(TAG, StringDecryptor.huren("") + weatherText) }
            )
        }
    }

    private fun observeLocation() {
        location.filter { (latitude, longitude) -> latitude != 0.0 && longitude != 0.0 }
            .onEach { (latitude, longitude) ->
                try {
                    val provinceLocation = LocationUtil.getCurrentProvinceLocation(context)
                    if (provinceLocation.contains(StringDecryptor.huren(""))) {
                        val parts = provinceLocation.split(StringDecryptor.huren(""))
                        if (parts.size >= 2) {
                            mutex.withLock {
                                val updatedCity = city.value.copy(
                                    name = parts[1],
                                    provinceName = parts[0],
                                    location = String.format(StringDecryptor.huren(""), longitude, latitude)
                                )
                                city.value = updatedCity
                                MMKV.defaultMMKV().encode(StringDecryptor.huren(""), Gson().toJson(updatedCity))
                                MMKV.defaultMMKV().encode(StringDecryptor.huren(""), Gson().toJson(updatedCity))
                            }
                        }
                    }
                    fetchAndUpdateWeather(city.value.location)
                } catch (e: Exception) {
                    Log.e(StringDecryptor.huren(""), StringDecryptor.huren(""), e)
                }
            }
            .launchIn(viewScope)
    }

    internal fun Map<String, String>.parseBroadcastData(): City {
        val cityData = get(StringDecryptor.huren(""))?.let { cityJson ->
            try {
                Gson().fromJson(cityJson, City::class.java)
            } catch (e: Exception) {
                Log.e(TAG, StringDecryptor.huren(""), e)
                createDefaultCity()
            }
        }
        return cityData ?: createDefaultCity()
    }

    private fun setupClickListeners() {
        binding.request.setOnClickListener {
            if (context is Activity) {
                PermissionUtil.requestPermissionNoDialog(
                    requireActivity(), arrayListOf(
                        StringDecryptor.huren(""),
                        StringDecryptor.huren("")
                    ), StringDecryptor.huren("")
                ) {
                    checkAndHandleLocationPermissions()
                    location.value = LocationUtil.getCurrentLocationLatLng(context)
                }
            } else {
                Log.e(TAG, StringDecryptor.huren(""))
            }
        }
        binding.searchTab.setOnClickListener {
            try {
                context.startActivity(Intent(context, WeatherSearchActivity::class.java))
            } catch (e: Exception) {
                Log.e(TAG, StringDecryptor.huren(""), e)
            }
        }
        binding.request.background = BackGroundGenerateUtils.generateBackGround(
            Color.parseColor(StringDecryptor.huren("")),
            SizeUtils.dp2px(5.65f)
        )
    }

    private fun setupWeatherDisplay() {
        try {
            updateTimeDisplay()
            val hour = TimeFormatUtils.hourAndMinute.first
            binding.weatherIcon.setProgress(hour.toFloat() / 24)
            StringDecryptor.huren("").let { weatherText ->
                if (weatherIconList.containsKey(weatherText)) {
                    weatherIconList[weatherText]?.let { path ->
                        GlideUtils.getBitmap(
                            context,
                            path,
                            SizeUtils.dp2px(46f),
                            SizeUtils.dp2px(46f),
                            { bitmap -> binding.weatherIcon.setIcon(bitmap) },
                            { Log.e(TAG, StringDecryptor.huren("")) }
                        )
                    }
                }
            }
            viewScope.launch {
                city.collect { cityData ->
                    binding.weatherSearchCity.text = cityData.name
                    updateWeatherUI(cityData)
                }
            }
            viewScope.launch {
                updateTime.collect {
                    updateTimeDisplay()
                }
            }
        } catch (e: Exception) {
            Log.e(TAG, StringDecryptor.huren(""), e)
        }
    }

    internal fun showToast(msg: String) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show()
    }

    internal fun updateTimeDisplay() {
        val date = TimeFormatUtils.yearMonthDay
        binding.date.text = date.first.toString() + "" + date.second + "" + date.third + ""
        val hour = TimeFormatUtils.hourAndMinute.first
        binding.weatherIcon.setProgress(hour.toFloat() / 24)
    }

    internal fun updateWeatherUI(cityData: City) {
        try {
            binding.apply {
                temp.text = "${cityData.weather.tempMin}${StringDecryptor.huren("")}${cityData.weather.tempMax}${StringDecryptor.huren("")}"
                weatherSearchCity.text = cityData.name
                cloud.text = cityData.weather.precip
                windSpeed.text = cityData.weather.windSpeed
                humidity.text = cityData.weather.humidity
                visibility.text = cityData.weather.vis
                weather.text = cityData.weather.text
            }
            loadWeatherIcon(cityData.weather.text)
        } catch (e: Exception) {
            Log.e(TAG, StringDecryptor.huren(""), e)
        }
    }

    override fun setDataJson(dataJson: String) {
        InitUtils.initAll(context.applicationContext)
        val weatherData = Gson().fromJson(dataJson, WeatherModuleData::class.java)
        WeatherData.weatherModuleData = weatherData
        if (weatherData.isIconVis) {
            val cs = ConstraintSet()
            cs.clone(binding.root)
            cs.connect(binding.weatherConstraint.id, ConstraintSet.BOTTOM, binding.root.id, ConstraintSet.BOTTOM)
            cs.applyTo(binding.root)
            val params = binding.weatherConstraint.layoutParams as ConstraintLayout.LayoutParams
            params.setMargins(
                SizeUtils.dp2px(10f), SizeUtils.dp2px(48f), SizeUtils.dp2px(10f), SizeUtils.dp2px(28f)
            )
            binding.weatherConstraint.layoutParams = params
        }
        val hour = TimeFormatUtils.hourAndMinute.first
        if (hour in 6..18) {
            GlideUtils.load(context, binding.root, weatherData.bkgMorning.ifBlank { BKG_MORNING }) {
                GlideUtils.load(context, binding.root, StringDecryptor.huren(""))
            }
        } else {
            GlideUtils.load(context, binding.root, weatherData.bkgNight.ifBlank { BKG_NIGHT }) {
                GlideUtils.load(context, binding.root, StringDecryptor.huren(""))
            }
        }
        binding.weatherIcon.visibility = if (weatherData.isIconVis) View.VISIBLE else View.GONE
    }

    override fun setDataListJson(dataListJson: String) {}

    override fun setViewJson(viewJson: String) {}

    override fun onPause() {}

    override fun onResume() {}

    override fun onCreate() {
        initView()
    }

    override fun onDestroy() {
        viewScope.cancel()
    }

    companion object {
        @JvmField
        val TAG: String = StringDecryptor.huren("")
        @JvmField
        val BKG_MORNING: String = StringDecryptor.huren("")
        @JvmField
        val BKG_NIGHT: String = StringDecryptor.huren("")
        @JvmField
        val RAIN_SNOW: String = StringDecryptor.huren("")
        @JvmField
        val DEFAULT_CITY: String = StringDecryptor.huren("")
        @JvmField
        val DEFAULT_LOC: String = StringDecryptor.huren("")
        val weatherIconList: Map<String, String> = mapOf(
            StringDecryptor.huren("") to StringDecryptor.huren(""),
            StringDecryptor.huren("") to StringDecryptor.huren(""),
            StringDecryptor.huren("") to StringDecryptor.huren(""),
            StringDecryptor.huren("") to StringDecryptor.huren(""),
            StringDecryptor.huren("") to StringDecryptor.huren(""),
            StringDecryptor.huren("") to StringDecryptor.huren(""),
            StringDecryptor.huren("") to StringDecryptor.huren(""),
            StringDecryptor.huren("") to StringDecryptor.huren(""),
            StringDecryptor.huren("") to StringDecryptor.huren(""),
            StringDecryptor.huren("") to StringDecryptor.huren("")
        )
    }
}
