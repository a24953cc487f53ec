package com.torrerix.component.viewmodel

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.torrerix.component.data.LuckyBBAddData
import com.torrerix.component.data.LuckyBBAlbumData
import com.torrerix.component.data.LuckyBabyViewData
import com.branevan.game.utils.util.KVUtil
import unnamed.StringDecoder
import java.lang.reflect.Type

/**
 * 相册数据的ViewModel
 */
class LuckyBbViewModel : ViewModel() {
    private val _luckyBbViewData = MutableLiveData<LuckyBabyViewData>()
    val luckyBbViewData: LiveData<LuckyBabyViewData> = _luckyBbViewData

    //存放相册的缓存string
    private val _saveAlbumString = MutableLiveData<String>()
    val saveAlbumString: LiveData<String> = _saveAlbumString

    private val _editAlbumString = MutableLiveData<String>()
    val editAlbumString: LiveData<String> = _editAlbumString

    private val _deleteAlbumString = MutableLiveData<String>()
    val deleteAlbumString: LiveData<String> = _deleteAlbumString

    //将要添加的图片和基础数据信息 封装成缓存string
    fun saveAlbumData(
        title: String,
        date: String,
        remark: String,
        addDataList: List<LuckyBBAddData>,
        list: MutableList<LuckyBBAlbumData>
    ) {
        val imgList = mutableListOf<String>()
        for (s in addDataList) {
            s.uri?.let { imgList.add(it) }
        }
        list.add(LuckyBBAlbumData(title, date, remark, imgList))
        val dataString = Gson().toJson(list)
        _saveAlbumString.value = dataString
    }

    /**
     * 从缓存中取出列表，替换对应下标的条目，
     * 再将修改后的数据转化成string，返回给外部
     * */
    fun editAlbumData(
        context: Context,
        title: String,
        date: String,
        remark: String,
        position: Int,
        editDataList: List<LuckyBBAddData>
    ) {
        val dataString =
            KVUtil.getInstance(context).getString(StringDecoder.decode(""), "")
                .toString()
        val img = mutableListOf<String>()
        for (s in editDataList) {
            val uri = s.uri
            if (uri == null) {
                continue
            } else {
                img.add(uri)
            }
        }
        val listType: Type = object : TypeToken<List<LuckyBBAlbumData>>() {}.type
        //反序列化
        val albumList: MutableList<LuckyBBAlbumData> = Gson().fromJson(dataString, listType)
        val data = LuckyBBAlbumData(title, date, remark, img)
        albumList[position] = data

        _editAlbumString.value = Gson().toJson(albumList)
    }

    /**
     * 从缓存中筛出当前条目，删掉缓存的对应下标，
     * 再将删过条目的数据转化成string，返回来外部的
     * */
    fun deleteAlbumData(context: Context, position: Int) {
        val dataString =
            KVUtil.getInstance(context).getString(StringDecoder.decode(""), "")
                .toString()
        val listType: Type = object : TypeToken<List<LuckyBBAlbumData>>() {}.type
        //反序列化
        val albumList: MutableList<LuckyBBAlbumData> = Gson().fromJson(dataString, listType)
        albumList.removeAt(position)
        val deleteAlbumString = Gson().toJson(albumList)
        _deleteAlbumString.value = deleteAlbumString
    }

    /**
     * 设置界面数据
     */
    fun setViewData(luckyBabyViewData: LuckyBabyViewData) {
        _luckyBbViewData.value = luckyBabyViewData
    }
}
