package com.torrerix.component.viewmodel

import android.content.Context
import androidx.lifecycle.ViewModel
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.torrerix.component.data.CivilQuestionData
import com.branevan.game.utils.util.KVUtil
import unnamed.StringDecoder

class CivilTestViewmodel : ViewModel() {


    /**
     * 获取政治list、数学list、行测list、政治position、数学position、行测position
     */
    fun getPoliticsList(context: Context):List<CivilQuestionData>{
        val mmkv = KVUtil.getInstance(context)
        val listJson:String = mmkv.getString(StringDecoder.huren(""),"").orEmpty()
        return if (listJson.isBlank()){
            mutableListOf()
        }else Gson().fromJson(
            listJson,object : TypeToken<MutableList<CivilQuestionData>>(){}.type)
    }
    fun getNumberList(context: Context):List<CivilQuestionData>{
        val mmkv = KVUtil.getInstance(context)
        val listJson:String = mmkv.getString(StringDecoder.huren(""),"").orEmpty()
        return if (listJson.isBlank()){
            mutableListOf()
        }else Gson().fromJson(
            listJson,object : TypeToken<MutableList<CivilQuestionData>>(){}.type)
    }
    fun getCivilList(context: Context):List<CivilQuestionData>{
        val mmkv = KVUtil.getInstance(context)
        val listJson:String = mmkv.getString(StringDecoder.huren(""),"").orEmpty()
        return if (listJson.isBlank()){
            mutableListOf()
        }else Gson().fromJson(
            listJson,object : TypeToken<MutableList<CivilQuestionData>>(){}.type)
    }
    fun getPoliticsPosition(context: Context):Int{
        val mmkv = KVUtil.getInstance(context)
        return mmkv.getInt(StringDecoder.huren(""),0)
    }
    fun getNumberPosition(context: Context):Int{
        val mmkv = KVUtil.getInstance(context)
        return mmkv.getInt(StringDecoder.huren(""),0)
    }
    fun getCivilPosition(context: Context):Int{
        val mmkv = KVUtil.getInstance(context)
        return mmkv.getInt(StringDecoder.huren(""),0)
    }
    /**
     * 保存政治list、数学list、行测list、政治position、数学position、行测position
     */
    fun savePoliticsList(context: Context,politicsList:List<CivilQuestionData>){
        val mmkv = KVUtil.getInstance(context)
        val listJson = Gson().toJson(politicsList)
        mmkv.putString(StringDecoder.huren(""),listJson)
    }
    fun saveNumberList(context: Context,numberList:List<CivilQuestionData>){
        val mmkv = KVUtil.getInstance(context)
        val listJson = Gson().toJson(numberList)
        mmkv.putString(StringDecoder.huren(""),listJson)
    }
    fun saveCivilList(context: Context,civilList:List<CivilQuestionData>){
        val mmkv = KVUtil.getInstance(context)
        val listJson = Gson().toJson(civilList)
        mmkv.putString(StringDecoder.huren(""),listJson)
    }
    fun setPoliticsPosition(context: Context,position:Int){
        val mmkv = KVUtil.getInstance(context)
        mmkv.putInt(StringDecoder.huren(""),position)
    }
    fun setNumberPosition(context: Context,position:Int){
        val mmkv = KVUtil.getInstance(context)
        mmkv.putInt(StringDecoder.huren(""),position)
    }
    fun setCivilPosition(context: Context,position:Int){
        val mmkv = KVUtil.getInstance(context)
        mmkv.putInt(StringDecoder.huren(""),position)
    }


}
