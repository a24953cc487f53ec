package com.torrerix.component.viewmodel

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.torrerix.component.data.WalkTimeData
import com.branevan.game.utils.util.KVUtil
import unnamed.StringDecoder

class WalkTimeViewModel : ViewModel() {

    private val _walkTimeData = MutableLiveData<WalkTimeData>()
    val walkTimeData: LiveData<WalkTimeData> get() = _walkTimeData
    var updateWalkData: WalkTimeData? = null

    private var isObserver: MutableLiveData<Boolean> = MutableLiveData()


    fun endObserver() {
        isObserver.value = false
    }
    fun startObserver() {
        isObserver.value = true
    }

    fun updateData(walkTimeData: WalkTimeData) {
        if (isObserver.value == true) {
            updateWalkData = walkTimeData
        }
        if (updateWalkData != null) {
            _walkTimeData.value = if (isObserver.value != true) updateWalkData else walkTimeData
        }
    }

    fun getData(context: Context): Map<String, ArrayList<WalkTimeData>> {
        val json = KVUtil.getInstance(context).getString(StringDecoder.huren(""), "") ?: ""
        return if (json.isNotBlank()) {
            Gson().fromJson(json, object : TypeToken<Map<String, ArrayList<WalkTimeData>>>() {}.type)
        } else {
            LinkedHashMap()
        }
    }

    fun saveData(walkDataMap: Map<String, ArrayList<WalkTimeData>>, context: Context) {
        val json = Gson().toJson(walkDataMap)
        KVUtil.getInstance(context).putString(StringDecoder.huren(""), json)
    }
}
