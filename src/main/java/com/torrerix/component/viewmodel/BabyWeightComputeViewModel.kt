package com.torrerix.component.viewmodel

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.torrerix.component.data.BabyWeightComputeData
import com.torrerix.component.data.BabyWeightComputeIntent
import com.torrerix.component.data.BabyWeightComputeState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import unnamed.StringDecoder

class BabyWeightComputeViewModel : ViewModel() {

    var babyWeightComputeList :MutableList<BabyWeightComputeData> = mutableListOf(
        BabyWeightComputeData("", StringDecoder.huren(""), StringDecoder.huren(""), StringDecoder.huren("")),
        BabyWeightComputeData("",StringDecoder.huren(""),StringDecoder.huren(""), StringDecoder.huren("")),
        BabyWeightComputeData("",StringDecoder.huren(""),StringDecoder.huren(""), StringDecoder.huren("")),
        BabyWeightComputeData("",StringDecoder.huren(""),StringDecoder.huren(""), StringDecoder.huren("")),
        BabyWeightComputeData("",StringDecoder.huren(""),StringDecoder.huren(""), StringDecoder.huren(""))
    )

    private val _state = MutableStateFlow(BabyWeightComputeState(0f, mutableListOf()))
    val state = _state.asStateFlow()

    private val _downLoad = MutableStateFlow(false)
    val downLoad = _downLoad.asStateFlow()

    private val _weight = MutableStateFlow(StringDecoder.huren(""))
    val weight = _weight.asStateFlow()


    val weightLiveData = MutableLiveData<String>()
    val refreshLiveData = MutableLiveData<List<BabyWeightComputeData>>()


    private fun downLoad(){
        _downLoad.value = !_downLoad.value
    }

    private fun refresh(){
        babyWeightComputeList.map {
            it.length = StringDecoder.huren("")
        }
        Log.d(StringDecoder.huren(""), babyWeightComputeList.toString())
        weightLiveData.postValue(StringDecoder.huren(""))
        refreshLiveData.postValue(babyWeightComputeList)
    }

    private fun computeBabyWeight(babyWeightList:List<BabyWeightComputeData>){

        val biparietal = babyWeightList[3].length.toDouble()
        val waistline = babyWeightList[1].length.toDouble()
        val boneLength = babyWeightList[2].length.toDouble()
        val estimate = 0.3*waistline*waistline*boneLength + 1.07*biparietal*biparietal*biparietal
        var result = ""
        if (estimate<=10000.0){
            result = String.format(StringDecoder.huren(""), estimate)
        } else {
            result = String.format(StringDecoder.huren(""),-estimate)
        }

        weightLiveData.postValue(result)

    }

    fun dispatch(intent: BabyWeightComputeIntent) {
        when(intent){
            is BabyWeightComputeIntent.ComputeBabyWeight -> computeBabyWeight(intent.babyWeightList)
            is BabyWeightComputeIntent.Refresh -> refresh()
            is BabyWeightComputeIntent.DownLoad -> downLoad()
        }
    }

}
