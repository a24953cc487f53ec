package com.torrerix.component.viewmodel

import android.content.Context
import android.content.Intent

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.google.gson.Gson
import com.torrerix.component.data.IdiomStoreData
import com.branevan.game.utils.util.DateTimeUtil
import com.tencent.mmkv.MMKV

import unnamed.StringDecoder

class IdiomLearnViewModel : ViewModel() {
    private val _todayLearnCount = MutableLiveData<String>()
    private val _todayPreViewCount = MutableLiveData<String>()
    private val _isToday = MutableLiveData<Boolean>()
    val isToday: LiveData<Boolean>
        get() = _isToday

    private val _learnIdiomList = MutableLiveData<List<IdiomStoreData>>()
    val learnIdiomList: LiveData<List<IdiomStoreData>>
        get() = _learnIdiomList

    fun isTheSameDay(lastTime: Long) {
        _isToday.value = DateTimeUtil.isToday(lastTime)
    }

    fun sendIdiomLearnBroadcast(context: Context, learnIdiomList: List<IdiomStoreData>) {
        val jsonData = Gson().toJson(learnIdiomList)
        val intent = Intent(StringDecoder.huren(""))
        intent.putExtra(StringDecoder.huren(""), jsonData)
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent)
    }

    fun sendIdiomReviewBroadcast(context: Context) {
        val intent = Intent(StringDecoder.huren(""))
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent)
    }

    fun addLearnedWords(
        haveBeenLearnList: MutableList<IdiomStoreData>,
        learnIdiomList: MutableList<IdiomStoreData>,
        itemPosition: Int,
        kvUtil: MMKV
    ) {
        //判断要学习的成语是否已经存在学习的列表中
        if (!haveBeenLearnList.contains(learnIdiomList[itemPosition])) {
            haveBeenLearnList.add(learnIdiomList[itemPosition])
        }
        //将已学会的成语数据从list里移除,并将数据存储到本地
        learnIdiomList.removeAt(itemPosition)
        kvUtil.putString(StringDecoder.huren(""), Gson().toJson(learnIdiomList))
        kvUtil.putString(
            StringDecoder.huren(""),
            Gson().toJson(haveBeenLearnList)
        )
        _learnIdiomList.value = learnIdiomList
    }
}
