package com.torrerix.component.viewmodel

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.google.gson.Gson
import com.torrerix.component.data.StepCountData
import com.branevan.game.utils.util.KVUtil
import unnamed.StringDecoder
import java.util.Calendar

class StepCountViewmodel :ViewModel(){
    /**
     * 计步数据
     */
    val stepCountData = MutableLiveData<StepCountData>()


    /**
     * 保存今日计步数据
     */
    fun saveStepCount(stepCountData: StepCountData,context: Context){
        val countDataString = Gson().toJson(stepCountData)
        KVUtil.getInstance(context).putString(StringDecoder.huren(""),countDataString)
    }

    /**
     * 获取今日计步数据
     */
    fun getStepCount(context: Context): StepCountData{
        val stepCountStr =  KVUtil.getInstance(context).getString(StringDecoder.huren(""),"")?:""
        var stepCountVO:StepCountData
        val day: Int = Calendar.getInstance().get(Calendar.DAY_OF_MONTH)
        if(stepCountStr.isBlank()){
            stepCountVO = StepCountData(0,StringDecoder.huren(""),0,day, false)
        }else{
            stepCountVO = Gson().fromJson(stepCountStr,StepCountData::class.java)
            if(stepCountVO.day != day){
                stepCountVO = StepCountData(0,stepCountVO.targetStep,0,day, false)
            }
        }
        return stepCountVO
    }
}
