package com.torrerix.component.viewmodel

import androidx.lifecycle.MutableLiveData

import com.torrerix.component.data.BabyAdapterData
import com.torrerix.component.data.BabyMainData
import com.torrerix.component.data.BabyRecordData
import com.torrerix.component.data.Travel
import com.torrerix.component.data.VoiceRecordInfo
import com.torrerix.component.data.WalkTimeData

import unnamed.StringDecoder

/**
 * description:存储JSON数据对应的liveData
 */
object JsonViewLiveData {
    var noiseDetectLiveData = MutableLiveData<VoiceRecordInfo>()
    var walkLiveData = MutableLiveData<MutableMap<String, ArrayList<WalkTimeData>>>()
    var searchLiveData = MutableLiveData<List<Travel>>()
    var collectLiveData = MutableLiveData<List<Travel>>()
    var babyLiveData = MutableLiveData<BabyMainData>()
    val babyDataLiveData = MutableLiveData<BabyRecordData>()

    val babyListLiveData = MutableLiveData<List<BabyAdapterData>>()

    val civilLiveData = MutableLiveData<String>()
    fun getNoiseLevel(voiceDb: Double): String {
        return when {
            voiceDb <= 30.0 -> {
                StringDecoder.huren("")
            }
            voiceDb <= 50.0 -> {
                StringDecoder.huren("")
            }
            voiceDb <= 70.0 -> {
                StringDecoder.huren("")
            }
            voiceDb <= 90.0 -> {
                StringDecoder.huren("")
            }
            voiceDb <= 110.0 -> {
                StringDecoder.huren("")
            }
            else -> {
                StringDecoder.huren("")
            }
        }
    }
}
