package com.torrerix.component.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.blankj.utilcode.util.ToastUtils
import com.google.gson.Gson
import com.torrerix.component.data.IdiomAccData

import unnamed.StringDecoder

class IdiomAccViewModel : ViewModel() {
    private val _saveIdiomAccString = MutableLiveData<String>()
    val saveIdiomAccString: LiveData<String>
        get() = _saveIdiomAccString

    private val _deleteIdiomAccString = MutableLiveData<String>()
    val deleteIdiomAccString: LiveData<String>
        get() = _deleteIdiomAccString

    private val _editIdiomAccString = MutableLiveData<String>()
    val editIdiomAccString: LiveData<String>
        get() = _editIdiomAccString

    private val _filterDataList = MutableLiveData<List<IdiomAccData>>()
    val filterDataList: LiveData<List<IdiomAccData>>
        get() = _filterDataList

    private val _deleteIdiomListByPosition = MutableLiveData<List<Any?>>()
    val deleteIdiomListByPosition: LiveData<List<Any?>>
        get() = _deleteIdiomListByPosition


    private val _deleteIdiomItemByWord = MutableLiveData<String>()
    val deleteIdiomItemByWord: LiveData<String>
        get() = _deleteIdiomItemByWord


    fun filterData(idiomList: List<IdiomAccData>, filterWords: String) {
        val filterDataList = idiomList.filter {
            it.useType.contains(filterWords)
        }.toMutableList()
        if (filterWords == StringDecoder.huren("")) _filterDataList.value =
                idiomList else _filterDataList.value = filterDataList
    }

    /**
     * 删除某一种类型的数据
     */
    fun deleteAllDataByType(idiomList: MutableList<IdiomAccData>, wordsType: List<String>) {
        // 删除某一个类型的数据包括：只有一个词或短语，被删除或有多种类型被删除
        idiomList.removeAll { item ->
            item.useType.any { it in wordsType }
        }
        _deleteIdiomItemByWord.value = Gson().toJson(idiomList)
    }

    fun saveIdiomAcc(
        idiom: String,
        mean: String,
        scene: String,
        apperception: String,
        useType: List<String>,
        beSavedIdiomAccList: MutableList<IdiomAccData>
    ) {
        //避免成语的重复保存
        val isRepeat = beSavedIdiomAccList.any { value -> value.idiom == idiom }
        if (isRepeat) {
            ToastUtils.showShort(StringDecoder.huren(""))
            return
        }
        beSavedIdiomAccList.add(IdiomAccData(idiom, mean, scene, apperception, useType))
        val idiomAccString = Gson().toJson(beSavedIdiomAccList)
        _saveIdiomAccString.value = idiomAccString
    }

    fun <T> removeItemByPositionList(idiomList: MutableList<T>, positionList: MutableList<Int>) {
        try {
            positionList.sortDescending()  //把数组按降序排列，避免删一个后下面的角标会移动
            positionList.forEach {
                if (it in 0..(idiomList.size - 1)) {
                    idiomList.removeAt(it)
                }
            }
            _deleteIdiomListByPosition.value = idiomList.toMutableList()
        } catch (e: Exception) {
            _deleteIdiomListByPosition.value = arrayListOf<T?>()
        }
    }

    fun deleteIdiomItem(position: Int, savedIdiomList: MutableList<IdiomAccData>) {
        savedIdiomList.removeAt(position)
        val data = Gson().toJson(savedIdiomList)
        _deleteIdiomAccString.value = data
    }

    fun saveEditIdiomItem(
        idiom: String, mean: String, scene: String, apperception: String,
        useType: List<String>, beSavedIdiomAccList: MutableList<IdiomAccData>, position: Int
    ) {
        beSavedIdiomAccList[position] = IdiomAccData(idiom, mean, scene, apperception, useType)
        val data = Gson().toJson(beSavedIdiomAccList)
        _editIdiomAccString.value = data
    }
}
