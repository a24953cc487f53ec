package com.torrerix.component.activity

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.google.gson.Gson
import com.torrerix.component.const_.MessageQueue
import com.torrerix.component.data.City
import com.torrerix.component.databinding.ActivityWeatherSearchBinding
import com.torrerix.component.util.BackGroundGenerateUtils
import com.torrerix.component.util.GlideUtils
import com.torrerix.component.util.InitUtils
import com.torrerix.component.util.LocationUtil
import com.torrerix.component.util.SizeUtils
import com.torrerix.component.view.VerticalSpacingItemDecoration
import com.torrerix.component.view.WeatherData
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import com.bumptech.glide.Glide
import unnamed.StringDecoder

class WeatherSearchActivity : BaseActivity<ActivityWeatherSearchBinding>() {

    object PageConfig {
        @JvmField
        val TAG: String = StringDecoder.huren("")
        @JvmField
        val BKG: String = StringDecoder.huren("")
        @JvmField
        val NO_RESULT: String = StringDecoder.huren("")
    }

    private val viewModel: WeatherSearchViewModel by lazy {
        ViewModelProvider(this).get(WeatherSearchViewModel::class.java)
    }


    @SuppressLint("")
    override fun onViewInflate() {

        val adapter = WeatherSearchAdapter {
            lifecycleScope.launch {
                MessageQueue.broadCast.emit(mutableMapOf(StringDecoder.huren("") to Gson().toJson(it)))
                finish()
            }
        }

        val hotCityName = listOf(binding.hotCityName1, binding.hotCityName2, binding.hotCityName3, binding.hotCityName4)
        val hotCityTemp = listOf(binding.hotCityTemp1, binding.hotCityTemp2, binding.hotCityTemp3, binding.hotCityTemp4)
        val hotCity = listOf(binding.hotCity1, binding.hotCity2, binding.hotCity3, binding.hotCity4)

        if (!LocationUtil.checkHasLocationPermission(this)) {
            binding.currentCity.visibility = View.GONE
            binding.currentText.visibility = View.GONE
        } else {
            val cityStr: String? = MMKV.defaultMMKV().decodeString(StringDecoder.huren(""), "")
            if(cityStr != ""){
                // 有缓存的城市就设为当前城市
                val currentCity = Gson().fromJson(cityStr, City::class.java)
                viewModel.setCurrentCity(currentCity)
            }
        }

        hotCity.forEachIndexed { index, hotCityView ->
            hotCityView.setOnClickListener {
                val city = viewModel.hotCity.value[index]

                lifecycleScope.launch {
                    val map = mutableMapOf(StringDecoder.huren("") to Gson().toJson(city))
                    MessageQueue.broadCast.emit(map)
                    finish()
                }
            }
        }

        binding.back.setOnClickListener {
            finish()
        }

        Glide.with(this)
            .load(WeatherData.weatherModuleData.bkgSearch)
            .listener(
                GlideUtils.createRequestListener(
                    successRun = {
                        binding.bkg.background = BackGroundGenerateUtils.generateGradientBackGround(
                            intArrayOf(
                                Color.parseColor(WeatherData.weatherModuleData.gradientStart),
                                Color.parseColor(WeatherData.weatherModuleData.gradientEnd)
                            ),
                            orientation = GradientDrawable.Orientation.TOP_BOTTOM
                        )
                    }
                )
            )
            .into(binding.bkg)

        Glide.with(this)
            .load(StringDecoder.huren(""))
            .into(binding.noResult)


        binding.currentCity.setOnClickListener {
            viewModel.currentCity.value?.let {
                lifecycleScope.launch {
                    MessageQueue.broadCast.emit(mutableMapOf(StringDecoder.huren("") to Gson().toJson(it)))
                    finish()
                }
            }
        }

        binding.searchBar.background = BackGroundGenerateUtils.generateBackGround(Color.WHITE, SizeUtils.dp2px(55F))
        binding.searchBar.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                viewModel.searchCity(binding.searchBar.text.toString())
            }
        })
        binding.searchResult.adapter = adapter
        binding.searchResult.addItemDecoration(VerticalSpacingItemDecoration(SizeUtils.dp2px(12F), false))

        // 搜索词与搜索结果一起判断是否显示无结果提示
        viewModel.searchString.combine(viewModel.searchList) { searchString, searchList -> searchString to searchList }
            .onEach {
                if (it.first != "" && it.second.isEmpty()) {
                    Log.d(StringDecoder.huren(""), StringDecoder.huren("") + it.first + " " + it.second)
                    binding.noResult.visibility = View.VISIBLE
                } else {
                    binding.noResult.visibility = View.GONE
                }
            }.launchIn(lifecycleScope)

        lifecycleScope.launchWhenStarted {
            viewModel.searchList
                .onEach { adapter.submitList(it) }
                .launchIn(this)
        }

        viewModel.currentCity
            .filterNotNull()
            .onEach {
                binding.currentCityName.text = it.name
                binding.currentCityTemp.text = "${it.weather.tempMin}${StringDecoder.huren("")}${it.weather.tempMax}${StringDecoder.huren("")}"
            }.launchIn(lifecycleScope)

        lifecycleScope.launchWhenStarted {
            viewModel.hotCity
                .filter { it.isNotEmpty() }
                .onEach { cities ->
                    cities.take(hotCityName.size).forEachIndexed { index, city ->
                        hotCityName[index].text = city.name
                        hotCityTemp[index].text = "${city.weather.tempMin}${StringDecoder.huren("")}${city.weather.tempMax}${StringDecoder.huren("")}"
                    }
                }.launchIn(this)
        }

    }

    override fun createViewBinding(): ActivityWeatherSearchBinding {

        InitUtils.initAll(applicationContext)

        return ActivityWeatherSearchBinding.inflate(layoutInflater)
    }

}
