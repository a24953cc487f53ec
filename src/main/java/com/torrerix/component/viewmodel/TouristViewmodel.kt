package com.torrerix.component.viewmodel

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.torrerix.component.data.Travel
import com.branevan.game.utils.util.KVUtil
import unnamed.StringDecoder

class TouristViewmodel : ViewModel(){
    /**
     * 旅游列表
     */
    val touristList = MutableLiveData<List<Travel>>()

    /**
     * 搜索列表
     */
    val searchList = MutableLiveData<List<Travel>>()



    fun saveCollectList(collectList: List<Travel>,context: Context){
        val saveCollect = Gson().toJson(collectList)
        KVUtil.getInstance(context).putString(StringDecoder.huren(""),saveCollect)
    }

    fun getCollectList(context: Context):List<Travel>{
        val collectList:List<Travel>
        var saveList = KVUtil.getInstance(context).getString(StringDecoder.huren(""),"")?:""
        if(saveList.isBlank()){
            collectList = ArrayList()
        }else{
            collectList = Gson().fromJson(saveList,object : TypeToken<List<Travel>>(){}.type)
        }
        return collectList
    }



    fun saveTouristList(touristList: List<Travel>,context: Context){
        val saveTourist = Gson().toJson(touristList)
        KVUtil.getInstance(context).putString(StringDecoder.huren(""),saveTourist)
    }

    fun getTouristList(context: Context):List<Travel>{
        val touristList:List<Travel>
        val saveList = KVUtil.getInstance(context).getString(StringDecoder.huren(""),"")?:""
        if(saveList.isBlank()){
            touristList = ArrayList()
        }else{
            touristList = Gson().fromJson(saveList,object : TypeToken<List<Travel>>(){}.type)
        }
        return touristList
    }
}
