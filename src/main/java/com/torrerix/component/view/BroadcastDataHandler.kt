package com.torrerix.component.view

import android.util.Log

import com.google.gson.Gson
import com.tencent.mmkv.MMKV

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.withLock

import kotlin.jvm.internal.Ref

import unnamed.StringDecoder

class BroadcastDataHandler(
    private val module: WeatherModule,
    private val weatherJob: Ref.ObjectRef<Job?>
) {
    suspend operator fun invoke(data: Map<String, String>) {
        try {
            module.mutex.withLock {
                val city = with(module) { data.parseBroadcastData() }
                // Persist the received city, then restart the weather fetch for it
                MMKV.defaultMMKV().encode(StringDecoder.huren(""), Gson().toJson(city))
                weatherJob.element?.cancel()
                module.city.value = city
                weatherJob.element = module.viewScope.launch {
                    UpdateWeatherForBroadcastCity(module, city)()
                }
            }
        } catch (e: Exception) {
            Log.e(StringDecoder.huren(""), StringDecoder.huren(""), e)
        }
    }
}
