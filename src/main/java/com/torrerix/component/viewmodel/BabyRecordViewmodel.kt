package com.torrerix.component.viewmodel

import android.content.Context

import androidx.lifecycle.ViewModel

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.torrerix.component.data.BabyAdapterData
import com.torrerix.component.data.BabyRecordData
import com.branevan.game.utils.util.KVUtil

import unnamed.StringDecoder.huren

class BabyRecordViewmodel : ViewModel() {

    fun saveBabyData(babyData: BabyRecordData, context: Context) {
        val json = Gson().toJson(babyData)
        KVUtil.getInstance(context).putString(huren(""), json)
    }

    fun saveBabyList(babyList: List<BabyAdapterData>, context: Context) {
        val json = Gson().toJson(babyList)
        KVUtil.getInstance(context).putString(huren(""), json)
    }

    fun getBabyData(context: Context): BabyRecordData? {
        val json = KVUtil.getInstance(context).getString(huren(""), "") ?: ""
        return if (json.isBlank()) null
        else Gson().fromJson(json, BabyRecordData::class.java)
    }

    fun getBabyList(context: Context): MutableList<BabyAdapterData> {
        val json = KVUtil.getInstance(context).getString(huren(""), "") ?: ""
        return if (json.isBlank()) mutableListOf()
        else Gson().fromJson(json, object : TypeToken<List<BabyAdapterData>>() {}.type)
    }


}
